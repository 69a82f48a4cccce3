/*
 * Turns dp values into pixel layout params for FrameLayout children.
 */
package org.telegram.ui.Components;

import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * Layout params from sizes and margins in dp. MATCH_PARENT and WRAP_CONTENT are passed through as
 * they are.
 */
public class LayoutHelper {
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private static int getSize(float size) {
        // Negative sizes are the platform constants and pass unchanged: -1 stays MATCH_PARENT, -2
        // stays WRAP_CONTENT; 54 at density 2 becomes 108 px.
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = createFrame(width, height, gravity);
        // Margins are always converted to pixels, with no pass-through for negative values.
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }
}
