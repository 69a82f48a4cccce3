/*
 * Builds a settings screen that lists drawer menu entries. Tapping a row flips a static flag in
 * DrawerOptions, and the row is redrawn in full or faded colour to show whether that entry is on.
 * refreshRows numbers the visible rows into the int position fields, and the adapter, the click
 * listener and the drag callback all compare adapter positions against those fields, so any change
 * to the row set must go through refreshRows before the list rebinds. A floating button slides
 * down and back as the list is dragged, driven by a scroll listener that compares each scroll
 * sample with the one before. The toolbar offers a reset that turns a fixed set of options back
 * on, and a button that shows or hides a description row at the top; after an option changes, two
 * NotificationCenter events are posted for the current account.
 */
package org.telegram.Others;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hottelgram.org.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DrawerAccountCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextIconCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Lifecycle order matters here: onFragmentCreate runs refreshRows before createView exists, so row
 * numbers and rowCount are ready by the time the adapter is built and first asked for its item
 * count.
 */
public class DrawerSettingsFragment extends BaseFragment {
    private RecyclerListView recyclerView;
    private MenuAdapter menuAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Only draws the round icon; movement and click handling belong to fabContainer, which wraps
     * it.
     */
    private ImageView fabButton;
    /**
     * The view that is translated on and off the screen and whose clickable state follows
     * fabHidden.
     */
    private FrameLayout fabContainer;

    /**
     * Previous scroll sample: the adapter position of the first visible row and the top pixel of
     * that row's view, compared against the next sample to find the scroll direction.
     */
    private int lastFirstVisiblePosition;
    private int lastTopOffset;
    /**
     * Stays false until the scroll listener has stored its first sample, so the first sample after
     * the screen opens can only set a baseline and never starts an animation.
     */
    private boolean hasLastScrollPosition;
    /**
     * Written by the scroll listener; the reveal half of the button logic reads it, so the button
     * can reappear only while the finger is actually down.
     */
    private boolean isScrolling;
    /**
     * Target state of the button. It is set when an animation starts, not when it ends, so it can
     * read true while the button is still sliding out.
     */
    private boolean fabHidden;

    /**
     * 0 means fully shown and 1 means fully hidden; values in between appear only while an
     * animation is running.
     */
    private float fabAnimationProgress;
    /**
     * Vertical offset in pixels, kept equal to dp(100) times fabAnimationProgress while animating,
     * so a hidden button sits 100dp below its resting place.
     */
    private float fabTranslation;
    /**
     * updateFabPosition weights this by 1 - progress, so it applies fully when the button is shown
     * and not at all once it is hidden.
     */
    private float fabBaseTranslation;

    /**
     * One interpolator instance is reused by every show and hide animation, so each starts and
     * ends slowly in the same way.
     */
    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Full-strength text and icon colours for rows whose option is on, read once from the theme
     * when the fragment object is built.
     */
    private int textColor = Theme.getColor("windowBackgroundWhiteBlackText");
    private int iconColor = Theme.getColor("windowBackgroundWhiteGrayIcon");
    /**
     * Faded forms of the two colours above, derived by passing 0.13f to
     * AndroidUtilities.getIntAlphaColor. They mark rows whose option is off. Field initialisers
     * run top to bottom, so textColor and iconColor are already set when these are computed.
     */
    private int disabledTextColor = AndroidUtilities.getIntAlphaColor(textColor, 0.13f);
    private int disabledIconColor = AndroidUtilities.getIntAlphaColor(iconColor, 0.13f);

    /**
     * Starts false, so the description row is absent until the info button in the toolbar is
     * pressed.
     */
    private boolean mainMenuDescriptionShown;
    /**
     * Number of rows refreshRows handed out; the adapter reports it as its item count.
     */
    private int rowCount;
    /**
     * Each ...Row field holds the adapter position that refreshRows gave that row, or -1 when the
     * row is not shown. Bound and clicked positions start at 0, so a -1 row never matches any of
     * the position comparisons below.
     */
    private int mainMenuDescriptionRow;
    private int mainHeaderRow;
    private int proxySettingsRow;
    private int downloadManagerRow;
    private int fileManagerRow;
    private int timeLineRow;
    private int favoritesFaveRow;
    private int zoomMinusRow;
    private int newGroupRow;
    private int newSecretChatRow;
    private int newChannelRow;
    private int dividerRow;
    private int contactsRow;
    private int contactChangesRow;
    private int idFinderRow;
    private int profileMakerRow;
    private int specialContactsRow;
    private int callRow;
    private int secondDividerRow;
    private int settingsRow;
    private int themeSettingsRow;
    private int inviteFriendsRow;
    private int telegramFaqRow;
    private int deleteAccountRow;
    private int showVersionRow;
    private int quickAccessHeaderRow;
    private int turnOffAccountRow;
    private int savedMessagesRow;
    private int nightModeRow;
    private int addAccountRow;
    private int specialFeaturesRow;
    private int firstDividerRow;
    private int categoriesRow;
    private int newChatRow;
    private int xTelSettingsRow;
    private int secondaryDividerRow;
    private int favoritesRow;

    /**
     * Hands out positions in display order by post-incrementing rowCount, giving every shown row a
     * distinct index from 0 to rowCount - 1. With the description hidden this yields
     * firstDividerRow 0, quickAccessHeaderRow 1, turnOffAccountRow 2, and so on up to
     * showVersionRow 25, with rowCount 26.
     */
    private void refreshRows() {
        rowCount = 0;

        // The description is numbered first, so showing it shifts every other row down by one:
        // firstDividerRow becomes 1 and showVersionRow becomes 26.
        if (mainMenuDescriptionShown) {
            mainMenuDescriptionRow = rowCount++;
        } else {
            mainMenuDescriptionRow = -1;
        }
        // firstDividerRow and secondDividerRow are shadow separators (view type 5). They are not
        // the same as dividerRow and secondaryDividerRow, which are toggle rows with a "Divider"
        // label.
        firstDividerRow = rowCount++;
        quickAccessHeaderRow = rowCount++;
        turnOffAccountRow = rowCount++;
        savedMessagesRow = rowCount++;
        nightModeRow = rowCount++;
        // rows set to -1 are not shown
        addAccountRow = -1;
        // After the three quick access rows, the separator takes position 5 and the main header
        // takes 6 when the description is hidden.
        secondDividerRow = rowCount++;
        mainHeaderRow = rowCount++;
        specialFeaturesRow = -1;
        fileManagerRow = -1;
        categoriesRow = -1;
        timeLineRow = -1;
        favoritesFaveRow = -1;
        zoomMinusRow = -1;
        newChatRow = -1;
        // The group, secret chat and channel rows follow the main header at positions 7, 8 and 9
        // when the description is hidden.
        newGroupRow = rowCount++;
        newSecretChatRow = rowCount++;
        newChannelRow = rowCount++;
        dividerRow = rowCount++;
        // Proxy, download manager and favorites take 11, 12 and 13 in the no-description layout,
        // so favorites appears above contacts even though it is handled last in the adapter's
        // checks.
        proxySettingsRow = rowCount++;
        downloadManagerRow = rowCount++;
        favoritesRow = rowCount++;
        contactsRow = rowCount++;
        contactChangesRow = rowCount++;
        idFinderRow = rowCount++;
        profileMakerRow = rowCount++;
        specialContactsRow = rowCount++;
        callRow = rowCount++;
        secondaryDividerRow = rowCount++;
        // settingsRow gets a position like the others, but the click handler only posts events for
        // it and toggles nothing.
        settingsRow = rowCount++;
        xTelSettingsRow = rowCount++;
        // Because themeSettingsRow takes -1 here, inviteFriendsRow gets the next number straight
        // after xTelSettingsRow: 22 and 23 when the description is hidden.
        themeSettingsRow = -1;
        inviteFriendsRow = rowCount++;
        telegramFaqRow = -1;
        deleteAccountRow = rowCount++;
        // showVersionRow is always last, so rowCount ends at 26 without the description and 27
        // with it.
        showVersionRow = rowCount++;

        // The adapter is still null on the call from onFragmentCreate, so only later calls notify.
        // notifyDataSetChanged makes the list rebind every row against the new numbering.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides the button 100dp down when hidden is true and back up when it is false. The early
     * return means repeated scroll samples in the same direction do not restart an animation that
     * is already heading to the same state.
     */
    private void animateFabVisibility(boolean hidden) {
        if (fabHidden == hidden) return;
        fabHidden = hidden;

        AnimatorSet animatorSet = new AnimatorSet();
        // The animation starts from the current progress rather than from 0 or 1. If the direction
        // reverses halfway, for example at progress 0.4, the button moves on from where it is,
        // from 0.4 back to 0, instead of jumping.
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(fabAnimationProgress, fabHidden ? 1f : 0f);
        translationAnimator.addUpdateListener(animation -> {
            // Each frame stores the animated progress and recomputes the pixel offset from it. For
            // example, progress 0.5 gives fabTranslation equal to dp(50). The view is then moved
            // through updateFabPosition.
            fabAnimationProgress = (float) animation.getAnimatedValue();
            fabTranslation = AndroidUtilities.dp(100) * fabAnimationProgress;
            updateFabPosition();
        });

        animatorSet.playTogether(translationAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(interpolator);

        // Clickability switches at once rather than when the animation ends, so a button that is
        // sliding away stops taking taps straight away.
        fabContainer.setClickable(!hidden);
        animatorSet.start();
    }

    /**
     * Asks for confirmation, then switches a fixed list of drawer options back on. With no parent
     * activity there is nothing to attach a dialog to, so the method returns.
     */
    private void showResetConfirm() {
        if (getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        builder.setMessage(LocaleController.getString("AreYouSureToReset", R.string.AreYouSureToReset));
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialog, which) -> {
            // Each option is toggled only if it is currently off, so every listed option ends up
            // on. Toggling them unconditionally would switch off the ones that were already on.
            // The new group, secret chat, channel and special contacts options are not in this
            // list.
            if (!DrawerOptions.turnOffAccountShown) {
                DrawerOptions.toggleTurnOffAccount();
            }
            if (!DrawerOptions.savedMessagesShown) {
                DrawerOptions.toggleSavedMessages();
            }
            if (!DrawerOptions.nightModeShown) {
                DrawerOptions.toggleNightMode();
            }
            if (!DrawerOptions.dividerShown) {
                DrawerOptions.toggleDivider();
            }
            if (!DrawerOptions.proxySettingsShown) {
                DrawerOptions.toggleProxySettings();
            }
            if (!DrawerOptions.downloadManagerShown) {
                DrawerOptions.toggleDownloadManager();
            }
            if (!DrawerOptions.favoritesShown) {
                DrawerOptions.toggleFavorites();
            }
            if (!DrawerOptions.contactsShown) {
                DrawerOptions.toggleContacts();
            }
            if (!DrawerOptions.contactChangesShown) {
                DrawerOptions.toggleContactChanges();
            }
            if (!DrawerOptions.idFinderShown) {
                DrawerOptions.toggleIdFinder();
            }
            if (!DrawerOptions.profileMakerShown) {
                DrawerOptions.toggleProfileMaker();
            }
            if (!DrawerOptions.callShown) {
                DrawerOptions.toggleCall();
            }
            if (!DrawerOptions.secondDividerShown) {
                DrawerOptions.toggleSecondDivider();
            }
            if (!DrawerOptions.reservedShown) {
                DrawerOptions.toggleReserved();
            }
            if (!DrawerOptions.xTelSettingsShown) {
                DrawerOptions.toggleXTelSettings();
            }
            if (!DrawerOptions.themeSettingsShown) {
                DrawerOptions.toggleThemeSettings();
            }
            if (!DrawerOptions.inviteFriendsShown) {
                DrawerOptions.toggleInviteFriends();
            }
            if (!DrawerOptions.telegramFaqShown) {
                DrawerOptions.toggleTelegramFaq();
            }
            if (!DrawerOptions.deleteAccountShown) {
                DrawerOptions.toggleDeleteAccount();
            }
            if (!DrawerOptions.showVersionShown) {
                DrawerOptions.toggleShowVersion();
            }
            // Many rows may have changed colour, so the whole list is rebound. The two events are
            // then posted, as they are after a single row toggle.
            menuAdapter.notifyDataSetChanged();
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDrawerProfileCell);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Sets translationY to fabTranslation minus fabBaseTranslation times (1 - progress). At
     * progress 0 this is fabTranslation minus fabBaseTranslation. At progress 1 it is
     * fabTranslation alone, which is dp(100).
     */
    private void updateFabPosition() {
        fabContainer.setTranslationY(fabTranslation - fabBaseTranslation * (1f - fabAnimationProgress));
    }

    /**
     * A configuration change relayouts the screen and can leave the button at a stale offset. This
     * waits for the next layout pass, then puts the button at the final position for its current
     * hidden state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fabContainer != null) {
            fabContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Snaps straight to the end value, dp(100) when hidden and 0 when shown, with
                    // no animation. Clickability is re-applied so it matches the same state.
                    fabTranslation = fabHidden ? AndroidUtilities.dp(100) : 0;
                    updateFabPosition();
                    fabContainer.setClickable(!fabHidden);
                    if (fabContainer != null) {
                        // The listener removes itself after its first call, so it runs once per
                        // configuration change and does not fire on every later layout pass.
                        fabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Numbers the rows before createView builds the adapter. Returning true lets the fragment be
     * created.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        refreshRows();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
	public View createView(Context context) {
        // Builds the toolbar, the list with its drag support, a bottom shadow and the floating
        // button, and wires the scroll and click listeners that drive them. It is called after
        // onFragmentCreate, so the row numbers already exist.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Drawer", R.string.Drawer));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }

		ActionBarMenu menu = actionBar.createMenu();
        // Item 1 opens the reset confirmation dialog.
        menu.addItem(1, R.drawable.msg_reset).setOnClickListener(v -> showResetConfirm());
        // Item 2 shows or hides the description row and scrolls back to the top, where that row
        // appears. The flag is flipped before refreshRows, because refreshRows reads it to decide
        // whether row 0 is the description.
        menu.addItem(2, R.drawable.menu_info).setOnClickListener(v -> {
            if (mainMenuDescriptionShown) {
                // Removal is reported at the description's current index, which is 0, before the
                // flag flips and the rows are renumbered.
                menuAdapter.notifyItemRemoved(mainMenuDescriptionRow);
                mainMenuDescriptionShown = false;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            } else {
                menuAdapter.notifyItemInserted(mainMenuDescriptionRow);
                mainMenuDescriptionShown = true;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
            // Renumbers every row for the new flag value and calls notifyDataSetChanged, so bind
            // and click positions match the new layout.
            refreshRows();
        });

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for the back button, and it closes the
                // fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        menuAdapter = new MenuAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        recyclerView = new RecyclerListView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        // Predictive item animations are turned off. Together with the null item animator below,
        // inserts, removals and rebinds show up at once with no animation.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"));
        recyclerView.setAdapter(menuAdapter);
        // With no item animator, notifyItemChanged on a toggled row redraws it in its new colour
        // at once, with no cross-fade.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        View shadow = new View(context);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        // The frame gives the 3dp shadow a 48dp bottom margin, and the 48dp downward translation
        // cancels it, so the strip is drawn at the very bottom edge of the frame.
        shadow.setTranslationY(AndroidUtilities.dp(48));
        frameLayout.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 48));

        // Adds long-press drag support. The callback below decides which rows may be dragged and
        // that no row can be swiped.
        new ItemTouchHelper(new ItemTouchCallback()).attachToRecyclerView(recyclerView);

        fabContainer = new FrameLayout(context);
        fabContainer.setVisibility(View.VISIBLE);
        fabContainer.setOnClickListener(v -> {
        });
        fabContainer.setOnLongClickListener(v -> false);

        fabButton = new ImageView(context);
        fabButton.setScaleType(ImageView.ScaleType.CENTER);
        // A 56dp circle that uses the action background colour normally and the pressed colour
        // while touched.
        Drawable fab = Theme.createSimpleSelectorCircleDrawable(AndroidUtilities.dp(56), Theme.getColor("chats_actionBackground"), Theme.getColor("chats_actionPressedBackground"));
        // Before Lollipop there is no view elevation, so a shadow image is drawn behind the
        // circle, darkened with a MULTIPLY black filter, and combined with it into one drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable shadowFab = context.getResources().getDrawable(R.drawable.floating_shadow).mutate();
            shadowFab.setColorFilter(new PorterDuffColorFilter(0xff000000, PorterDuff.Mode.MULTIPLY));
            CombinedDrawable combinedDrawable = new CombinedDrawable(shadowFab, fab, 0, 0);
            combinedDrawable.setIconSize(AndroidUtilities.dp(56), AndroidUtilities.dp(56));
            fab = combinedDrawable;
        }
        fabButton.setBackgroundDrawable(fab);
        fabButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chats_actionIcon"), PorterDuff.Mode.MULTIPLY));
        fabButton.setImageResource(R.drawable.add);
        // On Lollipop and later the shadow comes from elevation: pressing raises translationZ from
        // 2dp to 4dp over 200ms and releasing lowers it back, while the oval outline makes the
        // cast shadow round rather than square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator animator = new StateListAnimator();
            animator.addState(new int[]{android.R.attr.state_pressed}, ObjectAnimator.ofFloat(fabButton, View.TRANSLATION_Z, AndroidUtilities.dp(2), AndroidUtilities.dp(4)).setDuration(200));
            animator.addState(new int[]{}, ObjectAnimator.ofFloat(fabButton, View.TRANSLATION_Z, AndroidUtilities.dp(4), AndroidUtilities.dp(2)).setDuration(200));
            fabButton.setStateListAnimator(animator);
            fabButton.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, AndroidUtilities.dp(56), AndroidUtilities.dp(56));
                }
            });
        }
        fabContainer.setContentDescription(LocaleController.getString("NewMessageTitle", R.string.NewMessageTitle));
        // The button gets 60dp before Lollipop and 56dp after it, leaving the older path room for
        // its drawn shadow, plus 10dp side margins inside the container.
        fabContainer.addView(fabButton, LayoutHelper.createFrame(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, Gravity.LEFT | Gravity.TOP, 10, 0, 10, 0));
        // Anchored to the bottom end corner, 14dp above the bottom edge. The translations applied
        // in updateFabPosition are measured from this resting place.
        frameLayout.addView(fabContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM, 4, 0, 4, 14));

        // Hides the floating button while the user drags the list content upward and shows it
        // again when they drag it back down, by comparing each scroll sample with the one before.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean dragging;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // dragging stays true through the fling that follows a release and is cleared only
                // at SCROLL_STATE_IDLE. isScrolling is true only while the finger is down, because
                // settling also clears it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dragging = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Read before any early return, but it is stored only when a sample is recorded at
                // the end of the block.
                int firstAdapterPosition = layoutManager.findFirstVisibleItemPosition();

                // Samples are taken only during a drag session, including the fling that follows,
                // and only while the container is not GONE.
                if (dragging && fabContainer.getVisibility() != View.GONE) {
                    if (recyclerView.getChildCount() > 0) {
                        int firstViewTop = 0;
                        View topChild = recyclerView.getChildAt(0);
                        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(topChild);
                        // While the first row of the list is the top child, the method returns
                        // without recording a sample. Near the top the button therefore keeps its
                        // state and the stored baseline stays as it was.
                        if (holder == null || holder.getAdapterPosition() == 0) {
                            return;
                        }

                        boolean hide = false;
                        boolean animated = false;
                        if (topChild != null) {
                            firstViewTop = topChild.getTop();
                        }

                        // The same row is still on top, so the direction comes from its pixel
                        // offset. For example, a last top of -20 and a new top of -50 means the
                        // content moved up 30px: hide is true, and because 30 is more than 1,
                        // animated is true. Moves of 1px or less are ignored as noise.
                        if (lastFirstVisiblePosition == firstAdapterPosition) {
                            int topDelta = lastTopOffset - firstViewTop;
                            if (firstViewTop < lastTopOffset) {
                                hide = true;
                            }
                            if (Math.abs(topDelta) > 1) {
                                animated = true;
                            }
                        } else {
                            // A different row is on top. A higher index, for example 5 then 6,
                            // means the content scrolled up, so the button hides. A lower index
                            // allows a reveal. Either change counts as animated.
                            if (firstAdapterPosition > lastFirstVisiblePosition) {
                                hide = true;
                                animated = true;
                            } else if (firstAdapterPosition < lastFirstVisiblePosition) {
                                animated = true;
                            }
                        }

                        // Moving the content up hides the button and moving it down shows it
                        // again. The very first sample only records a baseline, because
                        // hasLastScrollPosition is false until then. Revealing the button needs
                        // isScrolling, so during the fling after a release only hiding can happen.
                        if (animated && hasLastScrollPosition && (hide || isScrolling)) {
                            animateFabVisibility(hide);
                        }
                        // The baseline is updated on every recorded sample, whether or not an
                        // animation started, so the next comparison is always against the sample
                        // just before it.
                        lastFirstVisiblePosition = firstAdapterPosition;
                        lastTopOffset = firstViewTop;
                        hasLastScrollPosition = true;
                    }
                }
            }
        });

        // Each branch that matches a toggle row flips that row's option in DrawerOptions and
        // rebinds only that row, so its colour or check mark follows the new state. Then both
        // events are posted. Positions are compared with the numbers from refreshRows, so rows set
        // to -1 are never matched here.
        recyclerView.setOnItemClickListener((view, position) -> {
            if (position == turnOffAccountRow) {
                DrawerOptions.toggleTurnOffAccount();
                menuAdapter.notifyItemChanged(turnOffAccountRow);
            } else if (position == savedMessagesRow) {
                DrawerOptions.toggleSavedMessages();
                menuAdapter.notifyItemChanged(savedMessagesRow);
            } else if (position == nightModeRow) {
                DrawerOptions.toggleNightMode();
                menuAdapter.notifyItemChanged(nightModeRow);
            } else if (position == addAccountRow) {
                DrawerOptions.toggleAddAccount();
                menuAdapter.notifyItemChanged(addAccountRow);
            } else if (position == specialFeaturesRow) {
                DrawerOptions.toggleSpecialFeatures();
                menuAdapter.notifyItemChanged(specialFeaturesRow);
            } else if (position == proxySettingsRow) {
                DrawerOptions.toggleProxySettings();
                menuAdapter.notifyItemChanged(proxySettingsRow);
            } else if (position == downloadManagerRow) {
                DrawerOptions.toggleDownloadManager();
                menuAdapter.notifyItemChanged(downloadManagerRow);
            } else if (position == fileManagerRow) {
                DrawerOptions.toggleFileManager();
                menuAdapter.notifyItemChanged(fileManagerRow);
            } else if (position == categoriesRow) {
                DrawerOptions.toggleCategories();
                menuAdapter.notifyItemChanged(categoriesRow);
            } else if (position == timeLineRow) {
                DrawerOptions.toggleTimeLine();
                menuAdapter.notifyItemChanged(timeLineRow);
            } else if (position == favoritesFaveRow) {
                DrawerOptions.toggleFaves();
                menuAdapter.notifyItemChanged(favoritesFaveRow);
            } else if (position == zoomMinusRow) {
                DrawerOptions.toggleZoomMinus();
                menuAdapter.notifyItemChanged(zoomMinusRow);
            } else if (position == newChatRow) {
                DrawerOptions.toggleNewChat();
                menuAdapter.notifyItemChanged(newChatRow);
            } else if (position == newGroupRow) {
                DrawerOptions.toggleNewGroup();
                menuAdapter.notifyItemChanged(newGroupRow);
            } else if (position == newSecretChatRow) {
                DrawerOptions.toggleNewSecretChat();
                menuAdapter.notifyItemChanged(newSecretChatRow);
            } else if (position == newChannelRow) {
                DrawerOptions.toggleNewChannel();
                menuAdapter.notifyItemChanged(newChannelRow);
            } else if (position == dividerRow) {
                DrawerOptions.toggleDivider();
                menuAdapter.notifyItemChanged(dividerRow);
            } else if (position == contactsRow) {
                DrawerOptions.toggleContacts();
                menuAdapter.notifyItemChanged(contactsRow);
            } else if (position == contactChangesRow) {
                DrawerOptions.toggleContactChanges();
                menuAdapter.notifyItemChanged(contactChangesRow);
            } else if (position == idFinderRow) {
                DrawerOptions.toggleIdFinder();
                menuAdapter.notifyItemChanged(idFinderRow);
            } else if (position == profileMakerRow) {
                DrawerOptions.toggleProfileMaker();
                menuAdapter.notifyItemChanged(profileMakerRow);
            } else if (position == specialContactsRow) {
                DrawerOptions.toggleSpecialContacts();
                menuAdapter.notifyItemChanged(specialContactsRow);
            } else if (position == callRow) {
                DrawerOptions.toggleCall();
                menuAdapter.notifyItemChanged(callRow);
            } else if (position == secondaryDividerRow) {
                DrawerOptions.toggleSecondDivider();
                menuAdapter.notifyItemChanged(secondaryDividerRow);
            } else if (position == settingsRow) {
                // The settings row toggles no option; it only posts the two events and returns
                // before the shared posting at the end.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDrawerProfileCell);
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
                return;
            } else if (position == xTelSettingsRow) {
                DrawerOptions.toggleXTelSettings();
                menuAdapter.notifyItemChanged(xTelSettingsRow);
            } else if (position == themeSettingsRow) {
                DrawerOptions.toggleThemeSettings();
                menuAdapter.notifyItemChanged(themeSettingsRow);
            } else if (position == inviteFriendsRow) {
                DrawerOptions.toggleInviteFriends();
                menuAdapter.notifyItemChanged(inviteFriendsRow);
            } else if (position == telegramFaqRow) {
                DrawerOptions.toggleTelegramFaq();
                menuAdapter.notifyItemChanged(telegramFaqRow);
            } else if (position == deleteAccountRow) {
                DrawerOptions.toggleDeleteAccount();
                menuAdapter.notifyItemChanged(deleteAccountRow);
            } else if (position == showVersionRow) {
                DrawerOptions.toggleShowVersion();
                // The check box on the tapped view is set straight away from the new flag value,
                // as well as the row being rebound.
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(DrawerOptions.showVersionShown);
                }
                menuAdapter.notifyItemChanged(showVersionRow);
            } else if (position == favoritesRow) {
                DrawerOptions.toggleFavorites();
                menuAdapter.notifyItemChanged(favoritesRow);
            } else {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDrawerProfileCell);
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
                return;
            }
            // Reached only after a toggle branch, so each option change is followed by exactly one
            // pair of events.
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDrawerProfileCell);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
        });

        return fragmentView;
    }

    /**
     * Maps the position numbers from refreshRows to cell types and binds each cell's text, icon
     * and on/off colour by reading the DrawerOptions flags at bind time. It keeps no copy of its
     * own, so any rebind reflects the current flags.
     */
    private class MenuAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        private MenuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Lists the positions that count as enabled: the toggle rows and the version row.
            // Headers, shadow separators, the description and settingsRow are absent from this
            // list.
            int position = holder.getAdapterPosition();
            return position == turnOffAccountRow || position == savedMessagesRow || position == nightModeRow ||
                    position == addAccountRow || position == specialFeaturesRow ||
                    position == proxySettingsRow || position == downloadManagerRow ||
                    position == fileManagerRow || position == categoriesRow ||
                    position == timeLineRow || position == favoritesFaveRow ||
                    position == zoomMinusRow || position == newChatRow ||
                    position == newGroupRow || position == newSecretChatRow ||
                    position == newChannelRow || position == dividerRow ||
                    position == contactsRow || position == contactChangesRow ||
                    position == idFinderRow || position == profileMakerRow ||
                    position == specialContactsRow || position == callRow ||
                    position == secondaryDividerRow || position == xTelSettingsRow ||
                    position == themeSettingsRow || position == inviteFriendsRow ||
                    position == telegramFaqRow || position == deleteAccountRow ||
                    position == showVersionRow || position == favoritesRow;
        }

        public void moveItem(int from, int to) {
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == quickAccessHeaderRow || position == mainHeaderRow) {
                return 1;
            } else if (position == turnOffAccountRow || position == savedMessagesRow ||
                    position == nightModeRow || position == addAccountRow) {
                return 2;
            } else if (position == specialFeaturesRow ||
                    position == downloadManagerRow || position == proxySettingsRow ||
                    position == fileManagerRow || position == categoriesRow ||
                    position == timeLineRow || position == favoritesFaveRow ||
                    position == zoomMinusRow || position == newChatRow ||
                    position == newGroupRow || position == newSecretChatRow ||
                    position == newChannelRow || position == dividerRow ||
                    position == contactsRow || position == contactChangesRow ||
                    position == idFinderRow || position == profileMakerRow ||
                    position == specialContactsRow || position == callRow ||
                    position == secondaryDividerRow || position == settingsRow ||
                    position == xTelSettingsRow || position == themeSettingsRow ||
                    position == inviteFriendsRow || position == telegramFaqRow ||
                    position == deleteAccountRow || position == favoritesRow) {
                return 3;
            } else if (position == showVersionRow) {
                return 4;
            } else if (position == secondDividerRow || position == firstDividerRow) {
                return 5;
            } else if (position == mainMenuDescriptionRow) {
                return 6;
            }
            // Returned only for a position that none of the checks above matches.
            return 9;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    if (position == quickAccessHeaderRow) {
                        headerCell.setText(LocaleController.getString("QuickAccessItems", R.string.QuickAccessItems));
                    } else if (position == mainHeaderRow) {
                        headerCell.setText(LocaleController.getString("MainItems", R.string.MainItems));
                    }
                    break;
                case 2:
                    // The quick access rows use DrawerAccountCell. The pattern in each branch is
                    // the same: set label and icon, then full colours if the flag is on and the
                    // faded pair if it is off.
                    DrawerAccountCell accountCell = (DrawerAccountCell) holder.itemView;
                    if (position == turnOffAccountRow) {
                        accountCell.setTextAndIcon(LocaleController.getString("TurnOffAccount", R.string.TurnOffAccount), R.drawable.ic_account_turnoff, true);
                        if (!DrawerOptions.turnOffAccountShown) {
                            accountCell.setTextColor(disabledTextColor);
                            accountCell.setIconColor(disabledIconColor);
                        } else {
                            accountCell.setTextColor(textColor);
                            accountCell.setIconColor(iconColor);
                        }
                    } else if (position == savedMessagesRow) {
                        accountCell.setTextAndIcon(LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.msg_cloud, true);
                        if (!DrawerOptions.savedMessagesShown) {
                            accountCell.setTextColor(disabledTextColor);
                            accountCell.setIconColor(disabledIconColor);
                        } else {
                            accountCell.setTextColor(textColor);
                            accountCell.setIconColor(iconColor);
                        }
                    } else if (position == nightModeRow) {
                        accountCell.setTextAndIcon(LocaleController.getString("NightMode", R.string.NightMode), R.drawable.menu_night, true);
                        if (!DrawerOptions.nightModeShown) {
                            accountCell.setTextColor(disabledTextColor);
                            accountCell.setIconColor(disabledIconColor);
                        } else {
                            accountCell.setTextColor(textColor);
                            accountCell.setIconColor(iconColor);
                        }
                    } else if (position == addAccountRow) {
                        accountCell.setTextAndIcon(LocaleController.getString("AddAccount", R.string.AddAccount), R.drawable.msg_addcontact, true);
                        if (!DrawerOptions.addAccountShown) {
                            accountCell.setTextColor(disabledTextColor);
                            accountCell.setIconColor(disabledIconColor);
                        } else {
                            accountCell.setTextColor(textColor);
                            accountCell.setIconColor(iconColor);
                        }
                    }
                    break;
                case 3:
                    // Every main item row, including the two "Divider" toggles and settings, is a
                    // TextIconCell and follows the same label, icon and colour pattern.
                    TextIconCell textIconCell = (TextIconCell) holder.itemView;
                    if (position == specialFeaturesRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.SpecialFeatures), R.drawable.menu_folders, true);
                        if (!DrawerOptions.specialFeaturesShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == downloadManagerRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("DownloadManager", R.string.DownloadManager), R.drawable.msg_download, true);
                        if (!DrawerOptions.downloadManagerShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == proxySettingsRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("ProxySettings", R.string.ProxySettings), R.drawable.proxy_on, true);
                        if (!DrawerOptions.proxySettingsShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == fileManagerRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("FileManager", R.string.FileManager), R.drawable.input_attach, true);
                        if (!DrawerOptions.fileManagerShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == categoriesRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.Categories), R.drawable.msg_media, true);
                        if (!DrawerOptions.categoriesShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledTextColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == timeLineRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("TimeLine", R.string.TimeLine), R.drawable.menu_data, true);
                        if (!DrawerOptions.timeLineShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == favoritesFaveRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.SpecialFeatures), R.drawable.msg_fave, true);
                        if (!DrawerOptions.favesShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == zoomMinusRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("SpecialFeatures", R.string.SpecialFeatures), R.drawable.zoom_minus, true);
                        if (!DrawerOptions.zoomMinusShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == newChatRow) {
                        // The new chat row has no flag check and always binds in full colour.
                        textIconCell.setTextAndIcon(LocaleController.getString("NewChat", R.string.NewChat), R.drawable.menu_folders, true);
                        textIconCell.setTextColor(textColor);
                        textIconCell.setIconColor(iconColor);
                    } else if (position == newGroupRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups, true);
                        if (!DrawerOptions.newGroupShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == newSecretChatRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret, true);
                        if (!DrawerOptions.newSecretChatShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == newChannelRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_broadcast, true);
                        if (!DrawerOptions.newChannelShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == dividerRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("Divider", R.string.Divider), R.drawable.zoom_minus, true);
                        if (!DrawerOptions.dividerShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == contactsRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, true);
                        if (!DrawerOptions.contactsShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == contactChangesRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("ContactChanges", R.string.ContactChanges), R.drawable.menu_contacts_changes, true);
                        if (!DrawerOptions.contactChangesShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == idFinderRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("IdFinder", R.string.IdFinder), R.drawable.menu_id_finder, true);
                        if (!DrawerOptions.idFinderShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == profileMakerRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("ProfileMaker", R.string.ProfileMaker), R.drawable.menu_id_finder, true);
                        if (!DrawerOptions.profileMakerShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == specialContactsRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("SpecialContacts", R.string.SpecialContacts), R.drawable.menu_special_contact, true);
                        if (!DrawerOptions.specialContactsShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == callRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("Call", R.string.Call), R.drawable.ic_call, true);
                        if (!DrawerOptions.callShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == secondaryDividerRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("Divider", R.string.Divider), R.drawable.zoom_minus, true);
                        if (!DrawerOptions.secondDividerShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == settingsRow) {
                        // The settings row sets only its label and icon here, with no flag check.
                        textIconCell.setTextAndIcon(LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings, true);
                    } else if (position == xTelSettingsRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("XTelSettings", R.string.yeneAppNewSettings), R.drawable.menu_settings_filled, true);
                        if (!DrawerOptions.xTelSettingsShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == themeSettingsRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("ThemeSettings", R.string.ThemeSettings), R.drawable.msg_theme, true);
                        if (!DrawerOptions.themeSettingsShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == inviteFriendsRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("InviteFriends", R.string.InviteFriends), R.drawable.msg_addcontact, true);
                        if (!DrawerOptions.inviteFriendsShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == telegramFaqRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("TelegramFAQ", R.string.TelegramFAQ), R.drawable.log_info, true);
                        if (!DrawerOptions.telegramFaqShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == deleteAccountRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("DeleteAccount", R.string.DeleteAccount), R.drawable.menu_delete_account, true);
                        if (!DrawerOptions.deleteAccountShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    } else if (position == favoritesRow) {
                        textIconCell.setTextAndIcon(LocaleController.getString("Favorites", R.string.Favorites), R.drawable.msg_fave, true);
                        if (!DrawerOptions.favoritesShown) {
                            textIconCell.setTextColor(disabledTextColor);
                            textIconCell.setIconColor(disabledIconColor);
                        } else {
                            textIconCell.setTextColor(textColor);
                            textIconCell.setIconColor(iconColor);
                        }
                    }
                    break;
                case 4:
                    // Only the version row uses this type. Its state is shown by the check mark
                    // rather than by faded colours.
                    TextCheckCell textCheckCell = (TextCheckCell) holder.itemView;
                    if (position == showVersionRow) {
                        textCheckCell.setTextAndCheck(LocaleController.getString("ShowAppVersion", R.string.ShowAppVersion), DrawerOptions.showVersionShown, true);
                    }
                    break;
                case 6:
                    // Type 6 is the description cell. Type 5 separators have no case, because
                    // their appearance is fixed when the view is created.
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell) holder.itemView;
                    if (position == mainMenuDescriptionRow) {
                        privacyCell.setText(LocaleController.getString("MainMenuDescInfo", R.string.MainMenuDescInfo));
                    }
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = new HeaderCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new DrawerAccountCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 3:
                    view = new TextIconCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new ShadowSectionCell(context);
                    // The separator background layers the themed grey-divider shadow over a solid
                    // grey fill, and setFullsize stretches both layers to the whole cell.
                    Drawable shadowDrawable = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), shadowDrawable);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
                case 6:
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
                    break;
            }
            // Every cell fills the list width and sizes its height to its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }
    }

    /**
     * Allows vertical drags of content rows, with a grey highlight while a row is held, and no
     * swipes.
     */
    private class ItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Headers, shadow separators and the description get no movement flags, so they cannot
            // be picked up.
            if (viewHolder.getAdapterPosition() == quickAccessHeaderRow ||
                    viewHolder.getAdapterPosition() == secondDividerRow ||
                    viewHolder.getAdapterPosition() == mainHeaderRow ||
                    viewHolder.getAdapterPosition() == firstDividerRow ||
                    viewHolder.getAdapterPosition() == mainMenuDescriptionRow) {
                return makeMovementFlags(0, 0);
            }
            // Drag is allowed up and down. The swipe flags are 0, so no row can be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Position 0 is the first separator or, when shown, the description. A move onto it or
            // away from it is rejected, so that row stays first.
            if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                return false;
            }
            menuAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        /**
         * The swipe flags are always 0, so a swipe gesture never reaches this method.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // For any state other than idle, ItemTouchHelper passes the row being picked up, so
            // viewHolder is non-null here. Pending click runnables are cancelled so the long press
            // that starts a drag does not also toggle the row. The row turns grey to show it is
            // held.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                recyclerView.cancelClickRunnables(false);
                viewHolder.itemView.setPressed(true);
                viewHolder.itemView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // When the drag ends, the row goes back to the white background that
            // onCreateViewHolder gave every draggable type, and it is no longer drawn as pressed.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setPressed(false);
            viewHolder.itemView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        }
    }
}
