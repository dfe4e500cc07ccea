/*
 * Fades a view in while sliding it up from a quarter of its height below its rest position.
 */
package app.animation.enter;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeInDown extends com.daimajia.androidanimations.library.BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The offset uses integer division, so a 250 px tall view starts 62 px lower.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(target, "translationY", target.getHeight()/4, 0.0f));
    }
}
