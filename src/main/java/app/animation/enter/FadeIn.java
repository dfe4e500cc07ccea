package app.animation.enter;

import android.view.View;

import k8.h_2;

public class FadeIn extends y0.a_2 {
    @Override
    public void a(View view) {
        // Alpha runs from fully transparent to fully opaque.
        a.k(h_2.p(view, "alpha", 0.0f, 1.0f));
    }
}
