/*
 * Builds a dialog with no title bar whose content is a vertical, horizontally centred column made
 * entirely in code. The constructor adds the views in a fixed order: icon, title, message, then
 * button, and that is their order from top to bottom. The button is kept in a field so callers can
 * change it later through getActionButton.
 */
package com.matkit.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert, built in code: icon, title, message and one action button. The button is
 * hidden unless given a text, here or by the caller after show().
 */
public class MatkitAlertDialogBuilder extends Dialog {

    private final Button actionButton;

    /** actionColorRes -1 keeps the button's default background. */
    public MatkitAlertDialogBuilder(Context context, String title, String message, String actionText, View.OnClickListener action, int iconRes, int actionColorRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // This converts 16dp to pixels using the screen density, and the cast truncates the
        // result; for example, a density of 1.5 gives 24 pixels.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        root.addView(icon);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        root.addView(messageView);
        actionButton = new Button(context);
        actionButton.setText(actionText);
        actionButton.setOnClickListener(action);
        // GONE, unlike INVISIBLE, removes the button from the layout, so a hidden button leaves no
        // empty gap below the message.
        actionButton.setVisibility(actionText == null ? View.GONE : View.VISIBLE);
        // Any value other than -1 is treated as a colour resource id and resolved through
        // Context.getColor.
        if (actionColorRes != -1) {
            actionButton.setBackgroundColor(context.getColor(actionColorRes));
        }
        root.addView(actionButton);
        setContentView(root);
    }

    /**
     * If the constructor received a null text, a caller that sets a text here must also make the
     * button VISIBLE.
     */
    public Button getActionButton() {
        return actionButton;
    }
}
