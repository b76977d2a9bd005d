package app.locale2

import android.app.Application
import android.content.res.Configuration
import common.ErrorParser

class ConfigurationLocaleUpdater(
    private val localeManager: LocaleProvider,
    private val application: Application
) : (Configuration) -> Unit {

    override fun invoke(configuration: Configuration) {
        val localeCompat = localeManager.loaderOptions
        application.let { app ->
            localeManager.locale = ErrorParser.localeFromConfiguration(configuration)
            
            // When following the system, the new locale is persisted. Otherwise the saved locale
            // is applied over the incoming configuration.
            if (localeManager.localePreferences.followsSystemLocale()) {
                val currentLocale = localeManager.locale
                localeManager.localePreferences.setLocale(currentLocale)
                
                localeCompat.applyLocale(app, currentLocale)
                
                val applicationContext = app.applicationContext
                // The same step is repeated for the application context when it is a distinct
                // object.
                if (applicationContext != app) {
                    localeCompat.applyLocale(applicationContext, currentLocale)
                }
            } else {
                val savedLocale = localeManager.localePreferences.locale
                
                localeCompat.applyLocale(app, savedLocale)
                
                val applicationContext = app.applicationContext
                if (applicationContext != app) {
                    localeCompat.applyLocale(applicationContext, savedLocale)
                }
            }
        }
    }
}
