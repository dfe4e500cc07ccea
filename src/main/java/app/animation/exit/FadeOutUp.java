package app.animation.exit;

import android.view.View;

import k8.h_2;

public class FadeOutUp extends y0.a_2 {
    @Override
    public void a(View target) {
        // Ends a quarter of the height above rest; height 200 gives -50.
        a.k(h_2.p(target, "alpha", new float[]{1.0f, 0.0f}), h_2.p(target, "translationY", new float[]{0.0f, (float) (-target.getHeight()/4)}));
    }
}
