/*
 * Adapts a ResultListener result to a CountCallback by posting a BatchCompletionCountTask to the
 * main looper with the counter, success flag and request code.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.CountCallback;

public class CountingCallbackAdapter implements ResultListener {

    /**
     * Held by reference and handed to every posted task, so each result works on the same counter
     * object.
     */
    public final AtomicInteger remaining;
    public final int requestCode;
    public final CountCallback target;

    public CountingCallbackAdapter(AtomicInteger remaining, int requestCode, CountCallback target) {
        this.remaining = remaining;
        this.requestCode = requestCode;
        this.target = target;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... extras) {
        new Handler(Looper.getMainLooper()).post(new BatchCompletionCountTask(remaining, success, requestCode, target));
    }
}
