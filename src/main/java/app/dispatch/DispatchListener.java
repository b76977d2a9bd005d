/*
 * Routes callbacks from UI widgets, activity results, background tasks and game, payment and
 * text-recognition components into a single class, where each instance carries a target object and
 * an integer kind. Every callback casts the target to the type its branch needs and calls into it,
 * so the pair given to the constructor must match the callback the instance is registered for.
 * Some callbacks switch on kind to choose among several targets, and the rest ignore kind. No
 * state is shared between instances beyond the two final fields.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import com.stripe.android.paymentsheet.addresselement.AddressLauncher;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResultCallback;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.soltator.activities.DeepLinkActivity;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.activities.WineListScannerActivity;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.MerchantViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.PagingScrollHelper;
import com.soltator.workers.SendFriendActionWorker;

import app.adapters.ExploreResultsAdapter;
import adventure2.AdventureManager;
import app.analytics.AnalyticsTracker;
import ui.binding.ListBinding;
import app.tallelia.UserViewHolder;
import checkout.BillingAddressFormActivity;
import app.core.DatabaseHelper;
import app.databinding.CardBinding;
import app.databinding.CoordinatorBinding;
import app.social.friends.FollowerRowBinder;
import jobs.ScreenEvent;
import app.listeners.ExploreResultsTaskRunnable;
import lists.ListSection;
import app.callbacks3.MerchandizingListFragment;
import app.profile.ProfileFragment2;
import ui.ActionListener;
import app.util2.Debouncer;
import app.util2.ImageTextRecognizer;
import app.util2.LoginGate;
import app.util2.MentionHelper;
import soltator.web.app.R;


import androidx.compose.runtime.State;

import androidx.core.view.ViewCompat;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared listener implementation; {@code kind} selects the behaviour and
 * {@code target} is the object it acts on.
 */
public final class DispatchListener implements
        ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener,
        LoginGate.LoginSuccessCallback,
        com.google.android.gms.tasks.OnFailureListener,
        UserViewHolder.RefreshListener,
        BubblesGameTextureView.GameStatusCallback,
        Debouncer.Listener,
        ChipGroup.OnCheckedChangeListener,
        MerchantViewModel.Callback,
        AdventureManager.AdventureMarker,
        com.google.android.gms.tasks.OnSuccessListener,
        ActionListener.Callback {

    /**
     * Chooses the branch inside callbacks that switch on it (21 in onDebounced; 0, 12 and 14 in
     * onActivityResult; 13 and 16 in onRefresh; 15 in onSuccess()), and any other value falls to
     * the default branch. Methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a target that does not fit the chosen kind fails
     * with ClassCastException only when the callback fires, not at construction.
     */
    public final Object target;

    /**
     * Stores both values unchecked, so the caller must pair the kind with a target of the type
     * that branch casts to.
     */
    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and always treats the target as a section adapter, then asks it to redraw all
     * rows.
     */
    @Override
    public final void onDataChanged() {
        ((ListSection.SectionAdapter) this.target).notifyDataSetChanged();
    }

    /**
     * Kind 21 only marks the review as edited and does not read the text, while the default branch
     * starts a new search from it.
     */
    @Override
    public final void onDebounced(String text) {
        switch (this.kind) {
            case 21:
                ((DecimalRatingFragment) this.target).reviewViewModel.textChanged = true;
                return;
            default: {
                ExploreResultsAdapter adapter = (ExploreResultsAdapter) this.target;
                androidx.fragment.app.FragmentActivity host = adapter.activity;
                String trimmed = text.trim();
                ExploreResultsActivity activity = (ExploreResultsActivity) host;
                // Whitespace-only input clears the search: "  merlot " becomes "merlot", and "   "
                // trims to an empty string, so searchText is set to null.
                activity.searchText = !TextUtils.isEmpty(trimmed) && trimmed.trim().length() > 0 ? trimmed.trim() : null;
                // Posts the search task to the UI thread, then clears the adapter's vintages list
                // on the calling thread right after posting.
                activity.runOnUiThread(new ExploreResultsTaskRunnable(activity, 1));
                adapter.vintages.clear();
                return;
            }
        }
    }

    /**
     * Shows or hides the child fragments for whichever chip is now checked, recording every change
     * in one transaction that is committed at the end.
     */
    @Override
    public final void onCheckedChanged(ChipGroup group, int i) {
        DecimalReviewFragment this2 = (DecimalReviewFragment) this.target;
        final Object obj = DecimalReviewFragment.pendingDrafts;
        // A detached fragment has no usable child fragment manager, so the change is dropped in
        // that case.
        if (!this2.isAdded()) {
            return;
        }
        FragmentManager childFragmentManager = this2.getChildFragmentManager();
        final androidx.fragment.app.FragmentTransaction aVar = childFragmentManager.beginTransaction();
        // A checked id of -1 means no chip is selected, which brings back the actions fragment;
        // any selected chip hides it.
        if (-1 == group.getCheckedChipId()) {
            aVar.show(this2.actionsFragment);
        } else {
            aVar.hide(this2.actionsFragment);
        }
        this2.updateGuideline();
        ((MotionLayout) this2.binding.fragmentContainer).transitionToState(R.id.state_collapsed);
        // The flavour fragment may be absent, and its chip is then ignored and not shown or
        // hidden.
        if (this2.flavourFragment != null) {
            if (((Chip) ((ListBinding) ((CardBinding) this2.binding.toolbar).content).header).getId()
                    == group.getCheckedChipId()) {
                aVar.show(this2.flavourFragment);
                if (this2.getActivity() != null) {
                    // Hides the keyboard while the flavour tab is showing, using the review text
                    // field's window token.
                    InputMethodManager inputMethodManager = (InputMethodManager) this2.getActivity().getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(
                            ((EditText) ((CoordinatorBinding) this2.binding.appBar).extra).getWindowToken(), 0);
                }
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Flavours tab");
            } else {
                aVar.hide(this2.flavourFragment);
                this2.showKeyboard();
            }
        }
        // Checked separately from the flavour chip, so the mentions fragment is hidden whenever
        // its own chip is not the selected one.
        if (((Chip) ((ListBinding) ((CardBinding) this2.binding.toolbar).content).extra).getId()
                == group.getCheckedChipId()) {
            this2.mentionsFragment.setActive(true);
            aVar.show(this2.mentionsFragment);
            int i5;
            try {
                CharSequence text = ((EditText) ((CoordinatorBinding) this2.binding.appBar).extra).getText();
                // Set to 1 when the text already ends in '@'. Empty text throws on charAt(-1) and
                // falls to 0, so "" gets an '@' inserted while "Great @" does not get a second
                // one.
                i5 = text.charAt(text.length() - 1) == '@' ? 1 : 0;
            } catch (Exception e) {
                i5 = 0;
            }
            if (i5 == 0) {
                MentionHelper mentionHelper = MentionHelper.getInstance();
                mentionHelper.getClass();
                MentionHelper.insertMention((EditText) ((CoordinatorBinding) this2.binding.appBar).extra,
                        Integer.valueOf(512), "@", false);
            }
            this2.showKeyboard();
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Mention someone tab");
        } else {
            aVar.hide(this2.mentionsFragment);
        }
        // Commits every show and hide collected above at once, after the keyboard and analytics
        // calls have run.
        aVar.commit();
    }

    /**
     * Splits one adventure list into its started and completed subsets and passes both to the
     * profile cards in a single update.
     */
    public final void revertService(List adventures) {
        ProfileFragment2 this2 = (ProfileFragment2) this.target;
        final boolean onboardingEnabled = ProfileFragment2.onboardingEnabled;
        this2.updateAdventureCards(AdventureManager.getInstance().getStartedAdventures(adventures), AdventureManager.getInstance().getCompletedAdventures(adventures));
    }

    /**
     * Kinds 0 and 12 forward the raw result object, while kind 14 and the default branch expect an
     * ActivityResult and act only on result code -1 (RESULT_OK).
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                State currentOnResult = (State) this.target;
                ((kotlin.jvm.functions.Function1) currentOnResult.getValue()).invoke(obj);
                return;
            }
            case 12: {
                ((DefaultFlowController) this.target).onPaymentResult$paymentsheet_release((PaymentResult) obj);
                return;
            }
            case 14: {
                CapturePostPhotoActivity captureActivity = (CapturePostPhotoActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                final int defaultValue = CapturePostPhotoActivity.DEFAULT_VALUE;
                // Any other result code, such as a cancel, leaves the activity open and sets no
                // result.
                if (activityResult.getResultCode() == -1) {
                    Intent resultData = activityResult.getData();
                    if (resultData != null) {
                        Uri data = resultData.getData();
                        if (data != null) {
                            final Intent intent = new Intent();
                            intent.setData(data);
                            // The returned URI is passed back in a new intent with only its data
                            // set. When the result carries no URI, the activity still finishes but
                            // no result is set.
                            captureActivity.setResult(-1, intent);
                        }
                    }
                    captureActivity.supportFinishAfterTransition();
                }
                return;
            }
            default: {
                BillingAddressFormActivity billingAddressFormActivity = (BillingAddressFormActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                final int defaultMode = BillingAddressFormActivity.DEFAULT_MODE;
                billingAddressFormActivity.getClass();
                if (activityResult.getResultCode() == -1) {
                    billingAddressFormActivity.saveBillingAddress("Address Confirmation");
                }
                return;
            }
        }
    }

    /**
     * A failed task opens results with null, so the scanner screen moves on after failure as well
     * as after success.
     */
    @Override
    public final void onFailure(Exception e) {
        final WineListScannerActivity wineListScannerActivity = (WineListScannerActivity) this.target;
        final int defaultFlag = WineListScannerActivity.DEFAULT_FLAG;
        wineListScannerActivity.openResults(null);
    }

    /**
     * Sends the score to analytics, then shows retry and the score text and removes the game view
     * from layout, so a score of 42 appears as "42".
     */
    @Override
    public final void onGameOver(int i) {
        BubbleGameFragment bubbleGameFragment = (BubbleGameFragment) this.target;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "project orange", "score", i);
        ((KenBurnsButton) bubbleGameFragment.getBinding().retry).setVisibility(View.VISIBLE);
        final TextView textView = (TextView) bubbleGameFragment.getBinding().messageText;
        textView.setVisibility(View.VISIBLE);
        textView.setText(Integer.valueOf(i).toString());
        ((BubblesGameTextureView) bubbleGameFragment.getBinding().game).setVisibility(View.GONE);
    }

    /**
     * Passes only the plain recognised string to the recognition callback, not the full text
     * result.
     */
    @Override
    public final void onSuccess(final Object object) {
        final ImageTextRecognizer.RecognitionCallback recognitionCallback = (ImageTextRecognizer.RecognitionCallback) this.target;
        final com.google.mlkit.vision.text.Text result = (com.google.mlkit.vision.text.Text) object;
        final int defaultCode = ImageTextRecognizer.DEFAULT_CODE;
        recognitionCallback.onSuccess(result.getText());
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 13: {
                // Refresh is handled by posting a screen event on the activity's event bus, not by
                // loading data here.
                DeepLinkActivity activity = (BaseWineListActivity) this.target;
                activity.eventBus.post(new ScreenEvent());
                return;
            }
            case 16: {
                NotificationsActivityImpl this2 = (NotificationsActivityImpl) this.target;
                final int initialState = NotificationsActivityImpl.INITIAL_STATE;
                final PagingScrollHelper pagingScrollHelper = this2.pagingScrollHelper;
                // Paging state is reset before loading from 0, so the list reloads from its first
                // page and does not continue past items already loaded.
                pagingScrollHelper.reset();
                this2.loadNextPage(0L);
                return;
            }
            default: {
                MerchandizingListFragment merchandizingListFragment = (MerchandizingListFragment) this.target;
                // 393216 blocks focus for all descendants
                merchandizingListFragment.swipeRefreshLayout.setDescendantFocusability(393216);
                // Schedules a refresh only while the layout reports a refresh in progress.
                if (merchandizingListFragment.swipeRefreshLayout.isInRefreshState()) {
                    merchandizingListFragment.scheduleRefresh();
                }
                return;
            }
        }
    }

    /**
     * Kind 15 swaps the progress bar for the feed, and the default branch completes an accepted
     * follower request.
     */
    @Override
    public final void onSuccess() {
        switch (this.kind) {
            case 15: {
                CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
                AnimationUtils.hideView(commentFeedActivity.progressBar);
                AnimationUtils.showView(commentFeedActivity.feedView);
                return;
            }
            default: {
                FollowerRowBinder this2 = (FollowerRowBinder) this.target;
                this2.friend.setIs_following(this2.friend.getIs_following());
                // Clears the pending request status and marks the row with screen 2 before the
                // record is written, so the stored row holds the updated values.
                this2.friend.setFollower_request_status(Boolean.FALSE);
                final SendFriendActionWorker.FriendAction allow = SendFriendActionWorker.FriendAction.ALLOW;
                SendFriendActionWorker.sendFriendAction(this2.friend.getFriend_soltatorId(), allow);
                this2.friend.setScreen(2);
                // Stores the changed friend record before the listener is told, so a listener that
                // reads the store sees the new state.
                DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(this2.friend);
                this2.listener.onFriendChanged();
                return;
            }
        }
    }
}
