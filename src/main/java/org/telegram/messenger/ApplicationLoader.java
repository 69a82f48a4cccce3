/*
 * Publishes the application context when the app starts; the field is volatile so other threads
 * see it once set, and it is null before onCreate.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other, such as string look-ups and saved
 * options.
 */
public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
