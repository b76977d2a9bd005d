/*
 * Lifecycle callbacks that, as each activity is created, log its class name to Crashlytics and set
 * its orientation: VideoPlayActivity may rotate with the full sensor, and other activities are set
 * to portrait. The remaining lifecycle hooks do nothing.
 */
package com.soltator

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soltator.activities.VideoPlayActivity

class ActivityOrientationCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log(activity.javaClass.simpleName)
        // Any exception from setting the orientation is swallowed, leaving the orientation as it
        // was and letting creation continue.
        try {
            if (activity is VideoPlayActivity) activity.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
            else activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        } catch (ignored: Exception) { }

    }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
