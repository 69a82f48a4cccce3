/*
 * Holds a screen's view, bar and owning activity; setParentActivity must come before code that
 * uses the bar or the activity, and onFragmentDestroy clears the activity.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * A screen shown by an activity: it builds its view in createView, below the action bar that the
 * activity hands it.
 */
public abstract class BaseFragment {
    protected View fragmentView;
    protected ActionBar actionBar;
    /**
     * 0 unless a subclass sets it.
     */
    protected int currentAccount;
    private Activity parentActivity;

    /**
     * Hands the fragment the activity that shows it and the bar above its view.
     */
    public void setParentActivity(Activity activity, ActionBar bar) {
        parentActivity = activity;
        actionBar = bar;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    /**
     * After this the fragment has no activity any more.
     */
    public void onFragmentDestroy() {
        parentActivity = null;
    }

    public abstract View createView(Context context);

    /**
     * Empty, so a subclass overrides it only if it needs to react.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Closes the screen: the activity that shows it finishes.
     */
    public void finishFragment() {
        // After onFragmentDestroy the activity is null, so this then does nothing.
        if (parentActivity != null) {
            parentActivity.finish();
        }
    }
}
