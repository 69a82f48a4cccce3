/*
 * Passes events by integer id from a poster to the observers registered for that id on the same
 * account's instance.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * One instance per account. A notification posted on an instance reaches the observers added on
 * that instance for its id, in the order they were added.
 */
public class NotificationCenter {
    public static final int refreshDrawerProfileCell = 1;
    public static final int mainUserInfoChanged = 2;

    /**
     * Instances by account number, created on first request and kept for the life of the process.
     */
    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    /**
     * Synchronized so two threads asking for a new account get the same instance, not one each.
     */
    public static synchronized NotificationCenter getInstance(int account) {
        NotificationCenter localInstance = instances.get(account);
        if (localInstance == null) {
            localInstance = new NotificationCenter(account);
            instances.put(account, localInstance);
        }
        return localInstance;
    }

    public void postNotificationName(int id, Object... args) {
        // With no observers for id it returns at once; each delegate receives this instance's
        // account along with the arguments.
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            return;
        }
        // A copy, so an observer may remove itself while being called.
        for (NotificationCenterDelegate delegate : new ArrayList<>(objects)) {
            delegate.didReceivedNotification(id, currentAccount, args);
        }
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            objects = new ArrayList<>();
            observers.put(id, objects);
        }
        // An observer added twice is kept once, so it is called once per post, and a single
        // removeObserver takes it out.
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            // Removing an observer that was never added, or for an id with no list, changes
            // nothing.
            objects.remove(observer);
        }
    }
}
