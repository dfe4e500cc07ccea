package app.animation.enter;

import android.view.View;

import k8.h_2;

public class FadeInUp extends y0.a_2
{

    @Override
    public void a(View target)
    {
        // Starts a quarter of the height above rest; int division truncates, e.g. height 202 gives
        // -50.
        a.k(h_2.p(target, "alpha", 0.0f, 1.0f),
                h_2.p(target, "translationY", -target.getHeight()/4, 0.0f));
    }
}
