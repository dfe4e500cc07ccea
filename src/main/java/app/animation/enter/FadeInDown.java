package app.animation.enter;

import android.view.View;

import k8.h_2;

public class FadeInDown extends y0.a_2 {
    @Override
    public void a(View target) {
        // Starts a quarter of the height below rest; height 200 gives 50.
        a.k(h_2.p(target, "alpha", new float[]{0.0f, 1.0f}), h_2.p(target, "translationY", new float[]{(float) (target.getHeight()/4), 0.0f}));
    }
}
