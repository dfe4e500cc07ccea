// Small stand-in for the property-animator class of a view-animation library (not the real
// library): wraps android.animation.ObjectAnimator.
package com.nineoldandroids.animation;

public final class ObjectAnimator {
    public final android.animation.ObjectAnimator platformAnimator;

    ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.platformAnimator = animator;
    }

    /** android.animation.ObjectAnimator.ofFloat(target, propertyName, values). */
    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
