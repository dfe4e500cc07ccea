package app.animation.exit;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeOutUp extends com.daimajia.androidanimations.library.BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Ends a quarter of the height above rest; height 200 gives -50.
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(target, "translationY", new float[]{0.0f, (float) (-target.getHeight()/4)}));
    }
}
