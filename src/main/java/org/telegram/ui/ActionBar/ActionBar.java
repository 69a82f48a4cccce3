/*
 * Builds its back button, title and menu lazily, each on the first call that needs it, and reuses
 * them on later calls. Taps from the back button and from menu items all reach the one listener
 * stored here, which ActionBarMenu reads through the package-private field at tap time, so a
 * listener set after items were added still receives their taps. Its height is fixed by onMeasure.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The bar above a screen: an optional back button, the title and a menu of buttons at the end.
 * The back button reports id -1 to the menu click listener.
 */
public class ActionBar extends FrameLayout {
    private ImageView backButtonImageView;
    private TextView titleTextView;
    private ActionBarMenu menu;
    /**
     * Package-private so ActionBarMenu can read it when a button is tapped; while it is null, taps
     * are ignored.
     */
    ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public interface ActionBarMenuOnItemClick {
        void onItemClick(int id);
    }

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("avatar_backgroundActionBarBlue"));
    }

    public void setBackButtonImage(int resource) {
        if (backButtonImageView == null) {
            backButtonImageView = new ImageView(getContext());
            backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
            backButtonImageView.setOnClickListener(v -> {
                if (actionBarMenuOnItemClick != null) {
                    actionBarMenuOnItemClick.onItemClick(-1);
                }
            });
            // 54 dp wide at the left; the title's 72 dp left margin keeps its text clear of this
            // button.
            addView(backButtonImageView, LayoutHelper.createFrame(54, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        }
        backButtonImageView.setImageResource(resource);
    }

    public void setTitle(CharSequence value) {
        if (titleTextView == null) {
            titleTextView = new TextView(getContext());
            titleTextView.setTextColor(0xffffffff);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 72, 0, 0, 0));
        }
        titleTextView.setText(value);
    }

    /**
     * A bar that occupies the status bar reaches up under it, so its content starts the status
     * bar's height lower. A window that is not drawn under the status bar needs no such room.
     */
    public void setOccupyStatusBar(boolean value) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and then no padding is added
        // either.
        setPadding(0, value && resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0, 0, 0);
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            // Created once; later calls return the same menu, so items added earlier stay.
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT | Gravity.TOP));
        }
        return menu;
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 56 dp plus the top padding. Example: density 2 and a 48 px status
        // bar give 112 + 48 = 160 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56) + getPaddingTop(), MeasureSpec.EXACTLY));
    }
}
