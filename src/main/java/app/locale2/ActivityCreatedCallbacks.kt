/*
 * Adapts Application.ActivityLifecycleCallbacks to a single function that runs when an activity is
 * created, and ignores every other lifecycle event.
 */
package app.locale2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCreatedCallbacks(
    private val onCreated: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This fires again whenever the activity is recreated, so onCreated must cope with
        // repeated calls.
        onCreated(activity)
    }
    
    override fun onActivityStarted(activity: Activity) {
    }
    
    override fun onActivityResumed(activity: Activity) {
    }
    
    override fun onActivityPaused(activity: Activity) {
    }
    
    override fun onActivityStopped(activity: Activity) {
    }
    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    
    override fun onActivityDestroyed(activity: Activity) {
    }
}
