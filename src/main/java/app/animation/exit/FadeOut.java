/*
 * Fades a view out by animating its alpha from 1 to 0 through the base class's animator agent.
 */
package app.animation.exit;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeOut extends com.daimajia.androidanimations.library.BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f));
    }
}
