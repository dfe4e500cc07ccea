package app.animation.exit;

import android.view.View;

import k8.h_2;

public class FadeOutLeft extends y0.a_2 {
    @Override
    public void a(View target) {
        // Ends a quarter of the width to the left; width 400 gives -100.
        a.k(h_2.p(target, "alpha", new float[]{1.0f, 0.0f}), h_2.p(target, "translationX", new float[]{0.0f, (float) (-target.getWidth()/4)}));
    }
}
