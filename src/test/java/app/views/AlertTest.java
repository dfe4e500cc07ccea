/*
 * Tests the info alert that TaskRunnable shows for AlertData, and DialogCallback closing a waiting
 * dialog. The helpers walk the shown dialog's view tree depth-first. They expect the title, the
 * message and an OK button as its first three text views, and clicking OK must dismiss the alert.
 * DialogCallback's result takes effect only once the main looper is idled, even when it is called
 * from a worker thread.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.TestSupport;
import app.callbacks.AsyncCallback;
import app.models.AlertData;
import app.tasks.DialogCallback;
import app.tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Info alert and dialog result. */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    /**
     * A freshly set-up activity for each test, used as the dialogs' context.
     */
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The dialog's text views (buttons included), in order. */
    private static List<TextView> texts(Dialog dialog) {
        // Starts from the window's decor view, so the title and buttons are collected along with
        // the message.
        List<TextView> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        // A Button is a TextView, so buttons are collected too, in child order, after the views
        // before them.
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Checks the shown info alert with the message and closes it with OK. */
    private static void closeInfoAlert(String message) {
        // The most recent dialog Robolectric recorded, which should be the alert just shown.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        List<TextView> texts = texts(alert);
        assertEquals("INFO", texts.get(0).getText().toString());
        assertEquals(message, texts.get(1).getText().toString());
        Button ok = (Button) texts.get(2);
        assertEquals("OK", ok.getText().toString());
        assertEquals(View.VISIBLE, ok.getVisibility());
        // The cast expects a plain color background on OK, and the color must be opaque 0x1E88E5.
        assertEquals(0xFF1E88E5, ((ColorDrawable) ok.getBackground()).getColor());
        assertTrue(ok.performClick());
        assertFalse(alert.isShowing());
    }

    @Test
    public void infoAlertShowsMessageAndClosesOnOk() {
        new TaskRunnable(activity, new AlertData("Saved for later")).run();
        closeInfoAlert("Saved for later");
    }

    @Test
    public void dialogResultClosesWaitingDialogInBothModes() throws Exception {
        AlertDialog waiting = new AlertDialog.Builder(activity).setMessage("Please wait").show();
        AsyncCallback callback = new DialogCallback(waiting, activity, true, 0);
        // The failure is reported from a worker thread, so the waiting dialog is still showing
        // until the main looper runs.
        TestSupport.onWorker(() -> callback.onComplete(false, "Card declined"));
        assertTrue(waiting.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waiting.isShowing());
        // A failure with a message shows it in an info alert after the waiting dialog closes.
        closeInfoAlert("Card declined");

        AlertDialog second = new AlertDialog.Builder(activity).setMessage("Please wait").show();
        ((AsyncCallback) new DialogCallback(second, activity, true, 1)).onResult(true, "done");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertSame(second, ShadowDialog.getLatestDialog());
    }
}
