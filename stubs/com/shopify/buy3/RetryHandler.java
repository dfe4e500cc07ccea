// Small stand-in for the Shopify Storefront SDK's retry handler; not the real library.
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

/**
 * When to send a call again: while {@link #condition} returns TRUE for the last result, up to
 * {@link #maxAttempts} sends in all, waiting delay, then delay times delayMultiplier, and so on.
 */
public final class RetryHandler {
    public final long delayMillis;
    public final float delayMultiplier;
    public final int maxAttempts;
    public final Function1 condition;

    RetryHandler(Builder<?> b) {
        this.delayMillis = b.unit.toMillis(b.delay);
        this.delayMultiplier = b.delayMultiplier;
        this.maxAttempts = b.maxAttempts;
        this.condition = b.condition;
    }

    /** Whether another send follows attempt number {@code attempt} (1-based) that gave result. */
    boolean again(int attempt, Object result) {
        return condition != null && attempt < maxAttempts && Boolean.TRUE.equals(condition.invoke(result));
    }

    /** The wait before send number attempt + 1. */
    long delayAfter(int attempt) {
        return (long) (delayMillis * Math.pow(delayMultiplier, attempt - 1));
    }

    public static final class Builder<T> {
        final long delay;
        final TimeUnit unit;
        /** Gets each result; TRUE asks for another attempt. Null: never retry. */
        public Function1<? super T, Boolean> condition;
        public float delayMultiplier = 1F;
        /** Sends in all, the first included; unlimited unless set. */
        public int maxAttempts = Integer.MAX_VALUE;

        public Builder(long delay, TimeUnit unit, Function1<? super T, Boolean> condition) {
            this.delay = delay;
            this.unit = unit;
            this.condition = condition;
        }

        public RetryHandler build() {
            return new RetryHandler(this);
        }
    }
}
