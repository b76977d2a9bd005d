package androidx.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.z0_2
import androidx.compose.ui.platform.p_2
import androidx.compose.ui.platform.t_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.v1_2
import androidx.compose.ui.platform.v_2
import androidx.fragment.app.FragmentManager

import com.facebook.appevents.AnalyticsUserIDStore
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
import app.profile.ActionClickListener2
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

import r1.s_2
import r1.u_2
import r1.z_2

import soltator.web.app.R

import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * Runs one of several small tasks, chosen by [id], against [target].
 */
open class DispatchRunnable2(@JvmField val target: Any, @JvmField val id: Int) : Runnable {

    /**
     * Each id selects one branch, and target must have the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (id) {
            28 -> {
                val activity = target as TasteProfileSearchSignalBaseActivity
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
            27 -> (target as MerchandizingListFragment).swipeRefreshLayout.setInRefreshState(false)
            26 -> {
                val dialog = target as VoucherReminderDialog
                val inflater = dialog.activity.getSystemService("layout_inflater") as LayoutInflater
                val view = inflater.inflate(com.soltator.views.R.layout.popup_window_alert, null)
                val titleView = view.findViewById<View>(com.soltator.views.R.id.title) as TextView
                if (!TextUtils.isEmpty(dialog.title)) {
                    MarkdownRenderer.render(titleView, dialog.title)
                }
                val actionView = view.findViewById<View>(com.soltator.views.R.id.action) as TextView
                // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the action text.
                actionView.paintFlags = actionView.paintFlags or 8
                if (!TextUtils.isEmpty(dialog.actionText)) {
                    actionView.text = dialog.actionText
                } else {
                    // 8 is View.GONE, so an empty action text hides the view and frees its space.
                    actionView.visibility = 8
                }
                // Any popup still open is dismissed first, so only one popup is shown at a time.
                val previousWindow = dialog.popup
                previousWindow?.dismiss()
                // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
                val popupWindow = PopupWindow(view, -1, -2)
                dialog.popup = popupWindow
                // ColorDrawable(0) gives the popup a fully transparent background.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                view.findViewById<View>(com.soltator.views.R.id.close)!!.setOnClickListener(ActionClickListener2(dialog, 9))
                val clickableContainer = view.findViewById<View>(com.soltator.views.R.id.clickable_container)!!
                // The container is clickable only when the dialog has an action.
                if (dialog.action != null) {
                    clickableContainer.setOnClickListener(ActionClickListener(dialog, 14))
                }
                // Gravity 48 is Gravity.TOP, so the popup sits at the top of the activity's
                // content view.
                dialog.popup!!.showAtLocation(dialog.activity.findViewById<View>(android.R.id.content), 48, 0, 0)
            }
            25 -> {
                val resultsAdapter = (target as SearchAllSoltatorFragment2).resultsAdapter
                // The adapter is changed while holding its own lock.
                synchronized(resultsAdapter) {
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
                        editor.putBoolean("display onboarding progress", false).apply()
                        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "display onboarding level up", true)
                    } else {
                        val editor: SharedPreferences.Editor = CoreApplication.instance.getWineListPreferences().edit()
                        editor.putBoolean("display onboarding level up", false).apply()
                    }
                    fragment.confettiContainer.post(b_2(fragment, 18))
                    org.greenrobot.eventbus.EventBus.getDefault().post(OnboardingRefreshEvent())
                }
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    fragment.activity!!.runOnUiThread(ListDispatchRunnable(completedCount, 1, fragment, items))
                }
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_SHOW,
                        "Type", if (fragment.onboardingGroup != null) fragment.onboardingGroup!!.title + " expanded" else "",
                        "Completed items", completedCount)
            }
            22 -> {
                val fragment = target as ProfileFragment2
                fragment.analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_ACTION,
                        "Type", if (fragment.onboardingType != null) fragment.onboardingType!!.title + " expanded" else "",
                        "Completed items", OnboardingFlow.countCompleted(fragment.onboardingType),
                        "Action", "Collapse")
            }
            21 -> {
                val listener = target as FindFriendsFragment2.ScanAdapterListener
                listener.outer.scanTracker.stop()
                // The results adapter is marked finished only once the last pending scan has
                // ended.
                FindFriendsFragment2.decrementPendingScans(listener.outer)
                val fragment = listener.outer
                if (fragment.pendingScans == 0) {
                    fragment.resultsAdapter.setFinished(true)
                }
                listener.outer.handler.post(z0_2(listener, 24))
            }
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
                                activity.supportFinishAfterTransition()
                            }
                        }
                    }
                } catch (e: IOException) {
                    activity.supportFinishAfterTransition()
                }
                try {
                    UserSession.getInstance()
                    val response = UserSession.getApi().getWineClubsPayments().execute()
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // The first element of the payments list is taken as the payment.
                            activity.wineClubPayment = (body as List<*>)[0] as WineClubPayment
                            // Returning here skips the error handling below; only a successful
                            // response with a body keeps the screen open.
                            return
                        }
                    }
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
                ParticleAnimationFactory().createSparkleAnimation(activity, activity.binding.animationContainer, false).animate()
            }
            17 -> (target as VintageLoader).adapter.notifyDataSetChanged()
            16 -> {
                val activity = target as SearchWineActivity
                // The page listener is added only when no merchant is set.
                if (activity.merchant == null) {
                    activity.viewPager.addOnPageChangeListener(SearchPageListener(activity))
                }
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                val merchant: Merchant? = activity.merchant
                val suggestionMode = activity.suggestionMode
                val pagerAdapter = SearchPagerAdapter(supportFragmentManager, activity, merchant, suggestionMode)
                activity.pagerAdapter = pagerAdapter
                activity.viewPager.setAdapter(pagerAdapter)
                // Keeps two pages on each side of the current one alive.
                activity.viewPager.setOffscreenPageLimit(2)
                // 0 is View.VISIBLE and 8 is View.GONE, so tabs show only without a merchant.
                activity.tabLayout.visibility = if (activity.merchant == null) 0 else 8
                activity.tabLayout.setupWithViewPager(activity.viewPager)
                // Custom tab views are set after setupWithViewPager, which fills the tabs from the
                // adapter.
                var index = 0
                while (index < activity.tabLayout.tabCount) {
                    val tab: TabLayout.Tab? = activity.tabLayout.getTabAt(index)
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
                    val color = androidx.core.content.ContextCompat.getColor(activity, com.soltator.android.R.color.glass_bright_40)
                    composer.color(color)
                    composer.radius(20)
                    composer.sampling(3)
                    composer.async()
                    composer.onto(activity.blurView)
                } catch (e: Exception) {
                    // The blur is only decorative; failures are ignored.
                } catch (e: Error) {
                    analytics.Analytics.getInstance().recordException(e)
                }
            }
            11 -> {
                val pendingIntent = target as com.google.firebase.messaging.c_2.a_2
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + pendingIntent.a.action + " Releasing WakeLock.")
                pendingIntent.b.d(null)
            }
            10 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val autoInit = firebaseMessaging.g
                // autoInit is read under its own lock; a flag that was set explicitly wins, and
                // when none is set the value from firebaseMessaging.a.g() is used.
                val autoInitEnabled = synchronized(autoInit) {
                    autoInit.a()
                    val enabledFlag = autoInit.c
                    enabledFlag ?: firebaseMessaging.a.g()
                }
                // firebaseMessaging.e() runs only when auto-init is enabled.
                if (autoInitEnabled) {
                    firebaseMessaging.e()
                }
            }
            9 -> (target as StateUpdater).update(false)
            8 -> {
                val serviceBundle = target as ServiceBundle
                serviceBundle.queue.execute(SurveyFragmentHolder(serviceBundle, 0))
            }
            7 -> FileLruCache.b(target as Array<File>)
            6 -> UserDataStore.b(target as Bundle)
            5 -> AnalyticsUserIDStore.a(target as String)
            4 -> {
                target as EmptyTransaction
                throw NullPointerException()
            }
            3 -> {
                target as NoOpTransaction
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            2 -> (target as Function0<*>).invoke()
            1 -> {
                val delegate = target as p_2
                val contentChangeUndefined = 0
                delegate.a.a(true)
                delegate.v(delegate.a.semanticsOwner.a(), delegate.r)
                val newSemanticsNodes: Map<Int, v1_2> = delegate.g()
                // The old scopes are copied before delegate.u is cleared, so only nodes that still
                // carry a scroll property end up with a scope again.
                val oldScrollScopes = ArrayList(delegate.u)
                delegate.u.clear()
                for (nodeId in newSemanticsNodes.keys) {
                    // Nodes with no snapshot from the previous pass have nothing to diff against
                    // and are skipped.
                    val oldNode = delegate.q[nodeId] as p_2.f_2? ?: continue
                    // nodeId comes from the keys of newSemanticsNodes, so the lookup is never
                    // null.
                    val newNode: s_2 = newSemanticsNodes[nodeId]?.a!!
                    var propertyChanged = false
                    for (entry in newNode.e) {
                        val key = entry.key
                        val scrollKey = u_2.m
                        val newlyObservingScroll: Boolean
                        if (key != scrollKey && entry.key != u_2.n) {
                            newlyObservingScroll = false
                        } else {
                            // A node already observed keeps its old scope; one seen for the first
                            // time gets a fresh scope and is treated as changed, so the scroll
                            // branch below starts observing it.
                            var scope: u1_2? = v_2.L(nodeId, oldScrollScopes)
                            if (scope != null) {
                                newlyObservingScroll = false
                            } else {
                                scope = u1_2(nodeId, delegate.u)
                                newlyObservingScroll = true
                            }
                            delegate.u.add(scope)
                        }
                        // A property counts as changed when its value differs from the old node's
                        // config, or when its scroll scope was just created.
                        if (newlyObservingScroll || entry.value != r1.l_2.a(oldNode.a, entry.key as z_2<Any?>)) {
                            val changedKey = entry.key as z_2<*>
                            val paneTitleKey = u_2.d_4
                            if (changedKey == paneTitleKey) {
                                val paneTitle = entry.value as String
                                // A title change is sent only if the old node already had a pane
                                // title; newly titled panes are announced by the pane pass after
                                // this loop.
                                if (oldNode.a.b(paneTitleKey)) {
                                    delegate.t(nodeId, 8, paneTitle)
                                }
                            } else if (changedKey == u_2.b_4 || changedKey == u_2.x) {
                                // Two content-change events of type 2048 (window content changed):
                                // one with change type 64 (the platform's state-description type)
                                // and one with 0 (undefined).
                                p_2.s(delegate, delegate.p(nodeId), 2048, 64, 8)
                                p_2.s(delegate, delegate.p(nodeId), 2048, contentChangeUndefined, 8)
                            } else if (changedKey == u_2.c_4) {
                                p_2.s(delegate, delegate.p(nodeId), 2048, 64, 8)
                                p_2.s(delegate, delegate.p(nodeId), 2048, contentChangeUndefined, 8)
                            } else {
                                val selectedKey = u_2.w
                                if (changedKey == selectedKey) {
                                    val role = r1.l_2.a(newNode.f(), u_2.q)
                                    // Role value 4 marks a tab; selection changes on tabs are announced.
                                    if (role != null && role.a == 4) {
                                        if (r1.l_2.a(newNode.f(), selectedKey) == true) {
                                            val event = delegate.c(delegate.p(nodeId), 4)
                                            val mergedNode = s_2(newNode.a_6, true)
                                            val descriptions = r1.l_2.a(mergedNode.f(), u_2.a_6)
                                            val description: String? = if (descriptions != null) {
                                                com.google.android.play.core.appupdate.d_2.q(descriptions)
                                            } else {
                                                null
                                            }
                                            val texts = r1.l_2.a(mergedNode.f(), u_2.s)
                                            val text: String? = if (texts != null) {
                                                com.google.android.play.core.appupdate.d_2.q(texts)
                                            } else {
                                                null
                                            }
                                            if (description != null) {
                                                event.contentDescription = description
                                            }
                                            if (text != null) {
                                                event.text.add(text)
                                            }
                                            delegate.q(event)
                                        } else {
                                            p_2.s(delegate, delegate.p(nodeId), 2048, contentChangeUndefined, 8)
                                        }
                                    } else {
                                        p_2.s(delegate, delegate.p(nodeId), 2048, 64, 8)
                                        p_2.s(delegate, delegate.p(nodeId), 2048, contentChangeUndefined, 8)
                                    }
                                } else if (changedKey == u_2.a_6) {
                                    val virtualId = delegate.p(nodeId)
                                    // Type 2048 with change type 4, the platform's
                                    // content-description change, carrying the new description
                                    // list.
                                    delegate.r(virtualId, 2048, 4, entry.value as List<String>)
                                } else {
                                    var newText: CharSequence = ""
                                    if (changedKey == u_2.t) {
                                        // When v_2.Z rejects the node, a plain text content change
                                        // (type 2) is sent instead of the detailed diff.
                                        if (v_2.Z(newNode)) {
                                            val oldText: CharSequence = p_2.i(oldNode.a) ?: ""
                                            val currentText: CharSequence? = p_2.i(newNode.e)
                                            if (currentText != null) {
                                                newText = currentText
                                            }
                                            val oldLength = oldText.length
                                            val newLength = newText.length
                                            // Worked example: old "hello", new "help" gives
                                            // minLength 4, startCount 3 ("hel") and endCount 0, so
                                            // removedCount is 5 - 0 - 3 = 2 and addedCount is 4 -
                                            // 0 - 3 = 1, with fromIndex 3.
                                            val minLength = if (oldLength > newLength) newLength else oldLength
                                            // Count the unchanged characters at the start and at the end of the text.
                                            var startCount = 0
                                            while (startCount < minLength && oldText[startCount] == newText[startCount]) {
                                                startCount++
                                            }
                                            var endCount = 0
                                            // The suffix scan is capped at minLength - startCount
                                            // so prefix and suffix never overlap; for old "aa" and
                                            // new "aaa" this gives startCount 2, endCount 0,
                                            // removedCount 0 and addedCount 1.
                                            while (endCount < minLength - startCount
                                                    && oldText[oldLength - 1 - endCount] == newText[newLength - 1 - endCount]) {
                                                endCount++
                                            }
                                            val removedCount = oldLength - endCount - startCount
                                            val addedCount = newLength - endCount - startCount
                                            // Type 16 is the platform's view-text-changed event,
                                            // the one that carries fromIndex, removedCount,
                                            // addedCount and beforeText.
                                            val event = delegate.c(delegate.p(nodeId), 16)
                                            event.fromIndex = startCount
                                            event.removedCount = removedCount
                                            event.addedCount = addedCount
                                            event.beforeText = oldText
                                            event.text.add(p_2.y(newText))
                                            delegate.q(event)
                                            // The detailed text event replaces the generic content
                                            // change for this entry.
                                            continue
                                        }
                                        p_2.s(delegate, delegate.p(nodeId), 2048, 2, 8)
                                    } else {
                                        val selectionKey = u_2.u
                                        if (changedKey == selectionKey) {
                                            var text = ""
                                            val annotatedText = p_2.i(newNode.e)
                                            if (annotatedText != null) {
                                                val plainText = annotatedText.a
                                                if (plainText != null) {
                                                    text = plainText
                                                }
                                            }
                                            val range = newNode.e.c(selectionKey).a
                                            // The selection start sits in the upper 32 bits of the
                                            // packed range value; the second index is read from
                                            // the same value by t1.v_2.c.
                                            delegate.q(delegate.d(delegate.p(nodeId), (range shr 32).toInt(), t1.v_2.c(range),
                                                    text.length, p_2.y(text)))
                                            delegate.u(newNode.f)
                                        } else if (changedKey == scrollKey || changedKey == u_2.n) {
                                            delegate.k(newNode.g)
                                            // Non-null here because every scroll-key entry had its
                                            // scope added to delegate.u further up in this same
                                            // iteration.
                                            val scope = v_2.L(nodeId, delegate.u)!!
                                            scope.e = r1.l_2.a(newNode.e, scrollKey)
                                            scope.f = r1.l_2.a(newNode.e, u_2.n)
                                            if (scope.isValid()) {
                                                delegate.a.snapshotObserver.a(scope, delegate.v, t_2(delegate, scope))
                                            }
                                        } else if (changedKey == u_2.k) {
                                            // A type 8 (view focused) event is sent only when the
                                            // value turns true; the content change is sent either
                                            // way.
                                            if (entry.value as Boolean) {
                                                delegate.q(delegate.c(delegate.p(newNode.f), 8))
                                            }
                                            p_2.s(delegate, delegate.p(newNode.f), 2048, contentChangeUndefined, 8)
                                        } else {
                                            val customActionsKey = r1.j_2.p
                                            if (changedKey == customActionsKey) {
                                                val newActions = newNode.e.c(customActionsKey)
                                                val oldActions = r1.l_2.a(oldNode.a, customActionsKey)
                                                // With no old actions, an empty new action list is
                                                // not a change.
                                                if (oldActions != null) {
                                                    val newLabels = LinkedHashSet<Any?>()
                                                    val newSize = newActions.size
                                                    for (index in 0 until newSize) {
                                                        newLabels.add(null)
                                                    }
                                                    val oldLabels = LinkedHashSet<Any?>()
                                                    val oldSize = oldActions.size
                                                    for (index in 0 until oldSize) {
                                                        oldLabels.add(null)
                                                    }
                                                    if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) {
                                                        propertyChanged = false
                                                        continue
                                                    }
                                                } else if (newActions.isEmpty()) {
                                                    continue
                                                }
                                                propertyChanged = true
                                            } else if (entry.value is r1.a_2) {
                                                val newAction = entry.value as r1.a_2
                                                val oldValue = r1.l_2.a(oldNode.a, entry.key as z_2<Any?>)
                                                val sameAction: Boolean
                                                // Two actions match when they are the same object,
                                                // or have equal a and are both with or both without
                                                // b.
                                                if (newAction !== oldValue) {
                                                    if (oldValue is r1.a_2) {
                                                        if (newAction.a == oldValue.a) {
                                                            val action = newAction.b
                                                            sameAction = (action != null || oldValue.b == null)
                                                                    && (action == null || oldValue.b != null)
                                                        } else {
                                                            sameAction = false
                                                        }
                                                    } else {
                                                        sameAction = false
                                                    }
                                                } else {
                                                    sameAction = true
                                                }
                                                propertyChanged = !sameAction
                                            } else {
                                                propertyChanged = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A property that the old node had and the new one lacks also counts as a change.
                    if (!propertyChanged) {
                        // Keys present only on the old node are checked just when no value change
                        // was found already.
                        propertyChanged = false
                        for (oldEntry in oldNode.a) {
                            if (!newNode.f().b(oldEntry.key as z_2<Any?>)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    if (propertyChanged) {
                        p_2.s(delegate, delegate.p(nodeId), 2048, contentChangeUndefined, 8)
                    }
                }
                // Tracked panes whose node is gone or has lost its pane title are dropped and
                // announced with type 32, using the title from the previous snapshot.
                for (paneId in delegate.p) {
                    val node: s_2? = delegate.g()[paneId]?.a
                    if (node != null && node.f().b(u_2.d_4)) {
                        continue
                    }
                    delegate.p.remove(paneId)
                    val oldPane = delegate.q[paneId] as p_2.f_2?
                    val oldConfig = oldPane?.a
                    val paneTitle: String? = if (oldConfig != null) r1.l_2.a(oldConfig, u_2.d_4) else null
                    delegate.t(paneId, 32, paneTitle)
                }
                // The snapshots are rebuilt from the current nodes and become the baseline for the
                // next pass.
                delegate.q.clear()
                for (entry in delegate.g().entries) {
                    val config = entry.value.a.f()
                    val paneTitleKey = u_2.d_4
                    // add returns true only for a pane not tracked yet, so each pane's appearance
                    // (type 16) is announced once.
                    if (config.b(paneTitleKey) && delegate.p.add(entry.key)) {
                        delegate.t(entry.key, 16, entry.value.a.e.c(paneTitleKey))
                    }
                    delegate.q[entry.key] = p_2.f_2(entry.value.a, delegate.g())
                }
                val rootNode = delegate.a.semanticsOwner.a()
                // The root snapshot is refreshed too, for the next call that passes delegate.r.
                delegate.r = p_2.f_2(rootNode, delegate.g())
                delegate.s = false
            }
            0 -> h_2.a(target as h_2)
            else -> {
                // Every id not matched above, including negative ones, lands here.
                val activity = target as UserPreferenceActivity
                activity.binding.expandableLayout.expand()
                activity.binding.headerView.animate().alpha(1.0f).start()
            }
        }
    }
}
