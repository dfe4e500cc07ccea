/*
 * Posts a CompletionFlagTask with the success flag and CountCallback to the main looper, so the
 * callback runs there rather than on the calling thread; extras are dropped.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.tasks.CountCallback;

public class PostingCallbackAdapter implements ResultListener {

    public final CountCallback target;

    public PostingCallbackAdapter(CountCallback target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... extras) {
        new Handler(Looper.getMainLooper()).post(new CompletionFlagTask(success, target));
    }
}
