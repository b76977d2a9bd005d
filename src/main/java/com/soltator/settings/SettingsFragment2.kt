/*
 * Builds the settings screen from an XML preference resource stored in one named SharedPreferences
 * file, and keeps its rows, the app locale and country-scoped data in step with stored values.
 * Four SharedPreferences listeners are registered in onCreatePreferences. They are unregistered in
 * onDestroy or, earlier, on a UserSyncEvent; the two inline ones refresh rows, clear cached
 * tables, schedule a feedback dialog or apply dark mode. Sub-screens for privacy, debug tools and
 * notification groups replace the preference screen in place, and rootScreen keeps the previous
 * one so the back callback can restore it. The rating reminder instead opens as a fragment in the
 * sub_fragment container on the back stack. Notification rows are built from SettingsViewModel
 * LiveData, while EventBus events received between onStart and onStop redraw the list.
 */
package com.soltator.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import app.util4.FeatureFlags
import b0.CountryChangedEvent
import com.google.android.play.core.review.ReviewManagerFactory
import com.soltator.CoreApplication
import com.soltator.LanguageCatalog
import com.soltator.camera.ImportProfilePictureActivity
import com.soltator.databasemanager.othermodels.Challenge
import com.soltator.databasemanager.othermodels.UserVisibility
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.dialogfragments.HowToImproveDialogFragment
import com.soltator.dialogfragments.ShareRatingDialogFragment
import com.soltator.jsonModels.Notification
import com.soltator.jsonModels.UserRole
import com.soltator.viewModels.SettingsViewModel
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.UpdateUserBackgroundImageWorker
import com.soltator.LanguageCatalog as LanguageUtils
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.AnalyticsEvent
import app.work.WorkRequestBuilder
import java.io.Serializable
import java.text.Collator
import java.util.Arrays
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import app.feedback.MarketSettingsLoader
import app.util.CompatUtils
import app.checkout2.LegalTermsHelper
import app.work.BackgroundImageQueue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.soltator.databasemanager.vivinomodels.MarketSettings
import app.util2.MessageDialogs
import app.util2.ViewModelHelper
import app.contracts.PageHost
import app.listeners.ActionRunnable
import app.profile.SharedClickListener
import app.market.clicks.ExploreClickHandler
import app.jobs.CacheUserSyncJob
import app.jobs.SyncStatus
import app.events.SyncStatusEvent
import app.events.UserSyncEvent
import app.events.UserUpdatedEvent
import soltator.web.app.R
import app.locale2.LocaleProvider
import app.network3.UserSession
import app.core.DatabaseHelper
import app.prefs.DeliverDeviceChangeListener
import app.prefs.DeliverEmailChangeListener
import app.prefs.LocaleChangeListener
import app.prefs.ReminderInterval
import app.prefs.SettingsSyncListener

/**
 * Serves as its own start-screen callback, share-rating listener and generic Observer, so dialogs,
 * the notifications LiveData and the background-image work observer all report back into the
 * methods below.
 */
open class SettingsFragment2 : PreferenceFragmentCompat(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
  ShareRatingDialogFragment.ShareRatingListener, Observer<Any> {
  /**
   * Registered in onCreatePreferences; whenever it is unregistered, flushPendingSync is called on
   * it so queued profile edits are still sent.
   */
  var profileChangeListener: SettingsSyncListener? = null
  /**
   * Set only on the branch that shows the profile rows; it stays null otherwise, and
   * updateProfileBackground then does nothing.
   */
  var profileBackgroundPreference: ProfileBackgroundPreference? = null
  /**
   * Built in onAttach from the host activity, which runs before onCreatePreferences registers it.
   */
  var settingsPresenter: LocaleChangeListener? = null
  /**
   * These three checkboxes behave as one radio group for the stored visibility ordinal; all three
   * stay null when the profile rows are hidden.
   */
  var visibilityNonePreference: CheckBoxPreference? = null
  var visibilityAllPreference: CheckBoxPreference? = null
  var visibilityAuthorizedPreference: CheckBoxPreference? = null
  /**
   * One Timer per fragment for the feedback prompt; onDestroy cancels it, after which it accepts
   * no further tasks.
   */
  var timer = Timer()
  /**
   * A TimerTask can be scheduled only once, so the pref_show_popup branch swaps in a fresh
   * instance before each schedule call.
   */
  var dialogPromptTask = DialogPromptTask()
  /**
   * Main-looper handler, so the delayed recreate and the deep-link anchor action run on the UI
   * thread.
   */
  var handler: Handler? = Handler(Looper.getMainLooper())
  /**
   * Non-null only while a sub-screen is shown in place of the root; the back callback restores it
   * and clears it.
   */
  var rootScreen: PreferenceScreen? = null
  /**
   * Assigned in onCreatePreferences, which PreferenceFragmentCompat.onCreate calls, so it is ready
   * before the observers set up later in onCreate fire.
   */
  lateinit var sharedPreferences: SharedPreferences

  /**
   * Called for background image work updates and for each notifications emission; it rebuilds the
   * background row and redraws only adapter position 0.
   */
  override fun onChanged(value: Any) {
    updateProfileBackground()
    if (listView != null && listView.adapter != null) {
      listView.adapter!!.notifyItemChanged(0)
    }
  }

  /**
   * Copies stored values back into the visible rows, so values written by other code appear
   * without reloading the screen.
   */
  var prefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = object : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
      // If the fragment is detached from the activity, do not process anything.
      if (!isAdded) return
      // Visibility is stored as a UserVisibility ordinal; updateActivityVisibility turns it back
      // into checkbox state and a summary.
      if ("pref_key_activity_visibility" == key) {
        updateActivityVisibility()
      } else if ("pref_key_rating_reminder" == key) {
        updateRatingReminderSummary()
      } else if (PROFILE_FIELD_KEYS.contains(key)) {
        val pref: Preference? = findPreference(key!!)
        if (pref is EditTextPreference) {
          pref.text = sharedPreferences.getString(key, null)
          // LogoPreference rows take the stored text but keep their own summary; other edit rows
          // show the text as summary.
          if(pref !is LogoPreference) {
            pref.summary = sharedPreferences.getString(key, null)
          }
        } else if (pref is ListPreference) {
          pref.value = sharedPreferences.getString(key, null)
        }
      } else if ("save_photo" == key) {
        // Turning save_photo on without storage permission requests it with code 1;
        // onRequestPermissionsResult turns the switch off again if it is denied.
        if (sharedPreferences.getBoolean("save_photo", false) && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
          shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
      } else if ("localeCode" == key) {
        // Values look like "pt_BR" or "fr": "pt_BR" splits into setLocale(activity, "pt", "BR"),
        // while "fr" gives a single part and setLocale(activity, "fr"); a missing key falls back
        // to "en".
        val lang: String = sharedPreferences.getString(key, "en")!!
        val langs = lang.split("_").toTypedArray()
        if (langs.size == 2) {
          LocaleProvider.getInstance().setLocale(requireActivity(), langs[0], langs[1])
        } else {
          LocaleProvider.getInstance().setLocale(requireActivity(), langs[0])
        }
        // Clear localized data.
        DatabaseHelper.getLocaleScopedDao().deleteAll()
        DatabaseHelper.getDaoSession().notificationParametersDao.deleteAll()
      }
      try {
        // A null key makes the lookup fail, so nothing is updated then.
        val pref: Preference? = if (key != null) findPreference(key) else null
        // Any checkbox row whose key changed gets the stored boolean, or false if it is missing.
        if (pref is CheckBoxPreference) {
          pref.isChecked = sharedPreferences.getBoolean(key, false)
        }
      } catch (e: IllegalArgumentException) {
      }
    }
  }

  /**
   * Handles settings that change app behaviour rather than row display: start screen, country,
   * feedback prompt and dark mode.
   */
  var settingsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = object : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreference: SharedPreferences, key: String?) {
      // Picking a new start screen also turns off the direct-start guide for good.
      if ("pref_key_app_starts_in" == key) {
        //Check if direct app guide should not show anymore.
        FeatureFlags.putBooleanPref(sharedPreference, "show_start_direct_guide", false)
        //Create analytics.
        AnalyticsTracker.getInstance().track(
          AnalyticsEvent.SETTINGS_START_IN_CHANGE,
          "Old value:",
          sharedPreference.getString("app_starts_in", ""),
          "New value",
          sharedPreference.getString("pref_key_app_starts_in", "")
        )
        // This copy runs after the analytics call, so the event still reads the previous value
        // from app_starts_in as its old value.
        sharedPreference.edit().putString("app_starts_in", sharedPreference.getString("pref_key_app_starts_in", null)).apply()
      } else if ("pref_key_country" == key) {
        // Clear the data that depends on the country.
        DatabaseHelper.getCountryScopedDao().deleteAll()
        DatabaseHelper.getDaoSession().marketPriceDao.deleteAll()
        DatabaseHelper.getDaoSession().medianDao.deleteAll()
        // The state row is used only when the country code is "us"; for every other country it is
        // hidden, disabled and its summary cleared.
        val statePreference: Preference? = findPreference("pref_key_state")
        if ("us" == sharedPreference.getString("pref_key_country", null)) {
          statePreference?.isEnabled = true
          statePreference?.isVisible = true
        } else {
          try {
            statePreference?.isEnabled = false
            statePreference?.isVisible = false
            statePreference?.summary = null
          } catch (e: Exception) {
            Log.e("SettingsBaseFragment", "Exception: $e")
          }
        }
        // Subscribers learn of the change before the rows that depend on the market are
        // recomputed.
        EventBus.getDefault().post(CountryChangedEvent())
        updateAppStartsInEntries()
        val legalTermsPreference: Preference? = findPreference("pref_legal_terms_of_sale")
        // Reads the market settings already stored; the refresh below runs afterwards, so these
        // rows reflect the settings at the time of the change.
        if (MarketSettingsLoader.loadMarketSettings().let { it.has_vc || it.has_deals }) {
          legalTermsPreference?.isEnabled = true
          legalTermsPreference?.isVisible = true
        } else {
          legalTermsPreference?.isEnabled = false
          legalTermsPreference?.isVisible = false
        }
        MarketSettingsLoader.refreshMarketSettings()
      } else if ("pref_show_popup" == key) {
        // A one-shot flag: writing false right away fires this listener again, but the getBoolean
        // check then fails, so there is no loop.
        if (sharedPreference.getBoolean("pref_show_popup", false)) {
          FeatureFlags.putBooleanPref(sharedPreference, "pref_show_popup", false)
          // Any pending prompt is cancelled and replaced, so rapid triggers show one dialog, 1000
          // ms after the last one.
          dialogPromptTask.cancel()
          dialogPromptTask = DialogPromptTask()
          timer.schedule(dialogPromptTask, 1000)
        }
      } else if ("pref_key_dark_mode" == key) {
        // The theme is applied first; the activity is recreated 500 ms later, and
        // activity?.recreate does nothing if the fragment has been detached by then.
        CoreApplication.applyDarkMode()
        handler!!.postDelayed({ activity?.recreate() }, 500)
      }
    }
  }

  /**
   * One shared instance serves every row passed to bindSummary.
   */
  var summaryProvider: SummaryProvider = SummaryProvider()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must be an AppCompatActivity; any other context makes this cast throw
    // ClassCastException.
    settingsPresenter = LocaleChangeListener((context as AppCompatActivity?)!!)
  }

  /**
   * Unregisters all four listeners so none of them outlives the fragment. Cancelling the timer
   * drops any prompt still waiting to run.
   */
  override fun onDestroy() {
    if (settingsPresenter != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(settingsPresenter)
      settingsPresenter = null
    }
    if (profileChangeListener != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(profileChangeListener)
      profileChangeListener!!.flushPendingSync()
    }
    if (prefsChangeListener != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
      prefsChangeListener = null
    }
    if (settingsChangeListener != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(settingsChangeListener)
      settingsChangeListener = null
    }
    timer.cancel()
    super.onDestroy()
  }

  /**
   * Returning this makes PreferenceFragmentCompat send onPreferenceStartScreen to this fragment
   * before it asks any other callback.
   */
  override fun getCallbackFragment(): Fragment {
    return this
  }

  /**
   * An empty or missing stored URL gives the "add background" title; any other value gives "change
   * background". New click listeners are attached on every call.
   */
  fun updateProfileBackground() {
    if (profileBackgroundPreference != null) {
      val backgroundImageUrl = sharedPreferences.getString("preference_profile_background", null)
      val titleResId = when (TextUtils.isEmpty(backgroundImageUrl)) {
        true -> R.string.add_background
        false -> R.string.change_background
      }
      profileBackgroundPreference!!.apply {
        actionClickListener = SharedClickListener(this@SettingsFragment2, 29)
        deleteClickListener = ExploreClickHandler(this@SettingsFragment2, 2)
        imageUrl = backgroundImageUrl
        this.titleResId = titleResId
      }
    }
  }

  /**
   * Starts observing background image work here, once sharedPreferences is set by super.onCreate.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val context = context
    if (context != null) {
      BackgroundImageQueue(context).observeBackgroundImageWork(this) { value -> this.onChanged(value) }
    }

    // The user sync job runs only on a fresh start; onSaveInstanceState writes REMAKE=true, so
    // after a rotation it is not submitted again.
    if (savedInstanceState == null || !savedInstanceState.containsKey("REMAKE") || savedInstanceState.getBoolean("REMAKE") == false) {
      if (activity != null) {
        CacheUserSyncJob.submitSyncTask(requireActivity().applicationContext, false)
      }
    }
  }

  /**
   * Removes row dividers, handles a deep link on first creation only, observes the notifications
   * and installs the back handling for sub-screens.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setDivider(null)
    if (savedInstanceState == null) {
      // True only when profile_modified is stored as false, because the default true is negated.
      var isLoggedIn: Boolean = preferenceManager.sharedPreferences!!.getBoolean("profile_modified", true).not()
      var data = requireActivity().intent.data
      if (data != null) {
        // A link carrying both "settings" and "anchor" query parameters runs ActionRunnable after
        // 2000 ms, which gives the rows time to be built.
        if (data.getQueryParameter("settings") != null) {
          val anchorParam: String? = data.getQueryParameter("anchor")
          if (anchorParam != null) {
            handler!!.postDelayed(ActionRunnable(this, anchorParam, isLoggedIn), 2000)
          }
        }
      }

    }
    ViewModelHelper.getInstance()
    // Each emission first refreshes the background row, then adds any notification groups or types
    // not yet on screen.
    ViewModelProvider(this).get(SettingsViewModel::class.java).notifications.observe(viewLifecycleOwner) { value -> this.onChanged(value); addNotificationGroups(value) }
    // Back from a sub-screen shows the screen kept in rootScreen again, or takes the rating reminder
    // (on the back stack, in sub_fragment) away; otherwise back goes on as usual.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        val root = rootScreen
        val activity = requireActivity()
        if (root != null) {
          rootScreen = null
          preferenceScreen = root
        } else if (parentFragmentManager.popBackStackImmediate()) {
          activity.findViewById<View>(R.id.sub_fragment).visibility = View.GONE
        } else {
          // The callback turns itself off before re-dispatching so the next handler or the default
          // back action runs instead of this one; it turns on again for later presses.
          isEnabled = false
          activity.onBackPressedDispatcher.onBackPressed()
          isEnabled = true
          return
        }
        // the title the screen opened with, its label
        activity.title = activity.packageManager.getActivityInfo(activity.componentName, 0).loadLabel(activity.packageManager)
      }
    })
  }



  /**
   * Social media rows open their own dialog, which gets the row key in its arguments and this
   * fragment as target; when offline only a snackbar is shown.
   */
  override fun onDisplayPreferenceDialog(preference: Preference) {
    val f = if (preference is SocialMediaDialogPreference) {
      if (!CompatUtils.isNetworkConnected()) {
        MessageDialogs.showSnackbarResource(activity, R.string.not_online_message)
        return
      }
      val key = preference.getKey()
      val dialogFragment = SocialMediaDialogFragmentCompat()
      val b = Bundle(1)
      b.putString("key", key)
      dialogFragment.setArguments(b)
      dialogFragment
    } else {
      null
    }
    if (f != null) {
      @Suppress("DEPRECATION")
      f.setTargetFragment(this, 0)
      f.show(parentFragmentManager, "android.support.v7.preference.PreferenceFragment.DIALOG")
    } else if (preference !is NonEmptyEditTextPreference && preference !is SoltatorEditTextPreference) {
      // the name and bio rows get the app's own dialog, from onPreferenceTreeClick
      super.onDisplayPreferenceDialog(preference)
    }
  }

  /**
   * Sets the preference file, registers the listeners, inflates the XML and fills the list rows,
   * summaries and click handlers. The profile rows are set up only when they are shown.
   */
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    preferenceManager.apply {
      // The file name must be set before addPreferencesFromResource, so the inflated rows read and
      // write this file.
      sharedPreferencesName = "wine_list"
    }
    sharedPreferences = preferenceManager!!.sharedPreferences!!
    sharedPreferences.registerOnSharedPreferenceChangeListener(settingsPresenter)

    // After the negation, isModified is true only when profile_modified is stored as false; that
    // case shows the contact row, otherwise all the profile rows are shown.
    var isModified = sharedPreferences.getBoolean("profile_modified", true)
    isModified = !isModified
    profileChangeListener = SettingsSyncListener()
    sharedPreferences.registerOnSharedPreferenceChangeListener(profileChangeListener)

    addPreferencesFromResource(R.xml.settings)

    val prefDarkMode: ListPreference = findPreference("pref_key_dark_mode")!!
    // Maps the current night mode to an entry index: MODE_NIGHT_NO gives 2, MODE_NIGHT_YES gives
    // 1, and any other mode, such as following the system, gives 0.
    prefDarkMode.setValueIndex(
      when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> 2
        AppCompatDelegate.MODE_NIGHT_YES -> 1
        else -> 0
      }
    )
    bindSummary(prefDarkMode)

    // These two are registered after the dark mode value is written, so writing that value cannot
    // reach the branch that recreates the activity.
    sharedPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)
    sharedPreferences.registerOnSharedPreferenceChangeListener(settingsChangeListener)
    if (isModified) {
      showPreference("pref_contact")
    } else {
      showPreference("preference_profile_background")
      profileBackgroundPreference = findPreference("preference_profile_background")
      updateProfileBackground()

      showPreference("pref_key_logo")
      showPreference("pref_key_first_name")
      showPreference("pref_key_last_name")
      showPreference("pref_key_alias")
      showPreference("pref_key_bio")
      showPreference("pref_key_website")
      showPreference("pref_signout")
    }

    // State names serve as both the displayed entries and the stored values.
    val stateNames: Array<String> = resources.getStringArray(R.array.us_states)
    val values: Array<CharSequence?> = arrayOfNulls<CharSequence>(stateNames.size)

    val statePref: ListPreference = findPreference("pref_key_state")!!
    for (i in stateNames.indices) {
      values[i] = stateNames[i]
    }
    statePref.entryValues = values
    statePref.entries = values

    // Language rows list display names with their catalog keys, in the order the LANGUAGES map
    // iterates.
    val listLocales: Set<String> = LanguageCatalog.LANGUAGES.keys
    val items: Array<CharSequence?> = arrayOfNulls<CharSequence>(listLocales.size)
    val itemValues = arrayOfNulls<String>(listLocales.size)
    var index = 0
    for ((key, _) in LanguageCatalog.LANGUAGES) {
      items[index] = LanguageCatalog.getLanguageName(requireContext(), key)
      itemValues[index] = key
      index++
    }

    //Create the collator to sort the country by locale.
    val countries: List<Country> = DatabaseHelper.getCountryDao().queryBuilder().list()
    // An unsupported stored language falls back to "en" for both collation and country names.
    var listPreferenceValue = findPreference<ListPreference>("localeCode")!!.value
    if (!UserSession.supportedLocales.contains(listPreferenceValue)) {
      listPreferenceValue = "en"
    }

    val collator = Collator.getInstance(Locale(listPreferenceValue))
    // PRIMARY strength ignores case and accents. Two names that compare equal this way share one
    // TreeMap key, and the later country code replaces the earlier one.
    collator.strength = Collator.PRIMARY
    val comparator = TreeMap<String?, String?>(collator)
    for (i in countries.indices) {
      val currentCountries = countries[i]
      // The key is the country name in the chosen language and the value is its code; with "de"
      // and code "FR" the key is "Frankreich".
      comparator[Locale(listPreferenceValue, currentCountries.code).getDisplayCountry(Locale(listPreferenceValue))] = currentCountries.code
    }

    val countryPref: ListPreference = findPreference("pref_key_country")!!
    // Entries and values both come from the same sorted map, so their positions stay aligned.
    countryPref.entries = comparator.keys.toTypedArray<CharSequence?>()
    countryPref.entryValues = comparator.values.toTypedArray<CharSequence?>()

    val localeCodeListPreference: ListPreference = findPreference("localeCode")!!
    localeCodeListPreference.entries = items
    localeCodeListPreference.entryValues = itemValues
    bindSummary(localeCodeListPreference)


    if (!isModified) {
      bindSummary(findPreference("pref_key_alias")!!)
      bindSummary(findPreference("pref_key_first_name")!!)
      bindSummary(findPreference("pref_key_last_name")!!)
      bindSummary(findPreference("pref_key_bio")!!)
      bindSummary(findPreference("pref_key_website")!!)

      val signOutPreference: Preference = findPreference("pref_signout")!!
      var userName = sharedPreferences.getString("user_name", "")!!
      // The signed-in summary is shown only for a non-empty user name that does not end with the
      // suffix checked here.
      if (!userName.endsWith("@mail.example") && !TextUtils.isEmpty(userName)) {
        signOutPreference.summary = getString(R.string.signed_in_as, sharedPreferences.getString("user_name", ""))
      }
      // The listener only logs the event and returns false, so the click goes on to the row's
      // default handling.
      signOutPreference.onPreferenceClickListener = SignOutPreferenceListener()

      visibilityAllPreference = findPreference<CheckBoxPreference>("pref_key_activity_visibility_all")
      visibilityAuthorizedPreference = findPreference<CheckBoxPreference>("pref_key_activity_visibility_authorized")
      visibilityNonePreference = findPreference<CheckBoxPreference>("pref_key_activity_visibility_none")
      updateActivityVisibility()
      val activityAttrsSharedPreferences = sharedPreferences
      // Runs after the checkbox has toggled itself. Checking one box clears the other two and
      // stores its ordinal, while unchecking a box stores nothing.
      val prefChangeListener = Preference.OnPreferenceClickListener { preference ->
        if ((preference as CheckBoxPreference).isChecked) {
          var visibility: UserVisibility? = null
          if (preference === visibilityAllPreference) {
            visibilityAuthorizedPreference?.isChecked = false
            visibilityNonePreference?.isChecked = false
            visibility = UserVisibility.all
          }
          if (preference === visibilityAuthorizedPreference) {
            visibilityAllPreference?.isChecked = false
            visibilityNonePreference?.isChecked = false
            visibility = UserVisibility.authorized
          }
          if (preference === visibilityNonePreference) {
            visibilityAllPreference?.isChecked = false
            visibilityAuthorizedPreference?.isChecked = false
            visibility = UserVisibility.none
          }

          // Storing the ordinal makes prefsChangeListener call updateActivityVisibility, which
          // sets the summary.
          activityAttrsSharedPreferences.edit().putInt("pref_key_activity_visibility", visibility!!.ordinal).apply()
        }
        true
      }
      visibilityAllPreference?.onPreferenceClickListener=prefChangeListener

      visibilityAuthorizedPreference?.onPreferenceClickListener=prefChangeListener

      visibilityNonePreference?.onPreferenceClickListener=prefChangeListener
    }
    updateRatingReminderSummary()
    val deleteAccountPreference: Preference = findPreference("pref_delete_account")!!
    deleteAccountPreference.onPreferenceClickListener = DeleteAccountPreferenceListener()
    val ratingReminderScreen = findPreference<Preference>("pref_key_rating_reminder_screen")
    // Adds the reminder fragment to the sub_fragment container on the back stack; the back
    // callback pops it and hides the container again.
    ratingReminderScreen!!.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
      activity!!.setTitle(R.string.rating_reminder)
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_RATING_REMINDER_SHOW, "user taps on the Rating reminder cell in Settings")
      val fm = parentFragmentManager
      val fragmentTransaction = fm.beginTransaction()
      fragmentTransaction.add(R.id.sub_fragment, RateReminderSettingsFragment(), "pref_key_rating_reminder_screen")
      fragmentTransaction.addToBackStack("pref_key_rating_reminder_screen")
      fragmentTransaction.commit()

      requireActivity().findViewById<View>(R.id.sub_fragment).visibility = View.VISIBLE
      true
    }

    updateAppStartsInEntries()
    bindSummary(findPreference("pref_key_country")!!)
    bindSummary(findPreference("pref_key_state")!!)

    val stateListPreference: Preference = findPreference("pref_key_state")!!
    // Applies the same US-only rule as the country branch of settingsChangeListener, for the value
    // stored at creation.
    if ("us" == sharedPreferences.getString("pref_key_country", null)) {
      stateListPreference.isEnabled = true
      stateListPreference.isVisible = true
    } else {
      stateListPreference.isEnabled = false
      stateListPreference.isVisible = false
      stateListPreference.summary = null
    }


    //We are setting the title of the support preference based on if the user is a beta tester at the moment.
    val contactSupport = findPreference<Preference>("pref_contact")
    if (contactSupport != null) {
      // Users whose stored role set contains BETA get the beta support title; all others,
      // including those with no stored roles, get the standard title.
      val userRoles = sharedPreferences.getStringSet("prefs_user_roles", null)
      if (userRoles != null && userRoles.contains(UserRole.Role.BETA.name)) {
        contactSupport.title = getString(R.string.beta_tester_support)
      } else {
        contactSupport.title = getString(R.string.contact_support)
      }
    }

    val legalTermsOfUsePreference: Preference = findPreference("pref_legal_terms_of_use")!!
    // Each legal row asks the host to open its page, so the host must be a BaseSettingsActivity or
    // the cast throws ClassCastException.
    legalTermsOfUsePreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
      (activity as BaseSettingsActivity?)!!.showLegalPage("www/legal.html")
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_LEGAL_TERMS_OF_USE_SHOW, "user taps the Legal & Privacy cell in Settings")
      true
    }

    val legalPrivacyPolicyPreference: Preference = findPreference("pref_legal_privacy_policy")!!
    legalPrivacyPolicyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
      (activity as BaseSettingsActivity?)!!.showLegalPage("www/privacy.html")
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_LEGAL_PRIVACY_POLICY_SHOW, "user taps the Legal & Privacy cell in Settings")
      true
    }

    val legalContentPolicyPreference: Preference = findPreference("pref_legal_content_policy")!!
    legalContentPolicyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
      (activity as BaseSettingsActivity?)!!.showLegalPage("www/content_policy.html")
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_LEGAL_CONTENT_POLICY_SHOW, "user taps the Content Policy cell in Settings")
      true
    }

    val legalRankingPolicyPreference: Preference = findPreference("pref_legal_ranking_policy")!!
    legalRankingPolicyPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
      (activity as BaseSettingsActivity?)!!.showLegalPage("www/ranking_policy.html")
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_LEGAL_RANKING_POLICY_SHOW, "user taps the Ranking Policy cell in Settings")
      true
    }

    val legalTermsOfSalePreference: Preference = findPreference("pref_legal_terms_of_sale")!!
    legalTermsOfSalePreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
      (activity as BaseSettingsActivity?)!!.showLegalPage("www/customer_tou.html")
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_LEGAL_TERMS_OF_SALE_SHOW, "user taps the Terms of Sale cell in Settings")
      true
    }
    // Terms of sale is shown only when the market has vc or deals; the ranking policy row only
    // when the session country is "fr".
    if (!MarketSettingsLoader.loadMarketSettings().let { it.has_vc || it.has_deals }) {
      legalTermsOfSalePreference.isVisible = false
    }

    if ("fr" != UserSession.getCountryCode()) {
      legalRankingPolicyPreference.isVisible = false
    }

    prefDarkMode.isVisible = true
    val shareAppPreference: Preference = findPreference("pref_share_app")!!
    // Shares a referral text through the system chooser as a plain-text ACTION_SEND.
    shareAppPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference: Preference? ->
      // Add the app link
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_SHARE_APP)
      val msg: String = getString(R.string.share_referral_message, "https://share.app.example/app?af=SETTINGS", "https://www.app.example/app")
      val sendIntent = Intent()
      sendIntent.action = Intent.ACTION_SEND
      sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
      sendIntent.type = "text/plain"
      val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_referral_title))
      startActivity(shareIntent)
      true
    }
  }

  /**
   * One screen per loaded notification group (opened through onPreferenceStartScreen), with a device
   * and an e-mail switch per notification type; their listeners send each change.
   */
  fun addNotificationGroups(notifications: List<Notification>?) {
    // Returns without changes when the category is missing or the list is null.
    val settingsCategory: PreferenceCategory = findPreference("pref_category_settings") ?: return
    for (notification in notifications ?: return) {
      // Keys are built from IDs: groupId 3 and typeId 7 give the group key "..._group_id_3" and
      // the device key "..._group_id_3_type_7_device".
      val groupKey = "pref_key_prefix_notification_group_id_" + notification.groupId
      var group: PreferenceScreen? = findPreference(groupKey)
      if (group == null) {
        group = preferenceManager.createPreferenceScreen(requireContext())
        group.key = groupKey
        group.title = notification.groupName ?: getString(R.string.notification_group, notification.groupId)
        settingsCategory.addPreference(group)
      }
      val typeKey = groupKey + "_type_" + notification.typeId
      // Later emissions of the same data skip types whose device row already exists, so rows are
      // never duplicated.
      if (group.findPreference<Preference>(typeKey + "_device") != null) continue
      val type = PreferenceCategory(requireContext())
      type.title = notification.typeName ?: getString(R.string.notification_type, notification.typeId)
      group.addPreference(type)
      val device = CheckBoxPreference(requireContext())
      device.key = typeKey + "_device"
      device.setTitle(R.string.notification_deliver_device)
      type.addPreference(device)
      // The initial state is set before the change listener is attached; the listener then sends
      // each user toggle for this notification.
      device.isChecked = notification.isDeliverDevice
      device.onPreferenceChangeListener = DeliverDeviceChangeListener(notification)
      val email = CheckBoxPreference(requireContext())
      email.key = typeKey + "_email"
      email.setTitle(R.string.notification_deliver_email)
      type.addPreference(email)
      email.isChecked = notification.isDeliverEmail
      email.onPreferenceChangeListener = DeliverEmailChangeListener(notification)
    }
  }

  /**
   * Replaces any existing change listener with the shared summaryProvider, then runs it once on
   * the stored string, or on an empty string if none is stored.
   */
  fun bindSummary(preference: Preference) {
    preference.onPreferenceChangeListener = summaryProvider
    summaryProvider.onPreferenceChange(preference, preferenceManager.sharedPreferences!!.getString(preference.key, "")!!)
  }

  fun showHelpPage(pageUrl: String) {
    // Does nothing unless the host activity is a PageHost.
    if (activity is PageHost) {
      LegalTermsHelper.openUrl((activity as PageHost?)!!, pageUrl)
    }
  }

  fun showPreference(key: String) {
    // The key must exist in the inflated XML; a missing key throws at the non-null assertion.
    val preference = findPreference<Preference>(key)
    preference!!.isVisible = true
  }

  /**
   * Updates the entries of the app starts in
   * preference depending on whether the market is available.
   */
  fun updateAppStartsInEntries() {
    // Only the displayed entries are swapped; entryValues stay as inflated, so both arrays must
    // have the same length and order.
    sharedPreferences.getString("pref_key_app_starts_in", null)
    val appInStartPreference = findPreference<ListPreference>("pref_key_app_starts_in")
    if (MarketSettingsLoader.loadMarketSettings().let { it.has_vc || it.has_deals }) {
      appInStartPreference!!.entries = CoreApplication.instance.resources.getStringArray(R.array.pref_app_starts_in_entries_market)
    } else {
      appInStartPreference!!.entries = CoreApplication.instance.resources.getStringArray(R.array.pref_app_starts_in_entries)
    }
  }

  /**
   * Handles profile rows itself and returns true to consume the click; returning false leaves
   * every other row to the default handling.
   */
  override fun onPreferenceTreeClick(preference: Preference): Boolean {
    if (preference is LogoPreference) {
      if (CompatUtils.isNetworkConnected()) {
        // The picture import opens only when the network is up; offline only a snackbar is shown.
        startActivity(Intent(activity, ImportProfilePictureActivity::class.java))
      } else {
        MessageDialogs.showSnackbarResource(activity, R.string.not_online_message)
      }
      return true
    } else if (preference is NonEmptyEditTextPreference) {
      var maxLength: Int? = null
      // Alias gets SHORT_MAX_LENGTH (50) and first or last name NAME_MAX_LENGTH (also 50); other
      // rows of this type pass null.
      if (preference.key!!.equals("pref_key_alias", ignoreCase = true)) {
        maxLength = SHORT_MAX_LENGTH
      } else if (preference.key!!.equals("pref_key_first_name", ignoreCase = true) || preference.key!!.equals("pref_key_last_name", ignoreCase = true)) {
        maxLength = NAME_MAX_LENGTH
      }
      val f = SoltatorEditTextPrefsDialogFragment.newInstance(preference.key, maxLength, java.lang.Boolean.FALSE, java.lang.Boolean.FALSE)
      @Suppress("DEPRECATION")
      f.setTargetFragment(this, 0)
      f.show(parentFragmentManager, "android.support.v7.preference.PreferenceFragment.DIALOG")
      return true
    } else if (preference is SoltatorEditTextPreference) {
      var maxLength: Int? = null
      // Bio and website get LONG_MAX_LENGTH (100); the last flag is true only for the website row.
      if (preference.key!!.equals("pref_key_bio", ignoreCase = true) || preference.key!!.equals("pref_key_website", ignoreCase = true)) {
        maxLength = LONG_MAX_LENGTH
      }
      val isWebsite = preference.key!!.equals("pref_key_website", ignoreCase = true)
      val f = SoltatorEditTextPrefsDialogFragment.newInstance(preference.key, maxLength, java.lang.Boolean.TRUE, isWebsite)
      @Suppress("DEPRECATION")
      f.setTargetFragment(this, 0)
      f.show(parentFragmentManager, "android.support.v7.preference.PreferenceFragment.DIALOG")
      return true
    }
    return false
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Acts only on request code 9009 with RESULT_OK and a URI; any other result goes straight to
    // super.
    if (resultCode == Activity.RESULT_OK && requestCode == 9009 && data != null && data.data != null) {
      val builder = WorkRequestBuilder(UpdateUserBackgroundImageWorker::class.java)
      val localEntity: Any = Uri.parse(data.data!!.path)
      builder.addInputItem(localEntity)

      builder.nameSuffix = "queue_background_image"
      // APPEND on the unique name queues each new pick behind earlier uploads instead of replacing
      // them.
      androidx.work.WorkManager.getInstance(requireContext()).beginUniqueWork("queue_background_image", androidx.work.ExistingWorkPolicy.APPEND, builder.build()).enqueue()

      // Stores the local path as a file URL so the background row can show the picture before the
      // upload has run.
      sharedPreferences.edit().putString("preference_profile_background", "file://" + data.data!!.path).apply()
      updateProfileBackground()
      if (listView != null && listView.adapter != null) {
        listView.adapter!!.notifyItemChanged(0)
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (requestCode == 1) {
      // On denial the switch is turned off in storage and on screen; the stored false reaches the
      // save_photo branch, which acts only when the value is true.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
        sharedPreferences.edit().putBoolean("save_photo", false).apply()
        val saveFlag = findPreference<SwitchPreferenceCompat>("save_photo")
        saveFlag!!.isChecked = false
      }
    }
  }

  /**
   * Redraws every row when the user is updated; this event is received only between onStart and
   * onStop.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: UserUpdatedEvent?) {
    if (listView != null && listView.adapter != null) {
      listView.adapter!!.notifyDataSetChanged()
    }
  }

  override fun onStart() {
    super.onStart()
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  override fun onPause() {
    super.onPause()
    // Cancelling here stops a pending prompt from showing after the screen is left; a cancelled
    // task cannot be scheduled again, so the listener creates a new one.
    dialogPromptTask.cancel()
  }

  /**
   * Has no thread mode, so it runs on the posting thread. All listeners are unregistered and
   * nulled, so stored changes stop reaching the rows until the fragment is created again.
   */
  @Subscribe
  fun onEvent(event: UserSyncEvent) {
    if (settingsPresenter != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(settingsPresenter)
      settingsPresenter = null
    }
    if (profileChangeListener != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(profileChangeListener)
      profileChangeListener!!.flushPendingSync()
      profileChangeListener = null
    }
    if (prefsChangeListener != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
      prefsChangeListener = null
    }
    if (settingsChangeListener != null) {
      preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(settingsChangeListener)
      settingsChangeListener = null
    }
    // When the status ordinal is 1 and the app locale differs from the converted stored
    // localeCode, or either is empty, the app locale is applied and written back.
    if (event.status.ordinal == 1) {
      val activity = activity
      val currentAppLocale = LanguageCatalog.getCurrentLocale()
      val currentLanguageCode = LanguageUtils.convertLanguageCode(CoreApplication.instance.wineListPreferences.getString("localeCode", "").toString())
      if (TextUtils.isEmpty(currentAppLocale) || TextUtils.isEmpty(currentLanguageCode)
        || TextUtils.isEmpty(currentLanguageCode) || currentAppLocale != currentLanguageCode
      ) {
        // The app locale "pt_BR" splits into two parts for setLocale; a value without "_" gives
        // one part.
        val languages = currentAppLocale.split("_").toTypedArray()
        if (activity != null && languages.isNotEmpty()) {
          if (languages.size == 2) {
            LocaleProvider.getInstance().setLocale(activity, languages[0], languages[1])
          } else {
            LocaleProvider.getInstance().setLocale(activity, languages[0])
          }
          CoreApplication.instance.wineListPreferences.edit().putString("localeCode", currentAppLocale).apply()
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: SyncStatusEvent?) {
    // Logs the current sync status and redraws the list.
    Log.w("SettingsBaseFragment", "EVENT" + SyncStatus.current)
    if (listView != null && listView.adapter != null) listView.adapter!!.notifyDataSetChanged()
  }

  fun updateActivityVisibility() {
    val prefs = preferenceManager.sharedPreferences!!
    // The stored int indexes UserVisibility.values() with default 0; a value outside that range
    // throws.
    val visibility = UserVisibility.values()[prefs.getInt("pref_key_activity_visibility", 0)]
    val activityAttrs = findPreference<Preference>("pref_key_activity_visibility_screen")
    activityAttrs!!.isVisible = true
    // The screen row is always shown, but the checkboxes exist only when the profile rows were set
    // up, so the method returns early otherwise.
    if (visibilityAllPreference == null || visibilityNonePreference == null || visibilityAuthorizedPreference == null) return
    // All three are cleared first, so exactly one is checked after the when, matching the stored
    // value.
    visibilityAllPreference!!.isChecked = false
    visibilityNonePreference!!.isChecked = false
    visibilityAuthorizedPreference!!.isChecked = false
    when (visibility) {
      UserVisibility.all -> {
        activityAttrs.summary = getString(R.string.anyone)
        visibilityAllPreference!!.isChecked = true
      }
      UserVisibility.none -> {
        activityAttrs.summary = getString(R.string.no_one)
        visibilityNonePreference!!.isChecked = true
      }
      UserVisibility.authorized -> {
        activityAttrs.summary = getString(R.string.people_i_authorize)
        visibilityAuthorizedPreference!!.isChecked = true
      }
      else -> {
      }
    }
  }

  fun updateRatingReminderSummary() {
    val ratingReminder = findPreference<Preference>("pref_key_rating_reminder_screen")
    // Without a stored value the summary shows the 24-hour interval; the stored int indexes
    // ReminderInterval.values().
    val ordinal: Int = preferenceManager.sharedPreferences!!.getInt("pref_key_rating_reminder", ReminderInterval.TWENTYFOUR_HOURS.ordinal)
    val titleRes = ReminderInterval.values()[ordinal].titleRes
    ratingReminder!!.summary = ratingReminder.context.getString(titleRes)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Read in onCreate so the sync job is not submitted again when the fragment is recreated.
    outState.putBoolean("REMAKE", true)
  }

  /**
   * Privacy, debug tools and notification group screens replace the current screen in place, and
   * the previous root is kept for back. Returning true marks the screen as handled.
   */
  override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, screen: PreferenceScreen): Boolean {
    if ("pref_key_activity_visibility_screen" == screen.key) {
      rootScreen = preferenceScreen
      requireActivity().setTitle(R.string.privacy)
      this.preferenceScreen = screen
      requireActivity().findViewById<View>(R.id.sub_fragment).visibility = View.GONE
      return true
    } else if ("pref_key_debug_tools" == screen.key) {
      // The employee tools, one row each.
      rootScreen = preferenceScreen
      requireActivity().title = screen.title
      this.preferenceScreen = screen
      requireActivity().findViewById<View>(R.id.sub_fragment).visibility = View.GONE
      return true
    } else if (screen.key.contains("pref_key_prefix_notification_group_id_")) {
      rootScreen = preferenceScreen
      requireActivity().setTitle(R.string.notification_settings)
      this.preferenceScreen = screen
      requireActivity().findViewById<View>(R.id.sub_fragment).visibility = View.GONE
      return true
    } else {
      // Hide our subfragment
      requireActivity().findViewById<View>(R.id.sub_fragment).visibility = View.GONE
    }
    return false
  }

  /**
   * Runs on the Timer thread. It removes any earlier feedback dialog and shows a new one chosen by
   * the stored score: 0 to 7 gives HowToImprove with the score, while 8 or more gives ShareRating
   * with this fragment as listener. A missing score counts as 0, and errors from show are ignored.
   */
  inner class DialogPromptTask : TimerTask() {
    @Synchronized
    override fun run() {
      val ft = requireActivity().supportFragmentManager.beginTransaction()
      val prev = requireActivity().supportFragmentManager.findFragmentByTag("HowToImproveDialog")
      if (prev != null) {
        ft.remove(prev)
      }
      val prevD = requireActivity().supportFragmentManager.findFragmentByTag("ShareRatingDialog")
      if (prevD != null) {
        ft.remove(prevD)
      }
      ft.addToBackStack(null)
      val score = sharedPreferences.getInt("pref_net_promoter_score", 0)
      if (score <= 7) {
        val bundle = Bundle()
        bundle.putInt("score", score)
        val dialogFragment = HowToImproveDialogFragment()
        dialogFragment.arguments = bundle
        try {
          dialogFragment.show(ft, "HowToImproveDialog")
        } catch (e: Exception) {
        }
      } else {
        val bundle = Bundle()
        val dialogFragment = ShareRatingDialogFragment()
        dialogFragment.arguments = bundle
        dialogFragment.listener = this@SettingsFragment2
        try {
          dialogFragment.show(ft, "ShareRatingDialog")
        } catch (e: Exception) {
        }
      }
    }
  }

  /**
   * Only logs the tap; returning false lets the click go on to the row's default handling.
   */
  class SignOutPreferenceListener : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
      //Create analytics.
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_BUTTON_SIGN_OUT)
      return false
    }
  }

  /**
   * Only logs the tap; returning false lets the click go on to the row's default handling.
   */
  class DeleteAccountPreferenceListener : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
      //Create analytics.
      AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_BUTTON_DELETE)
      return false
    }
  }

  /**
   * Starts the in-app review flow once the request succeeds, and only if an activity is still
   * attached at that point.
   */
  override fun onShareAccepted() {
    if (activity != null && !requireActivity().isFinishing) {
      val manager = ReviewManagerFactory.create(requireActivity())
      val request = manager.requestReviewFlow()
      request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
          activity?.let { manager.launchReviewFlow(it, task.result) }
        }
      }
    }
  }

  /**
   * Turns a new value into a summary. List rows show the matching entry, and a value with no match
   * gives a null summary. Other rows show the raw text. It always returns true, so the value is
   * accepted.
   */
  class SummaryProvider : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
      val text = value.toString()
      if (preference is ListPreference) {
        val listPreference = preference
        if (preference.key == "localeCode") {
          // Match the stored value, or its short language code, against the entry values.
          val entryValues = listPreference.entryValues
          var i = 0
          while (i < entryValues.size) {
            if (entryValues[i].toString() == text) {
              preference.summary = listPreference.entries[i]
              break
            } else if (text.length <= 2 && text == LanguageUtils.convertLanguageCode(entryValues[i].toString())) {
              preference.summary = listPreference.entries[i]
              break
            }
            i++
          }
          return true
        }
        val index = listPreference.findIndexOfValue(text)
        preference.summary = if (index >= 0) listPreference.entries[index] else null
      } else {
        preference.summary = text
      }
      return true
    }
  }

  /**
   * Length limits for the edit dialogs, and the keys whose stored values prefsChangeListener
   * copies back into rows.
   */
  companion object {
    const val SHORT_MAX_LENGTH = 50
    const val LONG_MAX_LENGTH = 100
    val NAME_MAX_LENGTH = SHORT_MAX_LENGTH
    val PROFILE_FIELD_KEYS: List<String?> = Arrays.asList(
      "pref_key_logo",
      "pref_key_first_name",
      "pref_key_last_name",
      "pref_key_bio",
      "pref_key_website",
      "pref_key_alias",
      "pref_key_country",
      "pref_key_state")
  }
}
