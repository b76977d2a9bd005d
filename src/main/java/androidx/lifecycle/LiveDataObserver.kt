/*
 * Routes each value emitted by an observed LiveData to one of many screens. The integer kind,
 * fixed at construction, picks the branch, and target is cast to the screen type that branch
 * expects. onChanged is the only entry point: it casts the incoming value to the type tied to that
 * kind, then updates views, view models, the local database or navigation on the target directly.
 * Kinds 7 to 26 each have their own branch, and every other kind falls through to the wine-club
 * preview branch. No state is kept between calls beyond the two constructor fields, so every value
 * read or written lives on the target. A kind paired with a target or value of another type fails
 * with a ClassCastException at the cast.
 */
package androidx.lifecycle

import android.content.Intent
import android.content.IntentFilter
import android.database.DatabaseUtils
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.widget.ContentLoadingProgressBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.stripe.android.paymentsheet.ui.ClickDispatcher
import app.listeners.ConfirmDialogClickListener
import com.soltator.CoreApplication
import com.soltator.activities.BaseGooglePayActivity
import com.soltator.activities.BaseWineListActivity
import com.soltator.activities.CapturePostPhotoActivity
import com.soltator.activities.EditorialArticleActivity
import com.soltator.activities.EngagementClubRatingActivity
import com.soltator.activities.OOTB
import com.soltator.activities.PostUserStoryActivity
import com.soltator.activities.RankActivity
import com.soltator.activities.SiSuActivity
import com.soltator.activities.SplashActivity
import com.soltator.activities.StoriesActivity
import com.soltator.checkout.activities.ConfirmAddressActivity
import com.soltator.databasemanager.othermodels.ActivityObjectType
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.DrinkingWindowDao
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.databasemanager.vivinomodels.UserVintageUnified
import com.soltator.databasemanager.vivinomodels.ViewToActivity
import com.soltator.databasemanager.vivinomodels.WineDao
import com.soltator.dialogfragments.NotificationDialogFragment
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.fragments.QuantityPickerBottomSheetFragment
import com.soltator.fragments.sisu.GuestUserWarningFragment
import com.soltator.fragments.sisu.UserSignInFragment
import com.soltator.fragments.sisu.UserSignupDetailsFragment
import com.soltator.jsonModels.ActivityItem
import com.soltator.jsonModels.StoryBackend
import com.soltator.jsonModels.WineClub
import com.soltator.jsonModels.WineClubOptions
import com.soltator.jsonModels.WineClubSubscriptionInfo
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.jsonModels.address.FieldError
import com.soltator.marketsection.activities.OrderHistoryActivity
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity
import com.soltator.models.InputFieldErrorModel
import com.soltator.models.ListItem
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts
import com.soltator.restmanager.vivinomodels.PickupLocation
import com.soltator.restmanager.vivinomodels.PickupLocations
import com.soltator.restmanager.vivinomodels.VintageBackend
import com.soltator.viewModels.SplashViewModel
import com.soltator.viewmodels.CapturePostPhotoViewModel
import com.soltator.viewmodels.SelectCountryViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.MixedCaseBottlesView
import com.soltator.views.R
import com.soltator.views.Util

import java.math.BigDecimal
import java.util.Locale

import app.adapters.WineClubPreviewAdapter
import checkout.BillingAddressFormActivity
import checkout.CheckedChangeListener
import app.checkout2.AddressFormBuilder
import app.checkout2.CartAnalytics
import app.analytics.AnalyticsTracker
import app.callbacks.DismissCallback
import app.ui.ReviewAdapter
import app.ui.MyWinesAdapter
import app.ui.VintageListAdapter
import app.util2.ActivityFeedStore
import app.util2.ApiResult
import app.util2.CartManager
import app.util2.MessageDialogs
import analytics.Analytics
import app.core.DatabaseHelper
import app.errors.ErrorParser
import app.events.StartMainPreference
import app.jobs.CacheUserSyncJob
import locationpicker.LocationPickerFragmentBase
import app.profile.ProfileFragment2
import app.profile.ReviewActionsFragment2
import app.feedback.MarketSettingsLoader
import app.search.filters.SortOrder
import featured.LoadStatus
import app.navigation.UiState as StoriesResult
import androidx.core.util.Pair as Pair2

// Shared observer; kind selects which screen handles the changed value.
class LiveDataObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    /**
     * Runs on each LiveData emission. The when tests kind against each branch in order, and
     * exactly one branch runs. A new kind value that is not given its own branch above the else is
     * handled by the wine-club preview code.
     */
    override fun onChanged(value: Any?) {
        when {

            kind == 7 -> {
                val activity = target as BaseGooglePayActivity
                // The value is a nullable Retrofit response; a null response shows nothing at all.
                val errorBean = value as retrofit2.Response<*>?
                if (errorBean != null) {
                    val response = ErrorParser.parseErrorResponse(errorBean)
                    // A missing parsed error object and a missing message both leave message null,
                    // which falls through to the toast below.
                    val message: String? = response?.error?.message
                    if (!message.isNullOrEmpty()) {
                        val supportFragmentManager = activity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        // Any dialog already showing under the same tag is removed in the same
                        // transaction, so repeated error emissions leave one dialog instead of
                        // stacking them.
                        val prev = activity.supportFragmentManager.findFragmentByTag("quoteErrorDialog")
                        if (prev != null) {
                            transaction.remove(prev)
                        }
                        // The removal of the old dialog and the showing of the new one are
                        // committed together by show, and that transaction is recorded on the back
                        // stack.
                        transaction.addToBackStack(null)
                        NotificationDialogFragment.newInstance(1, activity.getString(R.string.error), message)
                            .show(transaction, "quoteErrorDialog")
                    }
                    else {
                        // An error with no message text still gives feedback, as a generic error
                        // toast.
                        CoreApplication.showToast(R.string.error)
                    }
                }
            }

            kind == 8 -> {
                // The value is the chosen SortOrder. This branch turns it into an SQL ORDER BY
                // fragment and hands both the order and the fragment to the list adapter.
                val activity = target as BaseWineListActivity
                val selected = value as SortOrder
                val listFragment = activity.wineListFragment
                val viewModel = listFragment.adapter
                // sortType is set before sortOrder, and both are set on every emission, even when
                // the same order is picked again.
                viewModel.sortType = selected
                // This is the fallback fragment for every ordinal without a case below, including
                // ordinal 0. It is the value returned by getWineListTitle.
                val defaultSortOrder = activity.getWineListTitle()

                // The cases match on enum position, so reordering the SortOrder constants changes
                // which SQL each option gets.
                val sortExpression = when (selected.ordinal) {
                    // Sorts by price ascending with unpriced rows last. "X IS NULL" is 0 for
                    // priced rows and 1 for null ones, so prices 12, null and 8 sort as 8, 12,
                    // null.
                    1 -> StringBuilder(" ").append(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI)
                        .append(" IS NULL, ").append(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI).append(" ASC")
                        .toString()
                    // Sorts by price descending with no null handling. SQLite treats NULL as lower
                    // than any value, so under DESC unpriced rows end up last.
                    2 -> StringBuilder(" ").append(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI)
                        .append(" DESC").toString()
                    // Highest average community rating first, with no tie-breaker.
                    3 -> "${UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING} DESC"
                    // Highest review rating first, with no tie-breaker.
                    4 -> "${UserVintageUnified.CustomColumns.REVIEW_RATING} DESC"
                    // This chains eight MyWinesAdapter.buildSortCase terms over section, winery, wine and
                    // vintage year, each column appearing twice with different flag values. The
                    // last call alone passes true as the final flag, and the result is used as-is
                    // as an ORDER BY fragment.
                    5 -> StringBuilder(" ").append(
                        MyWinesAdapter.buildSortCase(
                            UserVintageUnified.CustomColumns.SECTION.name, true, false,
                            false
                        )
                    )
                        .append(
                            MyWinesAdapter.buildSortCase(
                                "WINERY_NAME_UNI", true, false, false
                            )
                        )
                        .append(
                            MyWinesAdapter
                                .buildSortCase(
                                    "WINE_NAME_UNI", true, false, false
                                )
                        )
                        .append(
                            MyWinesAdapter.buildSortCase(
                                "VINTAGE_YEAR_UNI", false, false, false
                            )
                        )
                        .append(
                            MyWinesAdapter.buildSortCase(
                                UserVintageUnified.CustomColumns.SECTION
                                    .name, true, true, false
                            )
                        )
                        .append(MyWinesAdapter.buildSortCase("WINERY_NAME_UNI", true, true, false))
                        .append(
                            MyWinesAdapter
                                .buildSortCase(
                                    "WINE_NAME_UNI",
                                    true, true, false
                                )
                        )
                        .append(
                            MyWinesAdapter.buildSortCase("VINTAGE_YEAR_UNI", false, true, true)
                        )
                        .toString()
                    // Fixed ranking of drinking-window sections. Each localized section label is
                    // SQL-escaped and mapped to a number from -1 to -5, so under DESC the order is
                    // too late (-1), drink now (-2), within window (-3), too early (-4), then
                    // unknown (-5).
                    6 -> {
                        // Because the comparison uses the localized strings, it only matches
                        // sections stored with that same text. Any other section stays text in
                        // ELSE, and SQLite ranks text above every number, so under DESC those rows
                        // come first. Ties break on the drinking-window end year ascending, then
                        // on user-vintage creation time ascending. The D. and UV. prefixes have to
                        // match the aliases of the query that consumes this fragment.
                        StringBuilder(" CASE ").append(" WHEN ").append(UserVintageUnified.CustomColumns.SECTION)
                            .append(" = ")
                            .append(
                                DatabaseUtils.sqlEscapeString(activity.getString(soltator.web.app.R.string.too_late_section))
                            )
                            .append(" THEN -1 ").append(" WHEN ").append(UserVintageUnified.CustomColumns.SECTION).append(" = ")
                            .append(
                                DatabaseUtils.sqlEscapeString(
                                    activity.getString(
                                        soltator.web.app.R.string.drink_now_section
                                    )
                                )
                            )
                            .append(" THEN -2 ").append(" WHEN ").append(UserVintageUnified.CustomColumns.SECTION).append(" = ")
                            .append(
                                DatabaseUtils.sqlEscapeString(
                                    activity.getString(
                                        soltator.web.app.R.string.within_drinking_window_section
                                    )
                                )
                            )
                            .append(" THEN -3 ").append(" WHEN ").append(UserVintageUnified.CustomColumns.SECTION).append(" = ")
                            .append(
                                DatabaseUtils.sqlEscapeString(
                                    activity.getString(
                                        soltator.web.app.R.string.too_early_section
                                    )
                                )
                            )
                            .append(" THEN -4 ").append(" WHEN ").append(UserVintageUnified.CustomColumns.SECTION).append(" = ")
                            .append(
                                DatabaseUtils.sqlEscapeString(
                                    activity.getString(
                                        soltator.web.app.R.string.unknown_section
                                    )
                                )
                            )
                            .append(" THEN -5 ").append(" ELSE ").append(UserVintageUnified.CustomColumns.SECTION)
                            .append(" END DESC, ").append("D.").append(
                                DrinkingWindowDao.Properties.End_year.columnName
                            ).append(" ASC").append(", ")
                            .append("UV.").append(UserVintageDao.Properties.Created_at.columnName)
                            .append(" ASC").toString()
                    }
                    // Rows with a vintage year sort by that year, descending. Rows whose year is
                    // null or empty come after them, ranked by the wine's vintage type: type 0
                    // gives -1, type 1 or 2 gives -2, and a null type gives -3. For example: 2019,
                    // 2015, a yearless type-0 wine, then a yearless type-2 wine. A yearless row
                    // with any other type falls to ELSE and sorts by its empty or null year.
                    7 -> {
                        val vintageType = WineDao.Properties.Vintage_type
                        StringBuilder(" CASE  WHEN ((VINTAGE_YEAR_UNI IS NULL OR VINTAGE_YEAR_UNI = '') AND (W.")
                            .append(vintageType.columnName)
                            .append(" IS NULL)) THEN -3  WHEN ((VINTAGE_YEAR_UNI IS NULL OR VINTAGE_YEAR_UNI = '') AND (W.")
                            .append(vintageType.columnName).append(" = 1 OR W.").append(vintageType.columnName)
                            .append(" = 2)) THEN -2  WHEN ((VINTAGE_YEAR_UNI IS NULL OR VINTAGE_YEAR_UNI = '') AND (W.")
                            .append(vintageType.columnName)
                            .append(" = 0)) THEN -1  ELSE VINTAGE_YEAR_UNI END DESC").toString()
                    }
                    else -> defaultSortOrder
                }

                viewModel.sortOrder = sortExpression
                // A SortOrder whose labelResId is 0 has no label. The title is cleared instead of
                // looking up resource id 0, which getString would reject with an exception.
                if (selected.labelResId != 0) {
                    activity.setActionBarTitle(activity.resources.getString(selected.labelResId))
                } else {
                    activity.setActionBarTitle("")
                }
            }

            kind == 9 -> {
                val activity = target as CapturePostPhotoActivity
                // Only the first CapturePermissionEvent constant (ordinal 0) does anything. It
                // reloads images in the media page when that fragment exists; every other event is
                // ignored here.
                val event = value as CapturePostPhotoViewModel.CapturePermissionEvent
                if (event.ordinal == 0) {
                    activity.pagerAdapter.mediaFragment?.loadImages()
                }
            }

            kind == 10 -> {
                val activity = target as EditorialArticleActivity
                val status = value as LoadStatus?
                when (status) {
                    LoadStatus.RUNNING -> {
                        activity.binding.progressBar.visibility = View.VISIBLE
                    }
                    // On failure the screen hides its spinner and closes itself with the
                    // transition-aware finish. It logs a warning instead of showing an error.
                    LoadStatus.FAILED -> {
                        activity.binding.progressBar.visibility = View.GONE
                        activity.supportFinishAfterTransition()
                        Log.w(
                            "EditorialArticleActivity",
                            "No valid article was returned - perhaps the article conditions are not met ?"
                        )
                    }
                    else -> {
                        // A null status, or any status other than RUNNING and FAILED, only hides
                        // the spinner.
                        activity.binding.progressBar.visibility = View.GONE
                    }
                }
            }

            kind == 11 -> {
                val activity = target as EngagementClubRatingActivity
                val response = value as MixedCaseWithCosts?
                activity.wineClub = response
                if ((null != activity.wineClub) && (null != activity.wineClub!!.contents)
                    && (activity.wineClub!!.contents.isNotEmpty())
                ) {
                    activity.binding.mixedCaseBottlesView.visibility = View.VISIBLE
                    activity.binding.realtimeBlur.visibility = View.VISIBLE
                    activity.binding.disclaimer.visibility = View.VISIBLE
                    val entries = java.util.ArrayList<Pair2<Uri?, Int>>()
                    for (mixedContent in activity.wineClub!!.contents) {
                        // Each content item must carry a vintage and an image with variations; the
                        // !! assertions throw when one is missing.
                        val vintage: VintageBackend = mixedContent.item.vintage!!
                        val type_id: com.soltator.databasemanager.othermodels.WineType? = vintage.wine?.type_id
                        // Fallback bottle drawable, chosen from the wine type, kept beside each
                        // image for when no URL is usable.
                        val defaultBottleResId = VintageListAdapter.getBottleResId(type_id)
                        val bottleLarge = vintage.image!!.variations!!.bottle_large
                        // The large bottle image is used only when present and accepted by
                        // URLUtil.isValidUrl. Otherwise the pair carries null beside the fallback
                        // resource id.
                        val image: Uri? = if (null != bottleLarge && URLUtil.isValidUrl(bottleLarge.toString()))
                            vintage.image!!.variations!!.bottle_large else null
                        entries.add(Pair2(image, defaultBottleResId))
                    }
                    // The case size follows option2BottleCount: exactly 12 selects TWELVE, and any
                    // other count, such as 6 or 24, selects SIX.
                    activity.binding.mixedCaseBottlesView.setBottles(
                        entries,
                        if (activity.option2BottleCount == 12) MixedCaseBottlesView.BottleQuantity.TWELVE
                        else MixedCaseBottlesView.BottleQuantity.SIX
                    )
                    // Taps on the bottle preview are routed back to the activity through
                    // ClickDispatcher.
                    activity.binding.mixedCaseBottlesView.setOnClickListener(ClickDispatcher(activity, 8))
                } else {
                    activity.binding.imageViewFailedState.visibility = View.VISIBLE
                }
            }

            kind == 12 -> {
                val activity = target as PostUserStoryActivity
                // The value must be a non-null Boolean. True shows the action bar and false hides
                // it; either step is skipped when the activity has no action bar.
                val show = value as Boolean
                if (show) {
                    val supportActionBar: ActionBar? = activity.supportActionBar
                    supportActionBar?.show()
                } else {
                    val supportActionBar2: ActionBar? = activity.getSupportActionBar()
                    supportActionBar2?.hide()
                }
            }

            kind == 13 -> {
                val activity = target as RankActivity
                // Only FAILED does anything, showing the offline error. RUNNING, any other status
                // or null leave the screen unchanged.
                val status = value as LoadStatus?
                if (status === LoadStatus.FAILED) {
                    activity.showOfflineError()
                }
            }

            kind == 14 -> {
                val activity = target as SplashActivity
                val startDestination = value as SplashViewModel.StartDestination
                // Each StartDestination ordinal is one startup outcome. Ordinals 0 and 1 hand off
                // to another activity and finish the splash; 2 to 6 act in place; any other
                // ordinal only reaches the receiver registration below.
                when (startDestination.ordinal) {
                    0 -> {
                        val intentOotb = Intent(activity, OOTB::class.java)
                        // Any URI the splash was opened with is copied onto the next intent, so
                        // the next screen receives the same data.
                        val data = activity.intent.data
                        if (data != null) {
                            intentOotb.data = data
                        }
                        activity.startActivity(intentOotb)
                        // The fade pair is applied right after startActivity so it governs this
                        // particular transition.
                        activity.overridePendingTransition(
                            soltator.web.app.R.anim.ootb_fadein,
                            soltator.web.app.R.anim.ootb_fadeout
                        )
                        activity.finish()
                    }
                    1 -> {
                        val intentSisu = Intent(activity, SiSuActivity::class.java)
                        // Same URI hand-off as ordinal 0, but to the sign-in/sign-up screen.
                        val data2 = activity.intent.data
                        if (data2 != null) {
                            intentSisu.data = data2
                        }
                        activity.startActivity(intentSisu)
                        activity.overridePendingTransition(
                            soltator.web.app.R.anim.ootb_fadein,
                            soltator.web.app.R.anim.ootb_fadeout
                        )
                        activity.finish()
                    }
                    2 -> {
                        val viewModel = activity.viewModel
                        // Market settings and carts are refreshed first. Then registration step 4
                        // is written to preferences with apply, which commits in the background,
                        // and finally the upgrade flow starts with false.
                        MarketSettingsLoader.refreshMarketSettings()
                        CartManager.loadCarts(null)
                        viewModel.prefs.edit().putInt("registration_step", 4).apply()
                        viewModel.startUpgradeFlow(false)
                    }
                    3 -> {
                        // Expired login: a non-cancelable alert whose only way out is the OK
                        // button. The dialog is stored on the activity so the activity keeps a
                        // reference to it.
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(soltator.web.app.R.string.login_expired_title)
                        builder.setMessage(soltator.web.app.R.string.login_expired_message)
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            android.R.string.ok,
                            ConfirmDialogClickListener(activity, 1)
                        )
                        builder.setIcon(android.R.drawable.ic_dialog_alert)
                        val alertDialog = builder.create()
                        activity.dialog = alertDialog
                        alertDialog.show()
                    }
                    4 -> {
                        // The sync job is told whether the splash was started with a data URI:
                        // true when intent.data is non-null.
                        CacheUserSyncJob.submitSyncTask(activity, activity.intent.data != null)
                    }
                    5 -> {
                        activity.continueStartup()
                    }
                    6 -> {
                        // The loading view is shown and the start-main event is handled directly
                        // on this thread. finish only requests closing and does not stop
                        // execution, so the start_main_activity preference is still removed
                        // afterwards.
                        activity.binding.loadingView.visibility = View.VISIBLE
                        activity.onEventMainThread(StartMainPreference())
                        activity.finish()
                        activity.preferences.edit().remove("start_main_activity").apply()
                    }
                    else -> {
                    }
                }
                // The receiver is registered after every emission, including the empty else case;
                // any earlier registration is removed first so it is only registered once.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.receiver)
                LocalBroadcastManager.getInstance(activity).registerReceiver(
                    activity.receiver,
                    IntentFilter("SPLASH_FINISH_FROM_RedirectActivity")
                )
            }

            kind == 15 -> {
                val activity = target as StoriesActivity
                // Success appends a page of stories to the feed and stores each one locally. Error
                // only stops the spinners and may close the screen. Any other UiState is ignored.
                val response = value as StoriesResult<*>
                when (response) {

                    is StoriesResult.Success<*> -> {
                        (activity.binding.progressBar as ContentLoadingProgressBar).hide()
                        activity.footerProgress.hide()
                        // The paging offset advances by a fixed 25 per successful page, whatever
                        // number of stories actually arrived.
                        activity.offset += 25
                        // The success payload must be a non-null list of StoryBackend; a null
                        // payload throws here.
                        val storyBackends: List<StoryBackend> =
                            (response.data as List<StoryBackend>?)!!
                        val model = activity.viewModel
                        val activityItems: MutableList<ActivityItem> = java.util.ArrayList()
                        // All database writes run inside one non-exclusive transaction.
                        // runCatching captures any exception, so the UI update below still runs
                        // with the items gathered before the failure.
                        val result = runCatching {
                            DatabaseHelper.beginNonExclusiveTransaction()
                            for (storyBackend in storyBackends) {
                                // A story without an activity is reported to analytics as an
                                // exception and skipped, so it never reaches the adapter.
                                if (storyBackend.activity == null) {
                                    val t = Throwable("Story is missing activity")
                                    Analytics.getInstance().recordException(t)
                                }
                                else {
                                    // An activity already stored locally supplies the object type,
                                    // ids and timestamp. Otherwise they come from the story
                                    // itself, with type story.
                                    val localActivity =
                                        DatabaseHelper.getActivityDao2()
                                            .load(storyBackend.activity!!.id)
                                    val activityItem = ActivityItem()
                                    activityItem.setObject(storyBackend)
                                    if (localActivity != null) {
                                        activityItem.object_type = localActivity.object_type
                                        activityItem.object_id = localActivity.object_id.toLong()
                                        activityItem.subject_id = localActivity.subject_id.toLong()
                                        activityItem.occurred_at = localActivity.created_at
                                    } else {
                                        activityItem.object_type = ActivityObjectType.story
                                        activityItem.object_id = storyBackend.id
                                        activityItem.subject_id = storyBackend.userId
                                        activityItem.occurred_at = storyBackend.createdAt
                                    }
                                    // The id, user context and statistics always come from the
                                    // story's activity, whether or not a local row exists.
                                    activityItem.id = storyBackend.activity!!.id
                                    activityItem.user_context =
                                        storyBackend.activity!!.user_context
                                    activityItem.statistics = storyBackend.activity!!.statistics
                                    // Each item is saved under the USER view type before the
                                    // existing local row is refreshed.
                                    ActivityFeedStore.saveActivityItem(
                                        activityItem,
                                        ViewToActivity.ViewType.USER
                                    )
                                    if (localActivity != null) {
                                        // The existing local activity gets its statistics reloaded
                                        // from the statistics table by its own id and is then
                                        // written back.
                                        localActivity.setActivityStatistics(
                                            DatabaseHelper.getActivityStatisticsDao2()
                                                .load(localActivity.id)
                                        )
                                        localActivity.update()
                                    }
                                    activityItems.add(activityItem)
                                }
                            }
                            // Reached only when the whole loop finished without throwing.
                            DatabaseHelper.setTransactionSuccessful()
                        }
                        // Exactly one endTransaction call runs. A failed result logs the message
                        // and ends the transaction here; a successful result ends it in the check
                        // below.
                        val exception: Throwable? = result.exceptionOrNull()
                        if (exception != null) {
                            Log.e(model.logTag, "Exception while updating DB! Error:" + exception.message)
                            DatabaseHelper.endTransaction()
                        }

                        if (result.isSuccess) {
                            DatabaseHelper.endTransaction()
                        }

                        // Items collected before any exception are still shown, even when the
                        // transaction did not complete.
                        for (activityItem in activityItems) {
                            activity.adapter.addItem(activityItem)
                        }
                        // The inserted range is computed after adding. With 10 items before and 5
                        // added, itemCount is 15, so the range starts at 10 with length 5.
                        activity.adapter.notifyItemRangeInserted(
                            activity.adapter.itemCount - activityItems.size,
                            activityItems.size
                        )
                        // A feed that is still empty after a successful load closes the screen.
                        if (activity.adapter.itemCount == 0) {
                            activity.supportFinishAfterTransition()
                        }

                    }

                    is StoriesResult.Error -> {
                        // On error the screen closes only when nothing has been loaded yet. An
                        // error on a later page keeps the stories already shown.
                        activity.footerProgress.hide()
                        (activity.binding.progressBar as ContentLoadingProgressBar).hide()
                        if (activity.adapter.itemCount == 0) {
                            activity.supportFinishAfterTransition()
                        }
                    }

                    else -> {
                    }
                }
            }

            kind == 16 -> {
                val activity = target as BillingAddressFormActivity
                val result = value as ApiResult<*>
                // Loading ends on every result. Success builds the billing address form and
                // decides whether to offer and tick the same-as-delivery checkbox. Failure shows
                // an error dialog.
                activity.setLoading(false)
                if (result is ApiResult.Success<*>) {
                    val addressFormat = result.body as AddressFormat?
                    val country = activity.selectedCountry
                    // Saved address data from the intent is passed to the form builder only when
                    // the selected country equals the initial country, ignoring case. After
                    // switching countries the form is built without it.
                    activity.addressForm = AddressFormBuilder(
                        activity, country, addressFormat, activity.binding.billingAddressContainer, false,
                        if (activity.initialCountry.equals(country, ignoreCase = true)) activity.addressIntentData else null
                    )
                    // Applies when the server returned prefill data and the intent carried a saved
                    // card's last4. The card customer is then cleared in both the prefill and the
                    // intent data, the saved card is shown, and an informational dialog explains
                    // it. The prefill must have a billing part, or the !! throws.
                    if (null != addressFormat && null != addressFormat.prefill && !activity.addressIntentData.customer?.last4.isNullOrEmpty()
                    ) {
                        addressFormat.prefill!!.billing!!.customer = null
                        activity.addressIntentData.customer = null
                        activity.showSavedCard()
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(com.soltator.checkout.R.string.payment_information)
                        builder.setMessage(com.soltator.checkout.R.string.since_your_delivery_address_has_changed_)
                        builder.setNegativeButton(android.R.string.ok, null)
                        builder.create().show()
                    }

                    // The form is initialized before the dismiss listener is attached.
                    activity.addressForm.initializeForm()
                    activity.addressForm.listener = DismissCallback(activity, 21)
                    activity.binding.addressFormContainer.visibility = View.VISIBLE
                    activity.binding.sameAsDeliveryContainer.visibility = View.GONE
                    // The checkbox listener is detached before setChecked(false), so the reset
                    // does not fire the change handler. It is attached again only if the checkbox
                    // is offered further down.
                    activity.binding.sameAsDeliveryCheckbox.setOnCheckedChangeListener(null)
                    activity.binding.billingAddressContainer.visibility = View.VISIBLE
                    activity.binding.sameAsDeliveryCheckbox.setChecked(false)

                    // Every required billing field that is enabled must have a value.
                    val formBuilder = activity.addressForm
                    var requiredFieldsFilled = true
                    val format = formBuilder.addressFormat
                    // Groups come from the billing display fields, and only when the format has a
                    // fields map. With no format or no groups the scan is skipped and
                    // requiredFieldsFilled stays true.
                    val groups = if (format != null && format.fields != null) format.display_fields?.billing?.groups else null
                    if (format != null && groups != null) {
                        val data = formBuilder.prefillData
                        // The values checked are the prefill shipping fields, or the billing
                        // fields when there are no shipping fields. With no prefill data at all,
                        // every enabled required field counts as empty.
                        val values: HashMap<String, String>? =
                            if (data != null) data.shippingFields ?: data.billingFields else null
                        groupLoop@ for (group in groups) {
                            for (fieldKey in group.fields) {
                                if (format.fields.containsKey(fieldKey)) {
                                    val field = format.fields[fieldKey]
                                    if (field != null && field.required) {
                                        var enabled = true
                                        val conditions = field.enable_by_fields_and_values
                                        // A field is enabled only if every condition passes. A
                                        // condition passes when its field has a view in the form,
                                        // has a value, and that value lowercased is in the allowed
                                        // list. For example, allowed ["us"] with value "US"
                                        // passes, while a missing value disables the field.
                                        // Allowed values are compared as given, without
                                        // lowercasing.
                                        if (conditions != null && !conditions.isEmpty()) {
                                            for (condition in field.enable_by_fields_and_values) {
                                                if (formBuilder.findFieldView(condition.field) != null && values != null
                                                    && values.containsKey(condition.field)
                                                ) {
                                                    val allowedValues = condition.values
                                                    if (allowedValues != null && !allowedValues.isEmpty()
                                                        && ArrayList(condition.values)
                                                            .contains(values[condition.field]!!.lowercase(Locale.getDefault()))
                                                    ) {
                                                        continue
                                                    }
                                                }
                                                enabled = false
                                                break
                                            }
                                        }
                                        // The first enabled required field with an empty or
                                        // missing value ends both loops through the groupLoop
                                        // label.
                                        if (enabled && TextUtils.isEmpty(
                                                if (values != null && values.containsKey(fieldKey)) values[fieldKey] else null
                                            )
                                        ) {
                                            requiredFieldsFilled = false
                                            break@groupLoop
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (requiredFieldsFilled) {
                        activity.binding.sameAsDeliveryContainer.visibility = View.VISIBLE
                        val form = activity.addressForm
                        val data = form.prefillData
                        // sameAsDelivery starts true, so with no prefill data the box is ticked
                        // and the billing container is hidden.
                        var sameAsDelivery = true
                        if (data != null) {
                            val values: HashMap<String, String>? = data.shippingFields ?: data.billingFields
                            // The prefill's fieldErrors map is the comparison source here. Any
                            // non-empty entry whose key is missing from values, or holds a
                            // different value there, turns sameAsDelivery off. When values is null
                            // nothing is compared, so it stays true.
                            val deliveryValues = data.fieldErrors
                            if (deliveryValues != null) {
                                if (values != null) {
                                    for (key in deliveryValues.keys) {
                                        val deliveryValue = form.prefillData.fieldErrors[key]
                                        if (!TextUtils.isEmpty(deliveryValue)
                                            && !(values.containsKey(key) && deliveryValue == values[key])
                                        ) {
                                            sameAsDelivery = false
                                            break
                                        }
                                    }
                                }
                            } else if (data.billingFields != null) {
                                // Used only when fieldErrors is null and billing fields exist. The
                                // same enablement rules are applied again, but this scan does not
                                // stop early. entered tracks whether values hold every enabled
                                // required field; billingComplete tracks whether the billing
                                // fields do.
                                var billingComplete = true
                                var entered = true
                                val billingFormat = form.addressFormat
                                val billingGroups = if (billingFormat != null && billingFormat.fields != null)
                                    billingFormat.display_fields?.billing?.groups else null
                                if (billingFormat != null && billingGroups != null) {
                                    for (group in billingGroups) {
                                        for (fieldKey in group.fields) {
                                            if (billingFormat.fields.containsKey(fieldKey)) {
                                                val field = billingFormat.fields[fieldKey]
                                                if (field != null && field.required) {
                                                    var enabled = true
                                                    val conditions = field.enable_by_fields_and_values
                                                    if (conditions != null && !conditions.isEmpty()) {
                                                        for (condition in field.enable_by_fields_and_values) {
                                                            if (form.findFieldView(condition.field) != null && values != null
                                                                && values.containsKey(condition.field)
                                                            ) {
                                                                val allowedValues = condition.values
                                                                if (allowedValues != null && !allowedValues.isEmpty()
                                                                    && ArrayList(condition.values)
                                                                        .contains(values[condition.field]!!.lowercase(Locale.getDefault()))
                                                                ) {
                                                                    continue
                                                                }
                                                            }
                                                            enabled = false
                                                            break
                                                        }
                                                    }
                                                    if (enabled) {
                                                        if (TextUtils.isEmpty(
                                                                if (values != null && values.containsKey(fieldKey)) values[fieldKey] else null
                                                            )
                                                        ) {
                                                            entered = false
                                                        }
                                                        if (TextUtils.isEmpty(
                                                                if (form.prefillData.billingFields.containsKey(fieldKey))
                                                                    form.prefillData.billingFields[fieldKey] else null
                                                            )
                                                        ) {
                                                            billingComplete = false
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A complete billing address unticks the box; otherwise the box
                                // follows entered. For example, billing missing a postcode while
                                // values hold every field gives true, and both incomplete gives
                                // false.
                                sameAsDelivery = if (billingComplete) false else entered
                            }
                        }
                        activity.binding.billingAddressContainer.visibility =
                            if (sameAsDelivery) View.GONE else View.VISIBLE
                        activity.binding.sameAsDeliveryCheckbox.setChecked(sameAsDelivery)
                        // The listener is attached only after setChecked, so the programmatic tick
                        // does not trigger it.
                        activity.binding.sameAsDeliveryCheckbox.setOnCheckedChangeListener(CheckedChangeListener(activity, 0))
                    }
                }
                else {
                    // Any non-success result is treated as a Failure, and its message becomes the
                    // dialog text.
                    MessageDialogs.showErrorDialog(
                        activity,
                        (result as ApiResult.Failure).message
                    )
                }
            }

            kind == 17 -> {
                val activity = target as ConfirmAddressActivity
                // A non-empty error list renders one row per error and logs a validation event. A
                // null or empty list means the address passed, so the screen returns RESULT_OK and
                // closes.
                val errors = value as List<FieldError>?
                if (null != errors && errors.isNotEmpty()) {
                    val errorBuilder = StringBuilder()
                    val fields = HashSet<String>()
                    for (error in errors) {
                        // Each row is inflated with a null parent, so its layout params are set by
                        // hand: full width, wrap height, and a 4 dp margin on every side converted
                        // to pixels.
                        val errorMessage = LayoutInflater.from(
                            activity
                        ).inflate(
                            R.layout.field_error_item_view,
                            null
                        ) as TextView
                        val params =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        val margin: Int =
                            Util.dpToPx(
                                activity.baseContext,
                                4.0f
                            )
                        params.setMargins(margin, margin, margin, margin)
                        errorMessage.layoutParams = params
                        errorMessage.text = error.message
                        activity.binding.containerErrorFields.addView(errorMessage)
                        // Field names go into a set, so a field with several errors is reported
                        // once. Two errors on zip give two rows but Fields [zip].
                        fields.add(error.field)
                        // Only non-empty messages join the analytics text, each followed by a
                        // newline.
                        if (!TextUtils.isEmpty(error.message)) {
                            errorBuilder.append(error.message).append("\n")
                        }
                    }

                    // analyticsType is stored on the activity and sent as Type: Delivery when the
                    // screen is for shipping, Billing otherwise.
                    activity.analyticsType = if (activity.isShipping) "Delivery" else "Billing"
                    CartAnalytics.logCartEvent(
                        activity.cart,
                        AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW,
                        "Error",
                        errorBuilder.toString(),
                        "Fields",
                        ArrayList(fields),
                        "Type",
                        activity.analyticsType
                    )
                } else {
                    activity.setResult(android.app.Activity.RESULT_OK)
                    activity.supportFinishAfterTransition()
                }
            }

            kind == 18 -> {
                val fragment = target as LocationPickerFragmentBase
                // The emitted pickup list must be non-null. Both the marker list and the map are
                // rebuilt while holding the locks on the fragment and on its marker list, in that
                // order.
                val pickupLocations = value as PickupLocations?
                val placesClient = fragment.mapController
                val locations: List<PickupLocation> = pickupLocations!!.pickupLocations
                synchronized(fragment) {
                    synchronized(
                        fragment.markers
                    ) {
                        fragment.markers.clear()
                        placesClient.clear()
                        for (pickupLocation in locations) {
                            // Each location becomes a marker at its coordinates, titled with its
                            // name and drawn with the deselected pin bitmap. The location id is
                            // stored as the marker tag.
                            val latLng = LatLng(
                                pickupLocation.location.latitude,
                                pickupLocation.location.longitude
                            )
                            val options = MarkerOptions()
                            options.position(latLng)
                            options.title(pickupLocation.name)
                            options.icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    fragment.deselectedPin
                                )
                            )
                            // addMarker is asserted to return a marker; a null result throws.
                            val marker = placesClient.addMarker(options)
                            marker!!.setTag(pickupLocation.id)
                            fragment.markers.add(marker)
                        }
                        // Marker 0 is highlighted only after every marker has been added, matching
                        // the pager reset to page 0 below.
                        fragment.highlightMarkerAt(0)
                    }
                }

                val newData: List<PickupLocation> = pickupLocations.pickupLocations
                // The pager adapter is emptied immediately and given the new list on a later pass
                // through post. Meanwhile the current page is set to 0 and the empty-state card is
                // shown only when there are no locations.
                fragment.pageAdapter.setLocations(ArrayList<PickupLocation>())
                (fragment.binding.pager as ViewPager2).post { fragment.pageAdapter.setLocations(newData) }
                (fragment.binding.pager as ViewPager2).currentItem = 0
                (fragment.binding.container as CardView).visibility =
                    if (pickupLocations.pickupLocations
                            .isEmpty()
                    ) View.VISIBLE else View.GONE
                // Each emission logs one map-view event carrying the number of locations.
                AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_SHOW,
                    "Type",
                    "Map",
                    "Locations number",
                    pickupLocations.pickupLocations.size,
                    "Relay option",
                    "geo"
                )
            }

            kind == 19 -> {
                val activity = target as SelectCountryAndStateWithSearchDialogFragment
                // The country list must be non-null. Each country becomes a non-header ListItem
                // with name and code, section headers are inserted by the view model helper, and
                // the result is appended to cities.
                val countries = value as List<Country>?
                activity.cities.addAll(
                    SelectCountryViewModel.addSectionHeaders(
                        ArrayList(countries!!.map { country ->
                            ListItem(
                                false,
                                country.name,
                                country.code
                            )
                        })
                    )
                )
                // When a COUNTRY_KEY argument is present, a current-location item goes to position
                // 0 and the matching country to position 1, pushing the rest down. The lookup
                // reads the view model's countries LiveData rather than the emitted list and
                // requires a match, or the !! throws.
                if (!activity.arguments?.getString(
                        "COUNTRY_KEY"
                    ).isNullOrEmpty()
                ) {
                    activity.cities.add(
                        0,
                        ListItem(
                            true,
                            activity.getString(R.string.current_location)
                        )
                    )
                    val countryCode = activity.arguments?.getString("COUNTRY_KEY")
                    val country = activity.viewModel!!.countries.value!!.find { it.code == countryCode }!!
                    activity.cities.add(
                        1,
                        ListItem(false, country.name!!, country.code!!)
                    )
                }

                // A full refresh is used because items were inserted at several positions.
                activity.countryOrStateAdapter!!.notifyDataSetChanged()
            }

            kind == 20 -> {
                val fragment = target as ProfileFragment2
                // The subscription, possibly null, is stored before the header refresh is
                // scheduled, so the refresh reads the new value.
                fragment.wineClubSubscription = value as WineClubSubscriptionInfo?
                fragment.scheduleHeaderRefresh()
            }

            kind == 21 -> {
                val fragment = target as QuantityPickerBottomSheetFragment
                // RUNNING leaves the loading group as it is. Every other status, including null,
                // hides it.
                val status = value as LoadStatus?
                when (status) {
                    LoadStatus.RUNNING -> {

                    }
                    else -> {
                        fragment.binding.loadingGroup.visibility = View.GONE
                    }
                }
            }

            kind == 22 -> {
                val fragment = target as ReviewActionsFragment2
                // Every key must be a ShareNetwork. A value counts as enabled only when it equals
                // Boolean TRUE, so false, null or any non-Boolean gives false.
                val statuses = value as Map<*, *>
                for (channel in statuses.keys) {
                    val notificationChannel = channel as ReviewAdapter.ShareNetwork
                    val enabledValue: Boolean = java.lang.Boolean.TRUE == statuses[channel]
                    fragment.adapter.setShared(notificationChannel, enabledValue)
                }
            }

            kind == 23 -> {
                val fragment = target as com.soltator.fragments.sisu.GuestUserWarningFragment
                // The value must be non-null; true shows groupOne and false removes it from
                // layout.
                val isVisible = value as Boolean?
                if (isVisible!!) {
                    fragment.binding.groupOne.visibility = View.VISIBLE
                } else {
                    fragment.binding.groupOne.visibility = View.GONE
                }
            }

            kind == 24 -> {
                val fragment = target as UserSignInFragment
                // The emitted model must be non-null. A fresh InputFieldErrorModel with the same
                // four fields is handed to the view, not the emitted instance.
                val inputFieldErrorModel = value as InputFieldErrorModel?
                fragment.binding.imageView1.enableErrorMessage(
                    InputFieldErrorModel(
                        inputFieldErrorModel!!.errorMessageType,
                        inputFieldErrorModel.errorString,
                        inputFieldErrorModel.errorClickable,
                        inputFieldErrorModel.clickablePatternType
                    )
                )
            }

            kind == 25 -> {
                val fragment = target as UserSignupDetailsFragment
                val isVisible = value as Boolean
                // INVISIBLE rather than GONE, so the hidden group keeps its layout space.
                fragment.binding.screenGroup.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }

            kind == 26 -> {
                val activity = target as OrderHistoryActivity
                // Only RUNNING does anything, revealing the progress container through
                // AnimationUtils. Other states, and null, leave it as it is.
                val status = value as LoadStatus?
                when (status) {
                    LoadStatus.RUNNING -> {
                        AnimationUtils.showView(activity.progressContainer)
                    }
                    else -> {
                    }
                }
            }

            else -> {
                val activity = target as WineClubPreviewBaseActivity
                // Handles every kind not matched above, including any below 7. A null wine club
                // shows only the failed state. A non-null one initializes the screen, hides the
                // failed state and shows the options. The options list itself is built only when
                // shouldShowFooter returns true.
                activity.wineClub = value as WineClub?
                if (null == activity.wineClub) {
                    activity.binding.failedState.root.visibility = View.VISIBLE
                    activity.binding.header.visibility = View.GONE
                    activity.binding.summary.visibility = View.GONE
                    activity.binding.optionsList.visibility = View.GONE
                    activity.binding.description.visibility = View.GONE
                    activity.binding.subscribeButton.visibility = View.GONE
                    activity.binding.footer.visibility = View.GONE
                } else {
                    activity.init()
                    activity.binding.failedState.root.visibility = View.GONE
                    activity.showOptions()
                    if (activity.shouldShowFooter()) {
                        val bottles: MutableList<WineClubOptions?> = activity.wineClub!!.options
                        // Free shipping holds unless some option has a shipping cost above zero; a
                        // null cost counts as free. Costs 0, null, 4.99 give false. Once it is
                        // false, later options are not read, so only options reached while it is
                        // true must be non-null.
                        var freeShipping = true
                        for (i in bottles.indices) {
                            if (freeShipping) {
                                val shippingCost = bottles[i]!!.shippingCost
                                if (shippingCost != null && shippingCost.compareTo(BigDecimal.ZERO) > 0) {
                                    freeShipping = false
                                }
                            }
                        }
                        // A new adapter is built on each emission from the current club and the
                        // free-shipping flag, then attached to the options list.
                        val adapter = WineClubPreviewAdapter(activity.wineClub!!, freeShipping)
                        activity.adapter = adapter
                        activity.binding.optionsList.adapter = adapter
                        activity.binding.optionsList.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
