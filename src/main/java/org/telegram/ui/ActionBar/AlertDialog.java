/*
 * Gives the app's own name to the platform alert dialog builder.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;

/**
 * The app's alert dialog: a title, a message and up to two buttons, each with a DialogInterface
 * click listener. A button's click also closes the dialog.
 */
public class AlertDialog {

    /**
     * Adds nothing: all its methods are the platform builder's.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
