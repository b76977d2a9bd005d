/*
 * Single accessor returning SharedPreferences; implementations choose which preferences back it.
 */
package net.ellazo

import android.content.SharedPreferences

interface PreferencesProvider {
    fun getPreferences(): SharedPreferences
}
