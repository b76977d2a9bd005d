/*
 * A Runnable holding an untyped target and an integer id. Each run picks one branch by id, casts
 * the target to the type that branch needs, and does one small task on it. Most branches change
 * views, start screens or post more work to a view or to the main thread. Branch 19 instead makes
 * two blocking Retrofit calls and hands its UI work back through runOnUiThread. Apart from the
 * target and the id nothing is kept, so each run repeats the same branch against the same object.
 */
package androidx.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.z0_2
import androidx.fragment.app.FragmentManager

import com.facebook.appevents.UserDataStore
import com.facebook.internal.FileLruCache
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.soltator.CoreApplication
import com.soltator.activities.DeepLinkActivity
import com.soltator.activities.MainTabActivity
import com.soltator.activities.NotificationsActivityImpl
import com.soltator.activities.SearchWineActivity
import com.soltator.checkout.activities.OrderConfirmationActivity
import com.soltator.checkout.activities.WineClubOrderSummaryActivity
import com.soltator.databasemanager.vivinomodels.Merchant
import com.soltator.fragments.ProfileOnboardingFragment
import com.soltator.fragments.ProfileOnboardingPagerFragment
import com.soltator.jsonModels.WineClub
import com.soltator.jsonModels.WineClubPayment
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity
import com.soltator.marketsection.activities.TasteProfileSearchSignalExplainerActivity
import com.soltator.marketsection.activities.UserPreferenceActivity
import com.soltator.views.AnimationUtils

import app.checkout2.WineClubs
import app.analytics.AnalyticsTracker
import net.ellazo.ApiClient
import app.callbacks.ServiceBundle
import app.callbacks.SurveyFragmentHolder
import app.checkout.ui.ActionClickListener
import dispatch.ListDispatchRunnable
import app.events.OnboardingRefreshEvent
import app.listeners.ComponentBaseActivity
import app.listeners.SearchPageListener
import loaders.VintageLoader
import app.callbacks3.MerchandizingListFragment
import app.network3.UserSession
import app.profile.SharedClickListener
import app.profile.FindFriendsFragment2
import app.profile.ProfileFragment2
import app.profile.SearchAllSoltatorFragment2
import app.runnables.ShowAppBarRunnable
import runnables.StateUpdater
import app.tasks.TaskRunnable
import transactions.EmptyTransaction
import app.dispatch2.NoOpTransaction
import app.ui.ProfileOnboardingAdapter
import app.ui.SearchPagerAdapter
import app.util2.MarkdownRenderer
import app.util2.OnboardingFlow
import app.util2.ParticleAnimationFactory
import app.util2.VoucherReminderDialog


import soltator.web.app.R

import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * Runs one of several small tasks, chosen by [id], against [target].
 */
open class DispatchRunnable(@JvmField val target: Any, @JvmField val id: Int) : Runnable {

    /**
     * Each id selects one branch, and target must have the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Ids are matched exactly. Ids 0, 1, 5 to 8, 10, 11 and anything above 28 have no branch
        // and reach the else branch, which expects a UserPreferenceActivity.
        when (id) {
            28 -> {
                val activity = target as TasteProfileSearchSignalBaseActivity
                // No shared elements are passed, so the transition options cover the activity
                // window as a whole.
                val options: Bundle? = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
                val intent = Intent(activity, TasteProfileSearchSignalExplainerActivity::class.java)
                intent.putExtra("TRACKING_EVENT_SHOW", activity.getShowEvent())
                intent.putExtra("TRACKING_EVENT_ACTION", activity.getActionEvent())
                intent.putExtra("TRACKING_TYPE_NAME", activity.getTrackingType())
                intent.putExtra("SEARCH_TYPE", activity.searchType)
                // The options Bundle may be null, in which case the activity starts without
                // options.
                activity.startActivity(intent, options)
            }
            // Only the refresh indicator is switched off; no list data is reloaded here.
            27 -> (target as MerchandizingListFragment).swipeRefreshLayout.setInRefreshState(false)
            26 -> {
                val dialog = target as VoucherReminderDialog
                // The layout is inflated with no parent, so the PopupWindow created below sets its
                // width and height.
                val inflater = dialog.activity.getSystemService("layout_inflater") as LayoutInflater
                val view = inflater.inflate(com.soltator.views.R.layout.popup_window_alert, null)
                val titleView = view.findViewById<View>(com.soltator.views.R.id.title) as TextView
                // With an empty title, the title view keeps whatever text the layout gives it.
                if (!TextUtils.isEmpty(dialog.title)) {
                    MarkdownRenderer.render(titleView, dialog.title)
                }
                val actionView = view.findViewById<View>(com.soltator.views.R.id.action) as TextView
                // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the action text.
                actionView.paintFlags = actionView.paintFlags or 8
                if (!TextUtils.isEmpty(dialog.actionText)) {
                    actionView.text = dialog.actionText
                } else {
                    // An empty action text hides the view and frees its space.
                    actionView.visibility = View.GONE
                }
                // Any popup still open is dismissed first, so only one popup is shown at a time.
                val previousWindow = dialog.popup
                // The old window is dismissed before dialog.popup is overwritten, so a popup that
                // is still showing is not left without a reference.
                previousWindow?.dismiss()
                // MATCH_PARENT width and WRAP_CONTENT height.
                val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The new window is stored before it is shown, so the next run of this branch can
                // dismiss it.
                dialog.popup = popupWindow
                // ColorDrawable(0) gives the popup a fully transparent background.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                view.findViewById<View>(com.soltator.views.R.id.close)!!.setOnClickListener(SharedClickListener(dialog, 9))
                val clickableContainer = view.findViewById<View>(com.soltator.views.R.id.clickable_container)!!
                // The container is clickable only when the dialog has an action.
                if (dialog.action != null) {
                    // Without an action, the container gets no listener here and taps on it do
                    // nothing.
                    clickableContainer.setOnClickListener(ActionClickListener(dialog, 14))
                }
                // The popup sits at the top of the activity's
                // content view.
                dialog.popup!!.showAtLocation(dialog.activity.findViewById<View>(android.R.id.content), Gravity.TOP, 0, 0)
            }
            25 -> {
                val resultsAdapter = (target as SearchAllSoltatorFragment2).resultsAdapter
                // The adapter is changed while holding its own lock.
                synchronized(resultsAdapter) {
                    // The loading row is shown while the adapter is locked, so other code that
                    // locks the same adapter waits until the change is made.
                    resultsAdapter.loadingSection.setLoadingVisible(true)
                }
            }
            24 -> {
                val fragment = target as ProfileOnboardingPagerFragment
                val completed = OnboardingFlow.isStepCompleted(fragment.mActionType)
                // The result is computed here and applied in a runnable posted to the action
                // button.
                fragment.mButton.post(ShowAppBarRunnable(2, fragment, completed))
            }
            23 -> {
                val fragment = target as ProfileOnboardingFragment
                // The scan-list step is looked up here but used only for groups other than BASIC.
                val scanList = OnboardingFlow.OnboardingStep.SCAN_LIST
                val basic = OnboardingFlow.OnboardingGroup.BASIC
                // The capacity matches the item count added below: five steps for BASIC, four for
                // any other group.
                val capacity = if (basic != fragment.onboardingGroup) 4 else 5
                val items = ArrayList<ProfileOnboardingAdapter.OnboardingItem>(capacity)
                if (basic == fragment.onboardingGroup) {
                    val createProfile = OnboardingFlow.OnboardingStep.CREATE_PROFILE
                    val createProfileDone = OnboardingFlow.isStepCompleted(createProfile)
                    val createProfileTitle = OnboardingFlow.stepTitle(createProfile)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(createProfileTitle, R.string.profile_onboarding_create_profile, createProfileDone))
                    val scanLabel = OnboardingFlow.OnboardingStep.SCAN_LABEL
                    val scanLabelDone = OnboardingFlow.isStepCompleted(scanLabel)
                    val scanLabelTitle = OnboardingFlow.stepTitle(scanLabel)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(scanLabelTitle, R.string.profile_onboarding_scan_label, scanLabelDone))
                    val searchWine = OnboardingFlow.OnboardingStep.SEARCH_WINE
                    val searchWineDone = OnboardingFlow.isStepCompleted(searchWine)
                    val searchWineTitle = OnboardingFlow.stepTitle(searchWine)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(searchWineTitle, R.string.profile_onboarding_search_wine, searchWineDone))
                    val rateWine = OnboardingFlow.OnboardingStep.RATE_WINE
                    val rateWineDone = OnboardingFlow.isStepCompleted(rateWine)
                    val rateWineTitle = OnboardingFlow.stepTitle(rateWine)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(rateWineTitle, R.string.profile_onboarding_rate_wine, rateWineDone))
                    val setPref = OnboardingFlow.OnboardingStep.SET_PREF
                    val setPrefDone = OnboardingFlow.isStepCompleted(setPref)
                    val setPrefTitle = OnboardingFlow.stepTitle(setPref)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(setPrefTitle, R.string.profile_onboarding_set_pref, setPrefDone))
                } else {
                    val scanListDone = OnboardingFlow.isStepCompleted(scanList)
                    val scanListTitle = OnboardingFlow.stepTitle(scanList)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(scanListTitle, R.string.profile_onboarding_scan_list, scanListDone))
                    val compareWines = OnboardingFlow.OnboardingStep.COMPARE_WINES
                    val compareWinesDone = OnboardingFlow.isStepCompleted(compareWines)
                    val compareWinesTitle = OnboardingFlow.stepTitle(compareWines)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(compareWinesTitle, R.string.profile_onboarding_compare_wines, compareWinesDone))
                    val followUser = OnboardingFlow.OnboardingStep.FOLLOW_USER
                    val followUserDone = OnboardingFlow.isStepCompleted(followUser)
                    val followUserTitle = OnboardingFlow.stepTitle(followUser)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(followUserTitle, R.string.profile_onboarding_follow_user, followUserDone))
                    val wishlistWine = OnboardingFlow.OnboardingStep.WISHLIST_WINE
                    val wishlistWineDone = OnboardingFlow.isStepCompleted(wishlistWine)
                    val wishlistWineTitle = OnboardingFlow.stepTitle(wishlistWine)
                    items.add(ProfileOnboardingAdapter.OnboardingItem(wishlistWineTitle, R.string.profile_onboarding_wishlist_wine, wishlistWineDone))
                }
                // Counts the items whose step is done. For BASIC with three of five steps done
                // this gives 3, which is not equal to 5, so the completion block below is skipped.
                var completedCount = 0
                for (item in items) {
                    if (item.selected) {
                        completedCount++
                    }
                }
                // All steps done: the completion UI is queued, the preference flags are updated
                // and OnboardingRefreshEvent is posted.
                if (completedCount == items.size) {
                    // UI work is posted only while the activity is attached and not finishing.
                    if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                        fragment.activity!!.runOnUiThread(z0_2(fragment, 27))
                    }
                    if (basic == fragment.onboardingGroup) {
                        // Finishing BASIC hides the progress display and turns on the level-up
                        // flag; finishing any other group turns that flag off.
                        val editor: SharedPreferences.Editor = CoreApplication.instance.getWineListPreferences().edit()
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.putBoolean("display onboarding progress", false).apply()
                        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "display onboarding level up", true)
                    } else {
                        val editor: SharedPreferences.Editor = CoreApplication.instance.getWineListPreferences().edit()
                        editor.putBoolean("display onboarding level up", false).apply()
                    }
                    fragment.confettiContainer.post(b_2(fragment, 18))
                    // The event is posted after both preference edits, so any subscriber that
                    // reads these preferences sees the new flags.
                    org.greenrobot.eventbus.EventBus.getDefault().post(OnboardingRefreshEvent())
                }
                // The items and the completed count go to the UI thread whether or not every step
                // is done, provided the activity is still attached.
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    fragment.activity!!.runOnUiThread(ListDispatchRunnable(completedCount, 1, fragment, items))
                }
                // Tracking runs even when the activity is gone. A null group sends an empty Type
                // value.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_SHOW,
                        "Type", if (fragment.onboardingGroup != null) fragment.onboardingGroup!!.title + " expanded" else "",
                        "Completed items", completedCount)
            }
            22 -> {
                val fragment = target as ProfileFragment2
                // The collapse action reports the completed count for the fragment's current type,
                // which may be null.
                fragment.analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_ACTION,
                        "Type", if (fragment.onboardingType != null) fragment.onboardingType!!.title + " expanded" else "",
                        "Completed items", OnboardingFlow.countCompleted(fragment.onboardingType),
                        "Action", "Collapse")
            }
            21 -> {
                val listener = target as FindFriendsFragment2.ScanAdapterListener
                // The order matters: arm the throttle, drop the pending count, then test it. With
                // two requests in flight, the first to end leaves 1 and the group stays hidden;
                // the second leaves 0 and shows it.
                listener.fragment.searchThrottle.arm()
                // The no-matches group is shown only once the last pending request has
                // ended.
                FindFriendsFragment2.decrementPendingRequests(listener.fragment)
                val fragment = listener.fragment
                if (fragment.pendingRequests == 0) {
                    fragment.friendsAdapter.setRatingsGroupVisible(true)
                }
                // Posting to the recycler runs the follow-up on the main thread, whatever thread
                // this branch ran on.
                listener.fragment.friendsRecycler.post(TaskRunnable(listener, 21))
            }
            // This branch only releases refreshLock, which lets any code waiting on that lock
            // carry on.
            20 -> (target as ApiClient.TokenRefreshInterceptor).refreshLock.release()
            19 -> {
                val activity = target as WineClubOrderSummaryActivity
                try {
                    UserSession.getInstance()
                    // The request is completed in place and its result read directly, so this
                    // branch blocks until both responses arrive.
                    val response = UserSession.getApi().getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource).execute()
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // The body is cast unchecked to a list of WineClub.
                            for (club in body as List<WineClub>) {
                                if (activity.wineClubId == club.id) {
                                    activity.wineClub = club
                                    // The UI update runs on the main thread and only for the first
                                    // club whose id matches.
                                    activity.runOnUiThread(TaskRunnable(activity, 20))
                                    break
                                }
                            }
                            // If no listed club matches wineClubId, the screen closes.
                            if (activity.wineClub == null) {
                                // Because this check comes after the loop, an empty club list also
                                // closes the screen.
                                activity.supportFinishAfterTransition()
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A failed clubs request closes the screen but does not stop the payments
                    // request below.
                    activity.supportFinishAfterTransition()
                }
                try {
                    UserSession.getInstance()
                    // The payments request runs even when the clubs step has already called
                    // supportFinishAfterTransition, since nothing returns between them.
                    val response = UserSession.getApi().getWineClubsPayments().execute()
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // The first element of the payments list, if any, is taken as the payment.
                            val payments = body as List<*>
                            // An empty list leaves wineClubPayment unchanged but still reaches the
                            // return, so the screen stays open.
                            if (payments.isNotEmpty()) activity.wineClubPayment = payments[0] as WineClubPayment
                            // Returning here skips the error handling below; only a successful
                            // response with a body keeps the screen open.
                            return
                        }
                    }
                    // Reached for an unsuccessful response, or for a successful one with a null
                    // body. string() reads the error body in full.
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // The error body's message is shown before the screen closes.
                        CoreApplication.showToastMessage(errorBody.string())
                    }
                    activity.supportFinishAfterTransition()
                } catch (e: IOException) {
                    activity.supportFinishAfterTransition()
                }
            }
            18 -> {
                val activity = target as OrderConfirmationActivity
                ParticleAnimationFactory().createSparkleAnimation(activity, activity.binding.confettiContainer, false).animate()
            }
            // Every row is redrawn from the adapter's current data; the loader does not fetch
            // anything here.
            17 -> (target as VintageLoader).adapter.notifyDataSetChanged()
            16 -> {
                val activity = target as SearchWineActivity
                // The page listener is added only when no merchant is set.
                if (activity.merchant == null) {
                    // The listener is added each time this branch runs without a merchant, so
                    // running it twice adds two listeners.
                    activity.viewPager.addOnPageChangeListener(SearchPageListener(activity))
                }
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                val merchant: Merchant? = activity.merchant
                val suggestionMode = activity.suggestionMode
                // The merchant and suggestion mode are read once and passed to the pager adapter.
                // The adapter is kept on the activity before the pager is given it.
                val pagerAdapter = SearchPagerAdapter(supportFragmentManager, activity, merchant, suggestionMode)
                activity.pagerAdapter = pagerAdapter
                activity.viewPager.setAdapter(pagerAdapter)
                // Keeps two pages on each side of the current one alive.
                activity.viewPager.setOffscreenPageLimit(2)
                // Tabs show only without a merchant.
                activity.tabLayout.visibility = if (activity.merchant == null) View.VISIBLE else View.GONE
                activity.tabLayout.setupWithViewPager(activity.viewPager)
                // Custom tab views are set after setupWithViewPager, which fills the tabs from the
                // adapter.
                var index = 0
                while (index < activity.tabLayout.tabCount) {
                    val tab: TabLayout.Tab? = activity.tabLayout.getTabAt(index)
                    // A null tab is skipped; every other tab gets the search_tab layout as its
                    // custom view.
                    tab?.setCustomView(R.layout.search_tab)
                    index++
                }
            }
            15 -> (target as NotificationsActivityImpl).updateEmptyState()
            // Expands the app bar with animation.
            14 -> ((target as MainTabActivity).binding.appBar as AppBarLayout).setExpanded(true, true)
            13 -> AnimationUtils.showView((target as ComponentBaseActivity).binding.animatedView)
            12 -> {
                val activity = target as DeepLinkActivity
                try {
                    val composer = jp.wasabeef.blurry.Blurry.with(activity)
                    // The tint is taken from the activity's resources through ContextCompat before
                    // being passed to the blur composer.
                    val color = androidx.core.content.ContextCompat.getColor(activity, com.soltator.android.R.color.glass_bright_40)
                    composer.color(color)
                    composer.radius(20)
                    composer.sampling(3)
                    composer.async()
                    composer.onto(activity.blurView)
                } catch (e: Exception) {
                    // The blur is only decorative; failures are ignored.
                } catch (e: Error) {
                    // Errors, unlike Exceptions, are passed to Analytics, which writes them to the
                    // log together with its current keys.
                    analytics.Analytics.getInstance().recordException(e)
                }
            }
            9 -> (target as StateUpdater).update(false)
            4 -> {
                target as EmptyTransaction
                throw NullPointerException()
            }
            3 -> {
                target as NoOpTransaction
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            // The target is called as a function with no arguments, and its result is discarded.
            2 -> (target as Function0<*>).invoke()
            else -> {
                // Every id not matched above, including negative ones, lands here.
                val activity = target as UserPreferenceActivity
                // The expansion and the header fade to full opacity start together; the fade does
                // not wait for the expansion to finish.
                activity.binding.expandableLayout.expand()
                activity.binding.headerView.animate().alpha(1.0f).start()
            }
        }
    }
}
