/*
 * Runs on each configuration change. It records the first locale of the new configuration as the
 * system locale and then decides which locale the application uses. If the store follows the
 * system locale, that locale is persisted and applied. Otherwise the saved locale is applied
 * again, so a system change does not replace a chosen language. Both branches apply the result to
 * the application and, when it is a different object, to its application context.
 */
package app.locale2

import android.app.Application
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat

class ConfigurationLocaleUpdater(
    private val localeManager: LocaleProvider,
    private val application: Application
) : (Configuration) -> Unit {

    override fun invoke(configuration: Configuration) {
        val localeCompat = localeManager.delegate
        application.let { app ->
            localeManager.systemLocale = ConfigurationCompat.getLocales(configuration).get(0)
            
            // Example: the system switches to French; a store that follows the system now holds
            // and applies French, while a store set to German keeps German.
            if (localeManager.store.isFollowingSystemLocale) {
                val currentLocale = localeManager.systemLocale
                // Persisting first means later reads of store.locale, such as the one in
                // ActivityLocaleInitializer, see the new system locale.
                localeManager.store.persistLocale(currentLocale)
                
                localeCompat.applyLocale(app, currentLocale)
                
                val applicationContext = app.applicationContext
                if (applicationContext != app) {
                    localeCompat.applyLocale(applicationContext, currentLocale)
                }
            } else {
                // The incoming configuration carries the system locale, so the saved choice is
                // applied over it.
                val savedLocale = localeManager.store.locale
                
                localeCompat.applyLocale(app, savedLocale)
                
                val applicationContext = app.applicationContext
                if (applicationContext != app) {
                    localeCompat.applyLocale(applicationContext, savedLocale)
                }
            }
        }
    }
}
