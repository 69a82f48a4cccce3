/*
 * Shows wrapping gray text; with no onMeasure override the row grows to the text's height plus 10
 * dp above and 14 dp below.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A paragraph of explanatory text, as tall as the text needs.
 */
public class TextInfoPrivacyCell extends FrameLayout {
    private final TextView textView;

    public TextInfoPrivacyCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayIcon"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A WRAP_CONTENT height and no single-line setting let the text wrap over several lines,
        // inset 21 dp on both sides.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 21, 10, 21, 14));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
