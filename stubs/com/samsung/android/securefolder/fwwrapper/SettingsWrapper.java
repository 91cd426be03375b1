// Stand-in for the device maker's framework wrapper class of this name: only the members this app calls.
package com.samsung.android.securefolder.fwwrapper;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Reads a user's setting from the table named by the last argument: "system", "secure" or
 * "global" (global settings are the same for every user).
 */
public class SettingsWrapper {
    private SettingsWrapper() {
    }

    public static int getIntForUser(ContentResolver resolver, String name, int def, int userId,
            String table) {
        switch (table) {
            case "system":
                return Settings.System.getIntForUser(resolver, name, def, userId);
            case "secure":
                return Settings.Secure.getIntForUser(resolver, name, def, userId);
            case "global":
                return Settings.Global.getInt(resolver, name, def);
            default:
                throw new IllegalArgumentException("unknown settings table " + table);
        }
    }

    public static String getStringForUser(ContentResolver resolver, String name, int userId,
            String table) {
        switch (table) {
            case "system":
                return Settings.System.getStringForUser(resolver, name, userId);
            case "secure":
                return Settings.Secure.getStringForUser(resolver, name, userId);
            case "global":
                return Settings.Global.getString(resolver, name);
            default:
                throw new IllegalArgumentException("unknown settings table " + table);
        }
    }
}
