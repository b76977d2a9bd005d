/*
 * Applies the stored locale to a newly created activity and to its application context, matching
 * the function type that ActivityCreatedCallbacks expects. It then sets the title again from the
 * manifest label, so the label resolves in that locale.
 */
package app.locale2

import android.app.Activity
import android.content.pm.PackageManager

class ActivityLocaleInitializer(
    private val localeManager: LocaleProvider
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val activityCompat = localeManager.delegate
        val currentLocale = localeManager.store.locale
        
        activityCompat.applyLocale(activity, currentLocale)
        
        val applicationContext = activity.applicationContext
        // The second call is skipped when both are the same object, so the locale is not applied
        // twice.
        if (applicationContext != activity) {
            activityCompat.applyLocale(applicationContext, currentLocale)
        }
        
        try {
            val activityInfo = activity.packageManager.getActivityInfo(
                activity.componentName,
                PackageManager.GET_META_DATA
            )
            val labelRes = activityInfo.labelRes
            // A labelRes of 0 means the manifest declares no label resource, so the current title
            // is kept.
            if (labelRes != 0) {
                activity.setTitle(labelRes)
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            // A failed lookup only loses the title refresh, because the locale has already been
            // applied.
            exception.printStackTrace()
        }
    }
}
