/*
 * Fades a view in while sliding it right from a quarter of its width left of rest.
 */
package app.animation.enter;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeInLeft extends com.daimajia.androidanimations.library.BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The offset uses integer division, so a 250 px wide view starts at -62 px.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(target, "translationX", -target.getWidth()/4, 0.0f));
    }
}
