/*
 * A view with no content of its own, only a fixed height.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * A thin gap between two sections of rows; its look is the background that it is given.
 */
public class ShadowSectionCell extends View {

    public ShadowSectionCell(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 12 dp tall, such as 24 px at density 2, and as wide as the parent allows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(12), MeasureSpec.EXACTLY));
    }
}
