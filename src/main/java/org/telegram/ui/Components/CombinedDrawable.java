/*
 * Keeps a background and an icon and lays both out again on every draw from the current bounds, so
 * no bounds callback is needed.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon over a background. The icon is centred at its set size (or its own size when none
 * is set) and moved by left and top, or fills the whole bounds once setFullsize(true) is called.
 */
public class CombinedDrawable extends Drawable {
    private final Drawable background;
    private final Drawable icon;
    private final int left;
    private final int top;
    private int iconWidth;
    private int iconHeight;
    private boolean fullSize;

    public CombinedDrawable(Drawable backgroundDrawable, Drawable iconDrawable, int leftOffset, int topOffset) {
        background = backgroundDrawable;
        icon = iconDrawable;
        left = leftOffset;
        top = topOffset;
    }

    public CombinedDrawable(Drawable backgroundDrawable, Drawable iconDrawable) {
        this(backgroundDrawable, iconDrawable, 0, 0);
    }

    /**
     * A width or height of 0 means unset, and draw falls back to the icon's intrinsic size for it.
     */
    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
    }

    public void setFullsize(boolean value) {
        fullSize = value;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        background.setBounds(bounds);
        background.draw(canvas);
        if (fullSize) {
            icon.setBounds(bounds);
        } else {
            int width = iconWidth != 0 ? iconWidth : icon.getIntrinsicWidth();
            int height = iconHeight != 0 ? iconHeight : icon.getIntrinsicHeight();
            // Example: bounds 0 to 100 and a 24 px icon give x = 50 - 12 + left; with left 0 the
            // icon spans 38 to 62. Odd sizes lose half a pixel: width 25 gives 25 / 2 = 12.
            int x = bounds.centerX() - width / 2 + left;
            int y = bounds.centerY() - height / 2 + top;
            icon.setBounds(x, y, x + width, y + height);
        }
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the icon is filtered; the background keeps its own colors.
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the two layers contain.
        return PixelFormat.TRANSLUCENT;
    }
}
