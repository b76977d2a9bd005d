package net.ellazo

import app.core.DatabaseHelper
import app.util2.SettingsStore

/**
 * Exposes the DatabaseHelper (as property and as call) and the SettingsStore under the names its
 * callers read; implementations decide their lifetime.
 */
interface AppComponent {
    val databaseHelper: DatabaseHelper
    val analysis: SettingsStore
    val settingsStore: SettingsStore

    fun databaseHelper(): DatabaseHelper
}
