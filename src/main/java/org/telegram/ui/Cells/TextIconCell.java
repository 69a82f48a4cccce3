/*
 * Places a tinted 24 dp icon and a single line of text in a row of fixed height; setTextAndIcon
 * sets the contents and whether a one-pixel divider is drawn under the text.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A row with an icon and a line of text, and a divider line under it when asked for one.
 */
public class TextIconCell extends FrameLayout {
    private final TextView textView;
    private final ImageView imageView;
    private boolean needDivider;

    public TextIconCell(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The default gray tint, until setIconColor replaces it.
        setIconColor(Theme.getColor("windowBackgroundWhiteGrayIcon"));
        addView(imageView, LayoutHelper.createFrame(24, 24, Gravity.LEFT | Gravity.CENTER_VERTICAL, 20, 0, 0, 0));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The 72 dp left margin starts the text after the icon, which sits 20 dp in and is 24 dp
        // wide.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 72, 0, 16, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 dp plus one pixel for a divider, such as 96 or 97 px at density 2.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextAndIcon(String text, int resId, boolean divider) {
        textView.setText(text);
        imageView.setImageResource(resId);
        needDivider = divider;
        // onDraw runs only with a divider, and requestLayout picks up the changed height.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Tints the icon with color.
     */
    public void setIconColor(int color) {
        // MULTIPLY scales each channel of the icon by color, so its white parts take the color.
        imageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The divider starts at 72 dp, under the text and not the icon, in the bottom pixel
            // row.
            canvas.drawRect(AndroidUtilities.dp(72), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight(), Theme.dividerPaint);
        }
    }
}
