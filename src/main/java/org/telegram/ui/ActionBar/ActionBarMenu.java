/*
 * Lays out the bar's end buttons in a row, each 48 dp wide and as tall as the bar.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * The buttons at the end of the action bar. A tap on a button reports its id to the bar's menu
 * click listener, unless the button is given a click listener of its own.
 */
public class ActionBarMenu extends LinearLayout {
    private final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
    }

    /**
     * Returns the new view so a caller can change it further, such as giving it a click listener
     * of its own.
     */
    public View addItem(int id, int icon) {
        ImageView item = new ImageView(getContext());
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setImageResource(icon);
        item.setOnClickListener(v -> {
            if (parentActionBar.actionBarMenuOnItemClick != null) {
                // id is captured per item, and the listener is read at tap time, so a listener set
                // later still gets the tap.
                parentActionBar.actionBarMenuOnItemClick.onItemClick(id);
            }
        });
        addView(item, new LayoutParams(AndroidUtilities.dp(48), LayoutParams.MATCH_PARENT));
        return item;
    }
}
