package app.animation.exit;

import android.view.View;

import k8.h_2;

public class FadeOut extends y0.a_2 {
    @Override
    public void a(View target) {
        // Alpha runs from fully opaque to fully transparent.
        a.k(h_2.p(target, "alpha", new float[]{1.0f, 0.0f}));
    }
}
