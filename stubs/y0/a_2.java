// Small stand-in for the view-animator base of a view-animation library (not the real library).
// a(View) registers animators in the set `a`, which hands them on to android.animation.AnimatorSet.
package y0;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import k8.h_2;

public abstract class a_2 {

    /** The animators of this animation; a.a is the AnimatorSet to start. */
    public final Agent a = new Agent();

    /** Registers the animators for the target view. */
    public abstract void a(View target);

    public static final class Agent {
        public final AnimatorSet a = new AnimatorSet();

        /** Runs the given animators together. */
        public void k(h_2... animators) {
            Animator[] list = new Animator[animators.length];
            for (int i = 0; i < animators.length; i++) {
                list[i] = animators[i].a;
            }
            a.playTogether(list);
        }
    }
}
