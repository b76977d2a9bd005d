/*
 * Runs launch bookkeeping when the splash view model is built, then picks either the normal
 * first-screen path or an upgrade path. The init block reads and writes SharedPreferences flags,
 * queues workers and jobs, and ends by calling startUpgradeFlow or firing initialLaunchEvent.
 * Observers learn the outcome through the four LiveData fields. These are written with setValue,
 * so construction and startUpgradeFlow must run on the main thread.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.ellazo.EventTracker
import com.soltator.CoreApplication
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.LoadBingSupportedLanguageWorker
import livedata.call
import app.feedback.MarketSettingsLoader
import app.feedback.ShopOnboarding
import app.feedback.WineSignalsCallback
import app.util.CompatUtils
import app.util4.FeatureFlags
import app.viewmodel.tasks.UpdateUserInfoCoroutine
import app.util2.CartManager
import stats.FetchUserExtendedStatsJob
import app.jobs.UserStatsAuditJob
import app.network3.UserSession
import com.birbit.android.jobqueue.JobManager

class SplashViewModel(
    state: SavedStateHandle,
    val prefs: SharedPreferences,
    jobManager: JobManager,
    val tracker: EventTracker,
    val api: SoltatorGoRestInterface,
) : ViewModel() {
    /**
     * Set only to MainActivity in this class, by startUpgradeFlow when the start_main_activity key
     * exists.
     */
    val destination = MutableLiveData<StartDestination>()
    val languageSelection = MutableLiveData<Int>()
    val initialLaunchEvent = MutableLiveData<Void>()
    val upgradeDoneEvent = MutableLiveData<Void>()

    enum class StartDestination {
        OOTBActivity,
        SiSuActivity,
        NewProfileActivity,
        LoginExpiredDialog,
        LoadUserSettings,
        GetStartedWithApp,
        MainActivity,
        Nothing
    }

    init {
        // The flag is written only after the KPI is tracked while online, so offline launches keep
        // retrying until a connected one records it.
        if (CompatUtils.isNetworkConnected() && !prefs.getBoolean("GA_SplashScreen", false)) {
            tracker.trackKpi("First launch", "First launch")
            FeatureFlags.putBooleanPref(prefs, "GA_SplashScreen", true)
        }
        // 0 means unset, so the cutoff is stamped once with the first launch's time and kept
        // afterwards.
        if (prefs.getLong("notification_cutoff_date", 0L) == 0L) {
            prefs.edit().putLong("notification_cutoff_date", System.currentTimeMillis()).apply()
        }

        // one-time reset of the stored push token
        if (!prefs.getBoolean("fixed_push_token", false)) {
            prefs.edit().remove("push_token").apply()
            // Marked done after the removal so the token reset happens only once for these
            // preferences.
            prefs.edit().putBoolean("fixed_push_token", true).apply()
        }

        // REPLACE makes each splash launch replace any pending run of this uniquely named work
        // with a fresh one.
        ConnectedWorker.enqueueWithoutData(
            "LoadBingSupportedLanguageWorker",
            LoadBingSupportedLanguageWorker::class.java, ExistingWorkPolicy.REPLACE
        )

        // Refresh market settings
        MarketSettingsLoader.refreshMarketSettings()

        // Load carts
        CartManager.loadCarts(null)

        // Only an id above zero, a signed-in user, triggers the user-specific jobs and the signal
        // type requests.
        if (CoreApplication.getUserId() > 0L) {
            jobManager.addJobInBackground(FetchUserExtendedStatsJob())

            // Fetch shopping signal types
            ShopOnboarding.getInstance().let { shopOnboarding ->
                UserSession.getInstance().goSoltatorRestInterface.signalTypes.enqueue(WineSignalsCallback(shopOnboarding))
                ShopOnboarding.getInstance().loadSignalTypes()
            }
            jobManager.addJobInBackground(UserStatsAuditJob())
        }
        // Compared as Any against true, so only a stored Boolean true starts the upgrade path; a
        // missing key takes the normal path.
        if (state.get<Any>("SPLASH_UPGRADING") == true) {
            startUpgradeFlow(state.get<Boolean>("REMOVE_DATA") ?: false)
        } else {
            val l = UserSession.getLocale()
            if ("fr".equals(l.language, true) || "fr".equals(l.country, true)) {
                languageSelection.value = 0
            }
            initialLaunchEvent.call()
        }
    }

    /**
     * Checks run in priority order: an existing start_main_activity key of any value wins, then
     * removeData runs UpdateUserInfoCoroutine on the IO dispatcher in viewModelScope, cancelled
     * when the view model is cleared; otherwise the upgrade is reported done at once.
     */
    fun startUpgradeFlow(removeData: Boolean) {
        if (prefs.contains("start_main_activity")) {
            destination.value = StartDestination.MainActivity
        } else if (removeData) {
            viewModelScope.launch(context = Dispatchers.IO) {
                UpdateUserInfoCoroutine(this@SplashViewModel)
            }
        } else {
            upgradeDoneEvent.call()
        }
    }
}
