/*
 * Drives the drawer settings screen through LaunchActivity under Robolectric and reaches into its
 * view tree by position. The content layout holds the action bar and the fragment's frame, whose
 * first child is the list and whose third is the floating button. Taps and drags are built as
 * MotionEvents and sent to the list. Because the main looper is paused, idle and idleFor must run
 * before posted clicks, layouts and animations take effect. Results are checked on the static
 * DrawerOptions flags, on reloaded preferences, on row colors and on notifications posted to
 * account 0.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each job of the drawer settings screen, run from the launcher activity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsFragmentTest {
    /**
     * Positions follow the row layout noted in the first test: the first item row, a later item
     * row, and the switch row that ends the list.
     */
    private static final int NEW_GROUP_ROW = 7;
    private static final int CONTACTS_ROW = 14;
    private static final int SHOW_VERSION_ROW = 25;

    private ActivityController<LaunchActivity> controller;
    private ActionBar actionBar;
    private ViewGroup frame;
    private RecyclerListView list;

    @Before
    public void setUp() {
        // The flags are static and outlive a test, while each test starts with empty preferences.
        DrawerOptions.loadConfig();
    }

    /**
     * Must run first in each test; it takes the activity through setup so the views read below
     * already have sizes and positions.
     */
    private void launch() {
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        actionBar = (ActionBar) layout.getChildAt(0);
        frame = (ViewGroup) layout.getChildAt(1);
        list = (RecyclerListView) frame.getChildAt(0);
    }

    private View fab() {
        return frame.getChildAt(2);
    }

    /**
     * Index 0 is the reset action and 1 the info action, as the tests use them; fails if the bar
     * has no ActionBarMenu child.
     */
    private View menuItem(int index) {
        for (int i = 0; i < actionBar.getChildCount(); i++) {
            if (actionBar.getChildAt(i) instanceof ActionBarMenu) {
                return ((ViewGroup) actionBar.getChildAt(i)).getChildAt(index);
            }
        }
        throw new AssertionError("no menu");
    }

    /**
     * Runs every task already due on the paused main looper, such as the list's posted click
     * runnable, without moving the clock.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock forward, firing delayed work such as the long-press timeout or a running
     * animation.
     */
    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View row(int position) {
        // Scrolling first makes sure the row is bound, and the idle lets the layout pass run; a
        // row still off screen would leave a null holder and fail here.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks only at direct children and returns the first one of the type, throwing when there is
     * none.
     */
    private static <T extends View> T child(View cell, Class<T> type) {
        for (int i = 0; i < ((ViewGroup) cell).getChildCount(); i++) {
            if (type.isInstance(((ViewGroup) cell).getChildAt(i))) {
                return type.cast(((ViewGroup) cell).getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void touch(int action, float x, float y) {
        // Coordinates are in the list's own space because the event is dispatched straight to it.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(View row) {
        // Down and up at one point with no time between is a single tap for the GestureDetector.
        // Forty pixels in from the left edge at half height lands inside the row, and the closing
        // idle runs the posted click.
        touch(MotionEvent.ACTION_DOWN, row.getLeft() + 40, row.getTop() + row.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, row.getLeft() + 40, row.getTop() + row.getHeight() / 2f);
        idle();
    }

    private List<Integer> observePosts() {
        // Records the ids in posting order, so tests can check both which notifications came and
        // in what sequence.
        List<Integer> posts = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posts.add(id);
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.refreshDrawerProfileCell);
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.mainUserInfoChanged);
        return posts;
    }

    private static int backgroundColor(View view) {
        // Throws ClassCastException when the background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void opensWithBarAndRowsAndDimsOptionsThatAreOff() {
        // Turned off before launch, so the new group row is bound dimmed from the start.
        DrawerOptions.toggleNewGroup();
        launch();

        assertEquals("Drawer", child(actionBar, TextView.class).getText().toString());
        assertTrue(child(actionBar, ImageView.class).isShown());
        assertTrue(menuItem(0).isShown() && menuItem(1).isShown());
        // 0 shadow, 1 header, 2-4 account rows, 5 shadow, 6 header, 7-24 item rows, 25 switch.
        StringBuilder types = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            types.append(list.getAdapter().getItemViewType(position));
        }
        assertEquals("5122251" + "333333333333333333" + "4", types.toString());
        assertEquals("Turn off account", child(row(2), TextView.class).getText().toString());

        View newGroup = row(NEW_GROUP_ROW);
        int disabledIconColor = AndroidUtilities.getIntAlphaColor(Theme.getColor("windowBackgroundWhiteGrayIcon"), 0.13f);
        assertEquals(AndroidUtilities.getIntAlphaColor(Theme.getColor("windowBackgroundWhiteBlackText"), 0.13f), child(newGroup, TextView.class).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(disabledIconColor, PorterDuff.Mode.MULTIPLY), child(newGroup, ImageView.class).getColorFilter());
        // The next row keeps the plain text color, which shows that only the turned-off row is
        // dimmed.
        assertEquals(Theme.getColor("windowBackgroundWhiteBlackText"), child(row(NEW_GROUP_ROW + 1), TextView.class).getCurrentTextColor());

        assertTrue(fab().isShown());
        assertEquals(frame.getWidth() - AndroidUtilities.dp(4), fab().getRight());
        assertEquals(frame.getHeight() - AndroidUtilities.dp(14), fab().getBottom());
    }

    @Test
    public void backButtonFinishesTheActivity() {
        launch();
        child(actionBar, ImageView.class).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tapOnItemRowFlipsAndSavesItsOptionAndPostsBothNotifications() {
        launch();
        List<Integer> posts = observePosts();
        List<Integer> otherAccount = new ArrayList<>();
        // Watches account 1 to show that the posts go to account 0 only.
        NotificationCenter.getInstance(1).addObserver((id, account, args) -> otherAccount.add(id), NotificationCenter.refreshDrawerProfileCell);

        tap(row(NEW_GROUP_ROW));

        assertFalse(DrawerOptions.newGroupShown);
        assertEquals(List.of(NotificationCenter.refreshDrawerProfileCell, NotificationCenter.mainUserInfoChanged), posts);
        assertTrue(otherAccount.isEmpty());
        // Checks only the alpha byte, color >>> 24; 33 of 255 is about the 0.13 factor that dims a
        // turned-off row in the first test.
        assertEquals(33, child(row(NEW_GROUP_ROW), TextView.class).getCurrentTextColor() >>> 24);
        // Reloading from preferences shows the change was saved, and contacts staying on shows
        // that only the tapped option moved.
        DrawerOptions.loadConfig();
        assertFalse(DrawerOptions.newGroupShown);
        assertTrue(DrawerOptions.contactsShown);
    }

    @Test
    public void tapOnSwitchRowFlipsShowVersion() {
        launch();
        tap(row(SHOW_VERSION_ROW));
        assertFalse(DrawerOptions.showVersionShown);
        assertFalse(child(row(SHOW_VERSION_ROW), Switch.class).isChecked());
    }

    @Test
    public void tapOnHeaderOrSettingsReachesNoOption() {
        launch();
        List<Integer> posts = observePosts();
        tap(row(1));
        // Row 21 lies among the item rows, yet its tap must change no saved option and post
        // nothing, just like the header at row 1.
        tap(row(21));
        assertTrue(posts.isEmpty());
        DrawerOptions.loadConfig();
        assertTrue(DrawerOptions.turnOffAccountShown && DrawerOptions.xTelSettingsShown);
    }

    @Test
    public void resetTurnsBackOnListedOptionsAndCancelChangesNothing() {
        launch();
        // Flipped straight on the static flags, bypassing the list, to give reset something to
        // restore.
        DrawerOptions.toggleContacts();
        DrawerOptions.toggleNewGroup();

        assertEquals(33, child(row(CONTACTS_ROW), TextView.class).getCurrentTextColor() >>> 24);
        menuItem(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must close the dialog and leave contacts off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(DrawerOptions.contactsShown);

        menuItem(0).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("YeneApp", shadowOf(dialog).getTitle().toString());
        // Registered only now, so the list holds just the posts from the confirmed reset and
        // nothing from the cancelled dialog.
        List<Integer> posts = observePosts();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(DrawerOptions.contactsShown);
        assertTrue(DrawerOptions.showVersionShown);
        // Reset restores contacts and the version switch but leaves new group off, so it covers
        // only some options.
        assertFalse(DrawerOptions.newGroupShown);
        assertEquals(List.of(NotificationCenter.refreshDrawerProfileCell, NotificationCenter.mainUserInfoChanged), posts);
        assertEquals(Theme.getColor("windowBackgroundWhiteBlackText"), child(row(CONTACTS_ROW), TextView.class).getCurrentTextColor());
    }

    @Test
    public void infoButtonShowsAndHidesTheDescription() {
        launch();
        menuItem(1).performClick();
        idle();
        // The info action adds one row, a description cell at the top, and a second press removes
        // it again.
        assertEquals(27, list.getAdapter().getItemCount());
        assertTrue(row(0) instanceof TextInfoPrivacyCell);
        menuItem(1).performClick();
        idle();
        assertEquals(26, list.getAdapter().getItemCount());
        assertFalse(row(0) instanceof TextInfoPrivacyCell);
    }

    @Test
    public void longPressPicksUpItemRowsButNotHeaders() {
        launch();
        int white = Theme.getColor("windowBackgroundWhite");
        View header = row(1);
        // Pressed 5 pixels below the header's top and held past the long-press timeout, with a 100
        // ms margin.
        touch(MotionEvent.ACTION_DOWN, 40, header.getTop() + 5);
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(white, backgroundColor(header));
        assertFalse(header.isPressed());
        touch(MotionEvent.ACTION_UP, 40, header.getTop() + 5);
        idle();

        View item = row(2);
        touch(MotionEvent.ACTION_DOWN, 40, item.getTop() + 5);
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        // An item row picked up for dragging turns gray and pressed; row 2 is an account row, so
        // account rows count as items too.
        assertEquals(Theme.getColor("windowBackgroundGray"), backgroundColor(item));
        assertTrue(item.isPressed());
        touch(MotionEvent.ACTION_UP, 40, item.getTop() + 5);
        // A full second lets the drop finish before the row must be white and released again.
        idleFor(1000);
        assertEquals(white, backgroundColor(item));
        assertFalse(item.isPressed());
    }

    private void dragList(float fromY, float toY) {
        // Ten evenly spaced moves that end at toY; from 300 to 100 that sends 280, 260 and so on
        // down to 100. No down or up is sent, so the caller holds the gesture.
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, 40, fromY + (toY - fromY) * step / 10);
        }
    }

    @Test
    public void draggingContentUpHidesTheButtonAndDownShowsIt() {
        launch();
        // One down with no up keeps a single gesture open across both drags; moving the finger up
        // scrolls the content up.
        touch(MotionEvent.ACTION_DOWN, 40, 300);
        dragList(300, 100);
        // Gives the button's animation time to finish.
        idleFor(500);
        assertEquals(AndroidUtilities.dp(100), fab().getTranslationY(), 0.01f);
        dragList(100, 200);
        idleFor(500);
        assertEquals(0, fab().getTranslationY(), 0.01f);
        touch(MotionEvent.ACTION_UP, 40, 200);
    }

    @Test
    public void configurationChangeSnapsTheButtonToItsEndPosition() {
        launch();
        touch(MotionEvent.ACTION_DOWN, 40, 300);
        dragList(300, 100);
        idleFor(500);
        // A position that no longer fits the hidden state, as a layout of the old size may leave.
        fab().setTranslationY(0);

        // Whatever position the button had before the change, it must end at the hidden offset
        // from the drag and stop taking clicks.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        assertEquals(AndroidUtilities.dp(100), fab().getTranslationY(), 0.01f);
        assertFalse(fab().isClickable());
    }
}
