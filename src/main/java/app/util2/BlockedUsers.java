/*
 * Keeps a lazily created singleton and checks a user id against the blocked ids stored in shared
 * preferences.
 */
package app.util2;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class BlockedUsers {
    public static BlockedUsers instance;

    public static BlockedUsers getInstance() {
        if (instance == null) {
            instance = new BlockedUsers();
        }
        return instance;
    }

    public static boolean isUserBlocked(SharedPreferences sharedPreferences, Long l) {
        // Ids are compared as decimal strings, and a missing preference reads as an empty set.
        return sharedPreferences.getStringSet("blocked_users", new HashSet()).contains(String.valueOf(l));
    }
}
