/*
 * Resolves string resources through the application context, which ApplicationLoader must already
 * have set.
 */
package org.telegram.messenger;

public class LocaleController {

    /**
     * The text of the string resource res. key names the same string for readers of the code.
     */
    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
