/*
 * Lays out text on the left and a switch on the right at a fixed height, with an optional divider
 * drawn in the row's last pixel line.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A row with a line of text and a switch at its end. The switch takes no taps of its own: the
 * row's tap decides it.
 */
public class TextCheckCell extends FrameLayout {
    private final TextView textView;
    private final Switch checkBox;
    private boolean needDivider;

    public TextCheckCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The 70 dp right margin keeps the text from running under the switch.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 21, 0, 70, 0));

        checkBox = new Switch(context);
        // Neither clickable nor focusable, so its state changes only through setTextAndCheck and
        // setChecked.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 16, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50 dp plus one pixel when a divider is drawn; at density 2 that is 100 px, or 101 px
        // with a divider.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked);
        needDivider = divider;
        // setWillNotDraw(true) skips onDraw when there is no divider, and requestLayout is needed
        // because the height depends on needDivider.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setChecked(boolean checked) {
        // Changes only the switch, leaving text, divider and height as they were.
        checkBox.setChecked(checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawRect(AndroidUtilities.dp(21), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight(), Theme.dividerPaint);
        }
    }
}
