package app.animation.enter;

import android.view.View;

import k8.h_2;

public class FadeInLeft extends y0.a_2 {
    @Override
    public void a(View target) {
        // Starts a quarter of the width to the left; width 400 gives -100.
        a.k(h_2.p(target, "alpha", new float[]{0.0f, 1.0f}), h_2.p(target, "translationX", new float[]{(float) (-target.getWidth()/4), 0.0f}));
    }
}
