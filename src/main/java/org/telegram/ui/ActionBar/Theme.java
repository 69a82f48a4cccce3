/*
 * Maps color keys to fixed ARGB values and builds tinted drawables and circle selectors from them.
 * Every look-up goes through getColor, so only the keys put in the static block can be used.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.HashMap;

/**
 * One plain light theme: the color of each key that the screen reads.
 */
public class Theme {
    private static final HashMap<String, Integer> defaultColors = new HashMap<>();
    /**
     * The line that rows draw under themselves when they have a divider.
     */
    public static final Paint dividerPaint = new Paint();

    static {
        defaultColors.put("windowBackgroundWhite", 0xffffffff);
        defaultColors.put("windowBackgroundWhiteBlackText", 0xff222222);
        defaultColors.put("windowBackgroundWhiteGrayIcon", 0xff737373);
        defaultColors.put("windowBackgroundGray", 0xfff0f0f0);
        defaultColors.put("windowBackgroundGrayShadow", 0xff000000);
        defaultColors.put("avatar_backgroundActionBarBlue", 0xff517da2);
        defaultColors.put("chats_actionBackground", 0xff65a9e0);
        defaultColors.put("chats_actionPressedBackground", 0xff3f7fb8);
        defaultColors.put("chats_actionIcon", 0xffffffff);
        // Must follow the puts: getColor reads the map, which is empty until they have run.
        dividerPaint.setColor(getColor("windowBackgroundGray"));
    }

    public static int getColor(String key) {
        // The Integer is unboxed to int, so key must be one of those put above.
        return defaultColors.get(key);
    }

    /**
     * A fresh copy of the drawable, tinted with the color of key.
     */
    public static Drawable getThemedDrawable(Context context, int resId, String key) {
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // MULTIPLY multiplies each channel by the color, so a white icon takes the key's color and
        // black stays black.
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(key), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    /**
     * A circle of the given diameter in color, drawn in pressedColor while pressed.
     */
    public static Drawable createSimpleSelectorCircleDrawable(int size, int color, int pressedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state is added first because the first entry whose states match wins; the
        // empty array matches every state and so must come last.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createCircle(size, pressedColor));
        stateListDrawable.addState(new int[]{}, createCircle(size, color));
        return stateListDrawable;
    }

    private static Drawable createCircle(int size, int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
