/*
 * Routes LiveData values to per-screen handlers. A single Observer type serves many screens, and
 * the integer kind fixed at construction picks the branch in onChanged. That branch casts the
 * target and the value to the types it expects. Kind 0 only copies the value into a Compose
 * MutableState, and kinds 8 to 21 each drive one specific activity or fragment. Every other kind
 * falls through to the shipping-cost branch. The class holds nothing but its two constructor
 * values, so all state read or written lives on the target object.
 */
package app.observers

import checkout.AddressDiffCallback
import checkout.AddressFormatCallback
import addressui.LogoLoadCallback
import app.ui.RankAdapter
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import net.ellazo.ApiClient
import com.soltator.activities.SplashWarningDialogListener
import com.soltator.activities.EditorialArticleActivity
import com.soltator.activities.RankActivity
import com.soltator.activities.RecommendedFeaturedUsersActivity
import com.soltator.activities.SplashActivity
import com.soltator.checkout.activities.AddressFinderActivity
import com.soltator.checkout.activities.OrderSummaryBaseActivity
import com.soltator.dialogfragments.NotificationDialogFragment
import com.soltator.fragments.QuantityPickerBottomSheetFragment
import com.soltator.fragments.sisu.EnterEmailFragment
import com.soltator.fragments.sisu.UserLandingFragment
import com.soltator.fragments.sisu.UserSignInFragment
import com.soltator.jsonModels.AddressWSPayload
import com.soltator.jsonModels.ErrorResponse
import com.soltator.jsonModels.Ranks
import com.soltator.jsonModels.WineClub
import com.soltator.jsonModels.address.Prefill
import com.soltator.marketsection.OrderHistoryOverviewFragment
import com.soltator.marketsection.activities.OrderHistoryActivity
import com.soltator.marketsection.activities.WineClubPreviewActivity
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity
import com.soltator.models.InputFieldErrorModel
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts
import com.soltator.views.AnimationUtils
import com.soltator.views.Util
import com.soltator.views.designcomponents.CustomTextInputFieldWithError
import com.soltator.views.designcomponents.ErrorMessageType
import common.DeepLinks
import app.util2.ApiResult
import config.FeatureFlags
import app.errors.ErrorParser
import retrofit2.Response
import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import linkresults.LinkResult
import featured.LoadStatus
import screens.EmailCheckTask
import screens.LinkHandlerActivity
import app.listeners.SplashRetryClickListener
import screens.ReviewActivity
import screens.ServiceLogoTask
import androidx.compose.runtime.MutableState
import app.listeners.ActionRunnable
import soltator.web.app.R

// Shared observer; [kind] selects what to do with each value, [maybeTarget] is the object it acts on.
class ObserverDispatcher(val maybeTarget: Any?, val kind: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // Each branch casts maybeTarget first, so a kind paired with the wrong target type throws
        // before any side effect.
        when (kind) {
            // Writing MutableState.value notifies Compose, so composables that read this state
            // recompose with the new LiveData value; null is stored as is.
            0 -> (maybeTarget as MutableState<Any?>).value = data
            8 -> {
                val ActZ = maybeTarget as LinkHandlerActivity
                val result = data as LinkResult?

                if (result is LinkResult.Success) {
                    // A successful result opens the deep link carried in the activity's launching
                    // intent data; a null result or any other subtype matches neither branch and
                    // is ignored.
                    DeepLinks.open(ActZ, ActZ.intent.data, true)
                } else if (result is LinkResult.Failure) {
                    val message = (result as LinkResult.Failure).message
                    // With no message, the progress dialog is closed here and a generic toast is
                    // shown; with a message, the activity's own showError handles the display.
                    if (message == null) {
                        ActZ.progressDialog.dismiss()
                        Toast.makeText(ActZ.applicationContext, R.string.error, Toast.LENGTH_LONG).show()
                    } else {
                        ActZ.showError(message)
                    }
                }
            }
            9 -> {
                val ActZ = maybeTarget as ReviewActivity
                // A null id means nothing was deleted, so the screen stays open; otherwise the id
                // goes back to the caller under "deleted_review_id" with RESULT_OK before the
                // transition-aware finish.
                val deletedReviewId = data as Long?
                if (deletedReviewId != null) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("deleted_review_id", deletedReviewId as Serializable)
                    ActZ.setResult(Activity.RESULT_OK, returnIntent)
                    ActZ.supportFinishAfterTransition()
                }
            }
            10 -> {
                val ActZ = maybeTarget as EditorialArticleActivity
                val showingErrorMessage = data as Boolean

                // The screen closes only when an error message is showing and no article was
                // loaded; an error alongside a loaded article leaves it open.
                if (showingErrorMessage && ActZ.article == null) {
                    ActZ.supportFinishAfterTransition()
                    Log.w("EditorialArticleActivity", "No valid article was returned - perhaps the article conditions are not met ?")
                }
            }
            11 -> {
                val ActZ = maybeTarget as RankActivity
                val ranks = data as Ranks?
                if (ranks != null && ranks.getRankings() != null && !ranks.getRankings().isEmpty()) {
                    // This is reached only when the ranks carry a non-empty ranking list; the
                    // flipper then switches to its child at index 1.
                    val viewFlipper = ActZ.binding.viewFlipper as ViewFlipper
                    viewFlipper.displayedChild = 1

                    // An offset of 0 marks the first page: the offset moves to 3, the limit grows
                    // by 14, and the show-more item is always re-appended at the end.
                    if (ActZ.viewModel.topUsersOffset == 0) {
                        ActZ.viewModel.topUsersOffset += 3
                        ActZ.viewModel.topUsersLimit += 14
                        ActZ.description = ranks.getDescription()
                        // Removing show-more before addAll and adding it again afterwards keeps it
                        // as the last item instead of leaving it between pages.
                        if (ActZ.rankItems.contains(ActZ.showMoreItem)) {
                            ActZ.rankItems.remove(ActZ.showMoreItem)
                        }
                        ActZ.rankItems.addAll(ranks.getRankings())
                        ActZ.rankItems.add(ActZ.showMoreItem)
                    } else {
                        // Later pages step by 20: an offset of 3 jumps to 20, then 40, 60 and so
                        // on, while the limit stays fixed at 20.
                        if (ActZ.viewModel.topUsersOffset < 20) {
                            ActZ.viewModel.topUsersOffset = 20
                        } else {
                            ActZ.viewModel.topUsersOffset += 20
                        }
                        ActZ.viewModel.topUsersLimit = 20
                        ActZ.description = ranks.getDescription()
                        if (ActZ.rankItems.contains(ActZ.showMoreItem)) {
                            ActZ.rankItems.remove(ActZ.showMoreItem)
                        }
                        ActZ.rankItems.addAll(ranks.getRankings())
                        // Show-more comes back only when this page had at least 17 rankings; after
                        // a shorter page it stays removed, so no further page is offered.
                        if (ranks.getRankings().size >= 17) {
                            ActZ.rankItems.add(ActZ.showMoreItem)
                        }
                    }
                    if (!ActZ.rankItems.isEmpty()) {
                        // The section is looked up by the uppercased description, so a page with a
                        // different description creates a new section rather than refilling the
                        // old one.
                        val adapter = ActZ.sectionAdapter.getSectionAdapter(ActZ.description.uppercase(Locale.getDefault())) as RankAdapter?
                        if (adapter == null) {
                            // A new RankAdapter gets a copy of rankItems, so later changes to
                            // rankItems reach it only through the clear-and-refill path below.
                            ActZ.sectionAdapter.addSection(ActZ.description.uppercase(Locale.getDefault()), RankAdapter(ActZ, ArrayList(ActZ.rankItems), ActZ.userId))
                        } else {
                            // Change notification is off during clear and addAll and is restored
                            // afterwards; the sectionAdapter.notifyDataSetChanged call below then
                            // refreshes the list once.
                            adapter.setNotifyOnChange(false)
                            adapter.clear()
                            adapter.addAll(ActZ.rankItems)
                            adapter.setNotifyOnChange(true)
                        }
                    }
                    ActZ.sectionAdapter.notifyDataSetChanged()
                } else {
                    // A null or empty ranking result only drops the show-more item, leaving the
                    // loaded rows and the offset and limit untouched.
                    if (ActZ.rankItems != null && ActZ.rankItems.contains(ActZ.showMoreItem)) {
                        ActZ.rankItems.remove(ActZ.showMoreItem)
                    }
                }
            }
            12 -> {
                val ActZ = maybeTarget as RecommendedFeaturedUsersActivity
                val status = data as LoadStatus?
                if (LoadStatus.FAILED == status && ActZ.adapter.getItemCount() == 1) {
                    // A failure while the adapter holds exactly one item closes the screen; the
                    // status below is still stored and notified.
                    ActZ.supportFinishAfterTransition()
                }
                // The row change is derived from the old and new status: entering RUNNING inserts
                // a row at the end, leaving RUNNING removes it, and any other transition notifies
                // nothing. Positions use getItemCount() after loadState has been set.
                val oldStatus: LoadStatus? = ActZ.adapter.loadState
                ActZ.adapter.loadState = status
                if (LoadStatus.RUNNING != oldStatus && LoadStatus.RUNNING == status) {
                    ActZ.adapter.notifyItemInserted(ActZ.adapter.getItemCount())
                } else if (LoadStatus.RUNNING == oldStatus && LoadStatus.RUNNING != status) {
                    ActZ.adapter.notifyItemRemoved(ActZ.adapter.getItemCount())
                }
            }
            13 -> {
                val ActZ = maybeTarget as SplashActivity

                if (ApiClient.loginToken.getAccessToken() == null) {
                    // Not logged in
                    try {
                        // lastEmail ends as the last known email only if every email carries the
                        // guest-accounts marker; an empty list leaves it null, so no auto-login
                        // starts.
                        var lastEmail: String? = null
                        for (email in ActZ.getKnownEmails()) {
                            // Any registered email stops the loop and clears lastEmail, so a
                            // registered email anywhere in the list blocks auto-login.
                            if (!email.contains("@guest-accounts.example")) {
                                // Registered account
                                Analytics.getInstance().setCustomKey("recovered email", email)
                                Analytics.getInstance().recordException(Throwable("Abort - we found a registered account as well!"))
                                ActZ.tracker.trackEvent(app.analytics.AnalyticsTracker.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Failure", "email", email)
                                lastEmail = null
                                break
                            }
                            lastEmail = email
                        }
                        // When auto-login starts, ActionRunnable runs on a fresh single-thread
                        // executor. The executor is shut down right after submitting the task,
                        // which lets the task finish but accepts no new ones. The return then
                        // skips all the checks below.
                        if (lastEmail != null) {
                            ActZ.autoLoginStarted = true
                            val lastEmailFinal = lastEmail
                            val singleThreadExecutor = Executors.newSingleThreadExecutor()
                            singleThreadExecutor.execute(ActionRunnable(ActZ, true, lastEmailFinal, 0))
                            singleThreadExecutor.shutdown()
                            return
                        }
                    } catch (e: Exception) {
                        // An exception during the scan is recorded, and execution continues to the
                        // preference checks below.
                        Analytics.getInstance().recordException(e)
                    }
                }

                // A stored email without the guest marker starts EmailCheckTask on a plain new
                // thread, but only with no access token and with check_oauth_chaos_registered
                // still true (its default).
                val prefsEmail: String? = ActZ.preferences.getString("prefs_email", null)
                if (prefsEmail != null && !prefsEmail.contains("@guest-accounts.example") && ApiClient.loginToken.getAccessToken() == null && ActZ.preferences.getBoolean("check_oauth_chaos_registered", true)) {
                    val thread = Thread(EmailCheckTask(ActZ, prefsEmail))
                    thread.start()
                }
                if (ApiClient.loginToken.getAccessToken() != null && ActZ.preferences.getBoolean("check_oauth_chaos_registered", true)) {
                    // The token expiry is moved back 30 days, or 2,592,000 seconds. An expiry of
                    // 1,000,000,000 gives 997,408,000, which must lie strictly between the two
                    // feature-flag bounds before the restore dialog is considered.
                    val newExpires: Long = ApiClient.loginToken.getExpires() - TimeUnit.DAYS.toSeconds(30)
                    val from = FeatureFlags.getLong("oauth_fix_check_time_from")
                    val to = FeatureFlags.getLong("oauth_fix_check_time_to")
                    if (newExpires > from && newExpires < to) {
                        // Collect every other known email; the last one is offered for restore
                        var finalRegisteredEmail: String? = null
                        var allKnownEmails = ActZ.getKnownEmails()
                        // sb collects the emails with a trailing comma, so two other emails give
                        // "first,second,". It is sent as the "Previous emails" user property.
                        var sb = StringBuilder(50)
                        for (email in allKnownEmails) {
                            if (!email.equals(prefsEmail)) {
                                sb.append(email)
                                sb.append(",")
                                finalRegisteredEmail = email
                            }
                        }
                        // If no email other than prefsEmail is found, no dialog appears; otherwise
                        // restoreDialogShown is set before the dialog is built.
                        if (finalRegisteredEmail != null) {
                            ActZ.restoreDialogShown = true
                            ActZ.tracker.setUserProperty("Previous emails", sb.toString())
                            Analytics.getInstance().log("showRestoreDialog")
                            val crossCheckedEmail = finalRegisteredEmail
                            // An email with the guest-accounts marker gets the generic message;
                            // any other is named in the registered-account message. The same flag
                            // and email go to the Yes listener.
                            val finished = finalRegisteredEmail.contains("@guest-accounts.example")
                            val finalFinished = finished
                            val builder = AlertDialog.Builder(ActZ)
                            builder.setTitle(R.string.we_have_found_another_account_title)
                            val str = if (finalFinished) ActZ.getString(R.string.we_have_found_another_account_message) else ActZ.getString(R.string.we_have_found_another_account_registered_message, finalRegisteredEmail)
                            builder.setMessage(str)
                            // The dialog cannot be cancelled, so it closes only through the Yes or
                            // No button.
                            builder.setCancelable(false)
                            builder.setPositiveButton(android.R.string.yes, SplashRetryClickListener(ActZ, finalFinished, crossCheckedEmail))
                            builder.setNegativeButton(android.R.string.no, SplashWarningDialogListener(ActZ))
                            builder.setIcon(android.R.drawable.ic_dialog_alert)
                            builder.create().show()
                        }
                    }
                }
            }
            14 -> {
                val ActZ = maybeTarget as AddressFinderActivity
                val outcome = data as ApiResult<*>

                if (outcome is ApiResult.Success<*>) {
                    //success update
                    val newItems = (outcome as ApiResult.Success<*>).body as List<AddressWSPayload>
                    ActZ.hasResults = true
                    val adapter = ActZ.addressAdapter
                    val oldItems: List<AddressWSPayload> = adapter.items
                    // items is replaced before dispatchUpdatesTo, so the adapter already holds the
                    // new list when DiffUtil's insert, remove and change notifications reach it.
                    adapter.items = newItems
                    DiffUtil.calculateDiff(AddressDiffCallback(oldItems, newItems)).dispatchUpdatesTo(adapter)
                    ActZ.binding.addresses.visibility = View.VISIBLE
                    ActZ.binding.dropShadow.visibility = View.VISIBLE
                    // The provider group shows when either a logo or a service name is set; the
                    // logo load below runs once per activity, because providerShown latches after
                    // it.
                    if (!TextUtils.isEmpty(ActZ.autocompleteFinder.service_logo) || !TextUtils.isEmpty(ActZ.autocompleteFinder.service)) {
                        ActZ.binding.providerInfoGroup.visibility = View.VISIBLE
                    }
                    if (!ActZ.providerShown && !TextUtils.isEmpty(ActZ.autocompleteFinder.service_logo)) {
                        var loadOverlay: LogoLoadCallback? = null
                        // The named provider text and the LogoLoadCallback are created only when
                        // there is a service name; without one, null is passed as the callback.
                        if (!TextUtils.isEmpty(ActZ.autocompleteFinder.service)) {
                            ActZ.binding.providerInfo.text = ActZ.getString(com.soltator.checkout.R.string.address_finder_provider_named_info, ActZ.autocompleteFinder.service)
                            loadOverlay = LogoLoadCallback(ActZ)
                        }
                        if (!TextUtils.isEmpty(ActZ.autocompleteFinder.service_logo)) {
                            var height : Int = ActZ.binding.providerLogo.height
                            // A height of 0 means the logo view has not been laid out yet, so 14dp
                            // converted to pixels is used as the target height.
                            if (height == 0) {
                                height = Util.dpToPx(ActZ, 14f)
                            }
                            var finalLoadOverlay = loadOverlay
                            // Posting to the view's message queue runs the logo task on the main
                            // thread after the work already queued there.
                            ActZ.binding.providerLogo.post(ServiceLogoTask(ActZ, height, finalLoadOverlay))
                        }
                        ActZ.providerShown = true
                    }
                    ActZ.binding.moreResultsInfo.visibility = View.VISIBLE
                    ActZ.binding.informationGroup.visibility = View.GONE
                    // The location hint is animated away only when hideHintOnResults is set and
                    // the hint is currently visible.
                    if (ActZ.hideHintOnResults && ActZ.binding.locationGroup.visibility == View.VISIBLE) AnimationUtils.hideView(ActZ.binding.locationGroup)
                } else {
                    // Any result that is not a Success is cast to Failure here.
                    ActZ.hasResults = false
                    // An empty failure message shows the empty-results state, and a non-empty one
                    // shows the error state; both use the same home icon.
                    if (TextUtils.isEmpty((outcome as ApiResult.Failure).message)) {
                        ActZ.showMessage(com.soltator.checkout.R.drawable.ic_home_48, com.soltator.checkout.R.string.address_finder_empty_title, com.soltator.checkout.R.string.address_finder_empty_subtitle)
                    } else {
                        ActZ.showMessage(com.soltator.checkout.R.drawable.ic_home_48, com.soltator.checkout.R.string.address_finder_error_title, com.soltator.checkout.R.string.address_finder_error_subtitle)
                    }
                }
            }
            15 -> {
                val ActZ = maybeTarget as OrderSummaryBaseActivity
                // onFinish runs first for every result. Both paths then call onStart2 and request
                // the address format for the shipping country. Only the prefill differs: it is
                // taken from a Success body, and is null otherwise.
                val state = data as ApiResult<*>?
                ActZ.onFinish()
                if (state is ApiResult.Success<*>) {
                    val prefill = (state as ApiResult.Success<*>).body as Prefill?
                    ActZ.onStart2()
                    ApiClient.getInstance()
                    ApiClient.getService().getAddressFormat(ActZ.getShippingCountry())
                        .enqueue(AddressFormatCallback(ActZ, prefill))
                } else {
                    ActZ.onStart2()
                    ApiClient.getInstance()
                    ApiClient.getService().getAddressFormat(ActZ.getShippingCountry())
                        .enqueue(AddressFormatCallback(ActZ, null))
                }
            }
            16 -> {
                val ActZ = maybeTarget as QuantityPickerBottomSheetFragment
                val response = data as Response<*>

                with(ActZ) {
                    // Only the codes 400 and 404 are handled; any other code skips straight to the
                    // bottle count refresh and the progress fade at the end.
                    if (response.code() == 400) {
                        var message: String? = null

                        // The server's error message is used when the error body parses into an
                        // error; otherwise the generic error string is used.
                        val errorResponse : ErrorResponse? = ErrorParser.parseError(response)


                        if (errorResponse != null && errorResponse.getError() != null) {
                            message = errorResponse.getError().getMessage()
                        } else {
                            message = ActZ.getString(com.soltator.views.R.string.error)
                        }
                        val fmd = ActZ.childFragmentManager
                        val fmt = fmd.beginTransaction()
                        // Any earlier dialog with this tag is removed in the same transaction, so
                        // two quoteErrorDialog instances are not stacked.
                        val prev = ActZ.childFragmentManager.findFragmentByTag("quoteErrorDialog")
                        if (prev != null) {
                            fmt.remove(prev)
                        }
                        fmt.addToBackStack(null)
                        // For not_enough_inventory, the message is shown inline instead of in a
                        // dialog, and bottleCountLimit falls back to the previous count.
                        if (errorResponse != null && errorResponse.getError() != null && "not_enough_inventory" == errorResponse.getError().getCode()) {
                            if (previousBottleCount != null) {
                                bottleCountLimit = previousBottleCount!!
                            }
                            errorText = message
                            binding.divider.visibility = View.VISIBLE
                            binding.errorMessage.setText(errorText)
                            binding.errorMessage.visibility = View.VISIBLE
                        } else {
                            NotificationDialogFragment.newInstance(1, ActZ.getString(com.soltator.views.R.string.error), message).show(fmt, "quoteErrorDialog")
                        }
                        // On both 400 paths, the count returns to previousBottleCount when one was
                        // saved; a null previous count keeps the current value.
                        if (previousBottleCount != null) {
                            bottleCount = previousBottleCount!!
                        }
                    } else if (response.code() == 404) {
                        var message: String? = null

                        val errorResponse : ErrorResponse? = ErrorParser.parseError(response)


                        if (errorResponse != null && errorResponse.getError() != null) {
                            message = errorResponse.getError().getMessage()
                        } else {
                            message = ActZ.getString(com.soltator.views.R.string.error)
                        }
                        val fragmentManager = ActZ.childFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        val prev = ActZ.childFragmentManager.findFragmentByTag("quoteErrorDialog")
                        if (prev != null) {
                            fragmentTransaction.remove(prev)
                        }
                        fragmentTransaction.addToBackStack(null)
                        // A 404 always uses the dialog, passing 2 instead of 1 as the first
                        // newInstance argument.
                        NotificationDialogFragment.newInstance(2, ActZ.getString(com.soltator.views.R.string.error), message).show(fragmentTransaction, "quoteErrorDialog")
                        if (previousBottleCount != null) {
                            bottleCount = previousBottleCount!!
                        }
                    }

                    // getQuantityString picks the plural form for bottleCount and also formats the
                    // number into the text, so a restored count shows at once; the progress bar is
                    // faded to transparent rather than hidden.
                    binding.numBottles.text = resources.getQuantityString(com.soltator.views.R.plurals.num_bottles, bottleCount, bottleCount)
                    binding.progressBar.animate().alpha(0F)
                }
            }
            17 -> {
                val ActZ = maybeTarget as EnterEmailFragment
                val s = data as String

                // The string from data replaces the text in the chip container input field.
                val binding = ActZ.binding
                (binding.chipContainer as CustomTextInputFieldWithError).setText(s)
            }
            18 -> {
                val ActZ = maybeTarget as UserLandingFragment
                val b = data as Boolean
                // true shows the secondary view, and false removes it from the layout with GONE
                // rather than INVISIBLE.
                if (b) {
                    (ActZ.binding.secondaryView as FrameLayout).visibility = View.VISIBLE
                } else {
                    (ActZ.binding.secondaryView as FrameLayout).visibility = View.GONE
                }
            }
            19 -> {
                val ActZ = maybeTarget as UserSignInFragment
                val e = data as String
                // Each value counts as a wrong-password event: it is tracked first and then shown
                // as a BLOCKER error under the password input, with the data as its text.
                ActZ.tracker.trackEvent(app.analytics.AnalyticsTracker.AnalyticsEvent.SISU_LOGIN_WRONG_PASSWORD)

                ActZ.binding.passwordInput.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, e))
            }
            20 -> {
                val ActZ = maybeTarget as OrderHistoryActivity
                val orderId = data as String?
                val fragment = ActZ.currentFragment
                // Nothing is refreshed unless the overview fragment is the current one; any other
                // fragment ignores the id.
                if (fragment is OrderHistoryOverviewFragment) {
                    try {
                        // Refresh the row of the order with this id, if it is listed
                        val adapter = (fragment as OrderHistoryOverviewFragment).adapter
                        if (!TextUtils.isEmpty(orderId)) {
                            val orders = adapter.orders
                            if (orders != null && !orders.isEmpty()) {
                                for (order in adapter.orders) {
                                    // Only the first order with a matching id is refreshed, at its
                                    // index in adapter.orders; a null, empty or unlisted id
                                    // changes nothing.
                                    if (orderId == order.id) {
                                        adapter.notifyItemChanged(adapter.orders.indexOf(order))
                                        break
                                    }
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        // Failures during the lookup are logged and recorded instead of
                        // propagating out of the observer.
                        Log.e("OrderHistoryOverviewFragment", "Exception", exception)
                        Analytics.getInstance().recordException(exception)
                    }
                }
            }
            21 -> {
                val ActZ = maybeTarget as WineClubPreviewActivity
                // A null WineClub is passed straight to showWineClub without any check.
                val data = data as WineClub?
                ActZ.showWineClub(data)
            }
            else -> {
                // Every kind not matched above, including 1 to 7 and anything above 21, takes this
                // branch and expects a WineClubPreviewBaseActivity.
                val ActZ = maybeTarget as WineClubPreviewBaseActivity
                // The value is stored even when null; a null value stops there, leaving
                // costsLoaded and the displayed content unchanged.
                val mixedCaseWithCosts = data as MixedCaseWithCosts?
                ActZ.mixedCaseWithCosts = mixedCaseWithCosts
                if (mixedCaseWithCosts != null) {
                    if (ActZ.adapter != null) {
                        val costs: BigDecimal? = mixedCaseWithCosts.shippingCost
                        // Shipping counts as free when it is flagged as qualifying, when the cost
                        // is missing, or when the cost is zero or negative. A cost of 0.00
                        // compares equal to zero and is free; 4.95 is not free unless flagged.
                        val freeShipping = mixedCaseWithCosts.qualifyFreeShipping || costs == null || costs.compareTo(BigDecimal.ZERO) <= 0
                        val adapter = ActZ.adapter
                        val wasShown = adapter.showCancelRow
                        adapter.showCancelRow = freeShipping
                        // The row at position 2 is inserted or removed only when showCancelRow
                        // actually changed, so the notifications match the adapter's row count.
                        if (wasShown != freeShipping) {
                            if (freeShipping) {
                                adapter.notifyItemInserted(2)
                            } else {
                                adapter.notifyItemRemoved(2)
                            }
                        }
                    }
                    // The cost views refresh even when there is no adapter. After costsLoaded is
                    // set, content is shown now only if detailsPending is false.
                    ActZ.updateCostViews()
                    ActZ.costsLoaded = true
                    if (!ActZ.detailsPending) {
                        ActZ.showContent()
                    }
                }
            }
        }
    }
}
