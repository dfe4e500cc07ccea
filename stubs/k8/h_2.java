// Small stand-in for the property-animator class of a view-animation library (not the real
// library): wraps android.animation.ObjectAnimator.
package k8;

import android.animation.ObjectAnimator;

public final class h_2 {
    public final ObjectAnimator a;

    h_2(ObjectAnimator animator) {
        this.a = animator;
    }

    /** ObjectAnimator.ofFloat(target, propertyName, values). */
    public static h_2 p(Object target, String propertyName, float... values) {
        return new h_2(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
