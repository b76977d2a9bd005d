/*
 * Single accessor that hands callers a SettingsStore; implementations choose the instance.
 */
package net.ellazo

import app.util2.SettingsStore

interface ConfigProvider {
    fun getConfig(): SettingsStore
}
