/*
 * Fades a view in by animating its alpha from 0 to 1 through the base class's animator agent.
 */
package app.animation.enter;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeIn extends com.daimajia.androidanimations.library.BaseViewAnimator {
    @Override
    public void prepare(View view) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
    }
}
