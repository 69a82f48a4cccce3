/*
 * Keeps one on/off flag per drawer item in static fields and mirrors each in a private preferences
 * file. The static initializer fills every field from the file on first use of the class, with
 * true for any key never written. A toggle inverts its field, writes the new value and stores it
 * back in the same field, so memory and file agree afterwards. Field names and preference keys are
 * the same strings, and each toggle must use the key that loadConfig reads, or a choice would be
 * saved under one key and read back from another.
 */
package org.telegram.Others;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Which items the drawer shows. Every item is shown until the user turns it off. Each toggle flips
 * one flag and saves it in the app's preferences, from which the flags are read when the class is
 * first used, so a choice holds after the app restarts.
 */
public class DrawerOptions {
    /**
     * The flags are public and writable: assigning one directly changes it for this run only,
     * since only the toggles write to the preferences.
     */
    public static boolean turnOffAccountShown;
    public static boolean savedMessagesShown;
    public static boolean nightModeShown;
    public static boolean dividerShown;
    public static boolean proxySettingsShown;
    public static boolean downloadManagerShown;
    public static boolean favoritesShown;
    public static boolean contactsShown;
    public static boolean contactChangesShown;
    public static boolean idFinderShown;
    public static boolean profileMakerShown;
    public static boolean callShown;
    public static boolean secondDividerShown;
    public static boolean reservedShown;
    public static boolean xTelSettingsShown;
    public static boolean themeSettingsShown;
    public static boolean inviteFriendsShown;
    public static boolean telegramFaqShown;
    public static boolean deleteAccountShown;
    public static boolean showVersionShown;
    public static boolean addAccountShown;
    public static boolean specialFeaturesShown;
    public static boolean fileManagerShown;
    public static boolean categoriesShown;
    public static boolean timeLineShown;
    public static boolean favesShown;
    public static boolean zoomMinusShown;
    public static boolean newGroupShown;
    public static boolean newSecretChatShown;
    public static boolean newChannelShown;
    public static boolean specialContactsShown;
    /**
     * Private and without a getter, so it is read and changed only through loadConfig and
     * toggleNewChat.
     */
    private static boolean newChatShown;

    static {
        // Runs on the first use of the class, which must come after ApplicationLoader.onCreate has
        // set the context, since getPreferences reads it.
        loadConfig();
    }

    private static SharedPreferences getPreferences() {
        // Fetches the preferences on each call rather than holding them; the platform hands back
        // the same object for the same name, so this stays cheap and never stale.
        return ApplicationLoader.applicationContext.getSharedPreferences("drawerconfig", Context.MODE_PRIVATE);
    }

    /**
     * Reads every flag from the preferences, as saved by the toggles.
     */
    public static void loadConfig() {
        // May be called again to re-read the file, and every field is then overwritten. A missing
        // key yields true, so an item stays shown until a toggle has stored false for it.
        SharedPreferences preferences = getPreferences();
        turnOffAccountShown = preferences.getBoolean("turnOffAccountShown", true);
        savedMessagesShown = preferences.getBoolean("savedMessagesShown", true);
        nightModeShown = preferences.getBoolean("nightModeShown", true);
        dividerShown = preferences.getBoolean("dividerShown", true);
        proxySettingsShown = preferences.getBoolean("proxySettingsShown", true);
        downloadManagerShown = preferences.getBoolean("downloadManagerShown", true);
        favoritesShown = preferences.getBoolean("favoritesShown", true);
        contactsShown = preferences.getBoolean("contactsShown", true);
        contactChangesShown = preferences.getBoolean("contactChangesShown", true);
        idFinderShown = preferences.getBoolean("idFinderShown", true);
        profileMakerShown = preferences.getBoolean("profileMakerShown", true);
        callShown = preferences.getBoolean("callShown", true);
        secondDividerShown = preferences.getBoolean("secondDividerShown", true);
        reservedShown = preferences.getBoolean("reservedShown", true);
        xTelSettingsShown = preferences.getBoolean("xTelSettingsShown", true);
        themeSettingsShown = preferences.getBoolean("themeSettingsShown", true);
        inviteFriendsShown = preferences.getBoolean("inviteFriendsShown", true);
        telegramFaqShown = preferences.getBoolean("telegramFaqShown", true);
        deleteAccountShown = preferences.getBoolean("deleteAccountShown", true);
        showVersionShown = preferences.getBoolean("showVersionShown", true);
        addAccountShown = preferences.getBoolean("addAccountShown", true);
        specialFeaturesShown = preferences.getBoolean("specialFeaturesShown", true);
        fileManagerShown = preferences.getBoolean("fileManagerShown", true);
        categoriesShown = preferences.getBoolean("categoriesShown", true);
        timeLineShown = preferences.getBoolean("timeLineShown", true);
        favesShown = preferences.getBoolean("favesShown", true);
        zoomMinusShown = preferences.getBoolean("zoomMinusShown", true);
        newGroupShown = preferences.getBoolean("newGroupShown", true);
        newSecretChatShown = preferences.getBoolean("newSecretChatShown", true);
        newChannelShown = preferences.getBoolean("newChannelShown", true);
        specialContactsShown = preferences.getBoolean("specialContactsShown", true);
        // The last key read; a new flag needs a line here, a field and a toggle, all with the same
        // key.
        newChatShown = preferences.getBoolean("newChatShown", true);
    }

    private static boolean save(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a loadConfig right after still sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
        // Returning value lets each toggle invert, save and assign in one statement.
        return value;
    }

    public static void toggleTurnOffAccount() {
        // Example: with turnOffAccountShown true, save receives false, writes it and returns
        // false, which becomes the field; a second call writes and returns true again. Every
        // toggle below follows this pattern with its own key.
        turnOffAccountShown = save("turnOffAccountShown", !turnOffAccountShown);
    }

    public static void toggleSavedMessages() {
        savedMessagesShown = save("savedMessagesShown", !savedMessagesShown);
    }

    public static void toggleNightMode() {
        nightModeShown = save("nightModeShown", !nightModeShown);
    }

    public static void toggleDivider() {
        dividerShown = save("dividerShown", !dividerShown);
    }

    public static void toggleProxySettings() {
        proxySettingsShown = save("proxySettingsShown", !proxySettingsShown);
    }

    public static void toggleDownloadManager() {
        downloadManagerShown = save("downloadManagerShown", !downloadManagerShown);
    }

    public static void toggleFavorites() {
        favoritesShown = save("favoritesShown", !favoritesShown);
    }

    public static void toggleContacts() {
        contactsShown = save("contactsShown", !contactsShown);
    }

    public static void toggleContactChanges() {
        contactChangesShown = save("contactChangesShown", !contactChangesShown);
    }

    public static void toggleIdFinder() {
        idFinderShown = save("idFinderShown", !idFinderShown);
    }

    public static void toggleProfileMaker() {
        profileMakerShown = save("profileMakerShown", !profileMakerShown);
    }

    public static void toggleCall() {
        callShown = save("callShown", !callShown);
    }

    public static void toggleSecondDivider() {
        secondDividerShown = save("secondDividerShown", !secondDividerShown);
    }

    public static void toggleReserved() {
        reservedShown = save("reservedShown", !reservedShown);
    }

    public static void toggleXTelSettings() {
        xTelSettingsShown = save("xTelSettingsShown", !xTelSettingsShown);
    }

    public static void toggleThemeSettings() {
        themeSettingsShown = save("themeSettingsShown", !themeSettingsShown);
    }

    public static void toggleInviteFriends() {
        inviteFriendsShown = save("inviteFriendsShown", !inviteFriendsShown);
    }

    public static void toggleTelegramFaq() {
        telegramFaqShown = save("telegramFaqShown", !telegramFaqShown);
    }

    public static void toggleDeleteAccount() {
        deleteAccountShown = save("deleteAccountShown", !deleteAccountShown);
    }

    public static void toggleShowVersion() {
        showVersionShown = save("showVersionShown", !showVersionShown);
    }

    public static void toggleAddAccount() {
        addAccountShown = save("addAccountShown", !addAccountShown);
    }

    public static void toggleSpecialFeatures() {
        specialFeaturesShown = save("specialFeaturesShown", !specialFeaturesShown);
    }

    public static void toggleFileManager() {
        fileManagerShown = save("fileManagerShown", !fileManagerShown);
    }

    public static void toggleCategories() {
        categoriesShown = save("categoriesShown", !categoriesShown);
    }

    public static void toggleTimeLine() {
        timeLineShown = save("timeLineShown", !timeLineShown);
    }

    public static void toggleFaves() {
        favesShown = save("favesShown", !favesShown);
    }

    public static void toggleZoomMinus() {
        zoomMinusShown = save("zoomMinusShown", !zoomMinusShown);
    }

    public static void toggleNewGroup() {
        newGroupShown = save("newGroupShown", !newGroupShown);
    }

    public static void toggleNewSecretChat() {
        newSecretChatShown = save("newSecretChatShown", !newSecretChatShown);
    }

    public static void toggleNewChannel() {
        newChannelShown = save("newChannelShown", !newChannelShown);
    }

    public static void toggleSpecialContacts() {
        specialContactsShown = save("specialContactsShown", !specialContactsShown);
    }

    public static void toggleNewChat() {
        // The key matches the one loadConfig reads for newChatShown, so this choice also survives
        // a restart.
        newChatShown = save("newChatShown", !newChatShown);
    }
}
