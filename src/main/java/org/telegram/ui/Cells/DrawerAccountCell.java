/*
 * Reuses TextIconCell's layout, measuring and divider unchanged for the drawer's quick-access
 * rows.
 */
package org.telegram.ui.Cells;

import android.content.Context;

/**
 * A quick-access row of the drawer: an icon and its text, as a TextIconCell shows them.
 */
public class DrawerAccountCell extends TextIconCell {

    public DrawerAccountCell(Context context) {
        super(context);
    }
}
