/*
 * Fades a view out while sliding it up from rest by a quarter of its height.
 */
package app.animation.exit;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeOutUp extends com.daimajia.androidanimations.library.BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The end offset uses integer division, so a 250 px tall view ends at -62 px.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f), ObjectAnimator.ofFloat(target, "translationY", 0.0f, -target.getHeight()/4));
    }
}
