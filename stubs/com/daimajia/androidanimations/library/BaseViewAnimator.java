// Small stand-in for the view-animator base of a view-animation library (not the real library).
// prepare(View) registers animators in the set `mAnimatorSet`, which hands them on to android.animation.AnimatorSet.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public abstract class BaseViewAnimator {

    /** The animators of this animation; mAnimatorSet.platformSet is the AnimatorSet to start. */
    public final Agent mAnimatorSet = new Agent();

    /** Registers the animators for the target view. */
    public abstract void prepare(View target);

    public static final class Agent {
        public final AnimatorSet platformSet = new AnimatorSet();

        /** Runs the given animators together. */
        public void playTogether(ObjectAnimator... animators) {
            Animator[] list = new Animator[animators.length];
            for (int i = 0; i < animators.length; i++) {
                list[i] = animators[i].platformAnimator;
            }
            platformSet.playTogether(list);
        }
    }
}
