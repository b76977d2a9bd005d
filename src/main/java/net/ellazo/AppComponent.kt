package net.ellazo

import app.core.DatabaseHelper

/**
 * Exposes a DatabaseHelper as a read-only property; implementations decide its lifetime.
 */
interface AppComponent {
    val databaseHelper: DatabaseHelper
}
