/*
 * Converts sizes and colors using the application context's display metrics and configuration.
 */
package org.telegram.messenger;

import android.graphics.Color;

public class AndroidUtilities {

    /**
     * Pixels for a size in dp at the display's density, rounded up so that a positive size never
     * becomes 0.
     */
    public static int dp(float value) {
        // Example: density 2.75 and value 1 give 2.75, rounded up to 3; a negative size rounds
        // toward zero, so -1 at density 1.5 gives -1.5, rounded up to -1.
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    /**
     * A tablet is a device whose smallest screen width is at least 600 dp.
     */
    public static boolean isTablet() {
        return ApplicationLoader.applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The same color with its alpha multiplied by factor.
     */
    public static int getIntAlphaColor(int color, float factor) {
        // Example: alpha 255 and factor 0.5 give 127.5, truncated to 127; red, green and blue are
        // kept.
        return Color.argb((int) (Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
