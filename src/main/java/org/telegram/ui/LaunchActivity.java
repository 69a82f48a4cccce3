/*
 * Builds the screen by hand in onCreate: the fragment is tied to this activity and its action bar,
 * created, and then asked for its view, which is stacked under the bar. Later configuration
 * changes and destruction are forwarded to the same fragment.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.telegram.Others.DrawerSettingsFragment;
import org.telegram.ui.ActionBar.ActionBar;

/**
 * Shows the drawer settings screen below its action bar.
 */
public class LaunchActivity extends Activity {
    private DrawerSettingsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = new ActionBar(this);
        fragment = new DrawerSettingsFragment();
        // Done before onFragmentCreate and createView, so both are called on a fragment that
        // already has its activity and bar.
        fragment.setParentActivity(this, actionBar);
        fragment.onFragmentCreate();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the fragment's view all the height the bar leaves.
        layout.addView(fragment.createView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fragment.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The fragment is torn down before the activity's own destroy steps run.
        fragment.onFragmentDestroy();
        super.onDestroy();
    }
}
