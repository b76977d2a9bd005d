/*
 * Shows a bottom sheet for choosing a wine club's maximum price. onCreate reads the club id and
 * subscription info from the arguments, and dismisses at once with a snackbar when offline.
 * setupDialog inflates the content, wires the done button and requests the clubs for the user's
 * state. The response fills the price options for the club whose id matches; a failure, an
 * unsuccessful response, a null body or no match dismisses the sheet. It also registers a sheet
 * callback that dismisses on hide and tracks a show event. On detach, a background TaskRunnable
 * runs when the host activity holds both a club and subscription info.
 */
package com.soltator.marketsection.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.browse.TaskRunnable;
import app.callbacks.CallbackDispatcher;
import app.checkout2.WineClubs;
import app.market.clicks.AdventureClickHandler;
import app.network3.UserSession;
import app.util.CompatUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import java.util.List;
import java.util.concurrent.Executors;

import analytics.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WineClubMaximumPricePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Read from "wine_club_id" in onCreate and matched against each fetched club's id.
     */
    public long wineClubId;
    /**
     * Read from "wine club sub info" in onCreate. setupDialog dereferences it for the option index
     * and analytics, so the arguments must carry it.
     */
    public WineClubSubscriptionInfo subscriptionInfo;

    public WineClubOptions options;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
        // getArguments is used without a null check, so the fragment must be created with
        // arguments.
        Bundle arguments = getArguments();
        wineClubId = arguments.getLong("wine_club_id");
        subscriptionInfo = (WineClubSubscriptionInfo) arguments.getSerializable("wine club sub info");
        // When offline, the sheet is dismissed straight away with a snackbar, and
        // dismissAllowingStateLoss permits this even if state has already been saved.
        if (!CompatUtils.isNetworkConnected()) {
            CoreApplication.showNoInternetSnackbar(getActivity());
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Any exception, such as a ClassCastException when the host is a different activity, is
        // swallowed, so detaching never fails because of this step.
        try {
            FragmentActivity activity = getActivity();
            WineClubSubscriptionManagementActivity2 subscriptionManagementActivity = (WineClubSubscriptionManagementActivity) activity;
            if (subscriptionManagementActivity.wineClub != null && subscriptionManagementActivity.subscriptionInfo != null) {
                // Each detach creates a new single-thread executor, so the task runs off the main
                // thread.
                Executors.newSingleThreadExecutor().execute(new TaskRunnable(subscriptionManagementActivity, 0));
            }
        }  catch (Exception e) {
            // Ignored
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent, then installed as the dialog's content; its parent becomes the
        // sheet container used further down.
        final View contentView = View.inflate(getContext(), R.layout.bottom_sheet_wine_club_maximum_price_picker, null);
        dialog.setContentView(contentView);

        final ContentLoadingProgressBar progressBar = contentView.findViewById(R.id.progress_bar);
        final ViewGroup nestedScrollView = contentView.findViewById(R.id.nested_scroll_view);

        contentView.findViewById(R.id.done).setOnClickListener(
                new AdventureClickHandler(WineClubMaximumPricePickerBottomSheetDialogFragment.this, 1));

        // The request is asynchronous. Retrofit on Android delivers its callbacks on the main
        // thread, after the sheet may already have been removed.
        UserSession.getInstance().getApi().getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource).enqueue(new Callback<List<WineClub>>() {

            @Override
            public final void onFailure(Call<List<WineClub>> apiCall, Throwable t) {
                // If the fragment is no longer added, dismiss would fail, so a late failure is
                // ignored.
                if (!isAdded()) {
                    return;
                }
                dismiss();
            }

            @Override
            public final void onResponse(Call<List<WineClub>> apiCall, Response<List<WineClub>> apiResponse) {
                if (!isAdded()) {
                    return;
                }
                if (apiResponse.isSuccessful()) {
                    List<WineClub> wineClubs = apiResponse.body();
                    if (wineClubs != null) {
                        for (final WineClub wineClub : wineClubs) {
                            // The first club whose id matches is used. The return below means the
                            // final dismiss runs only when no club matched or the response was
                            // unusable.
                            if (wineClubId == wineClub.id) {
                                // The index of the option matching the current subscription is
                                // passed on so the price list starts with that option selected.
                                int index = WineClubs.getSelectedOptionIndex(wineClub, subscriptionInfo);

                                List<WineClubOptions> options = wineClub.options;
                                // The dispatcher carries this fragment and the matched club to
                                // whatever runs when a price is picked.
                                WineClubs.setupPriceRecyclers(nestedScrollView, options, index, new CallbackDispatcher(16, WineClubMaximumPricePickerBottomSheetDialogFragment.this, wineClub));
                                // The scroll view is shown only after its price lists have been
                                // populated.
                                nestedScrollView.setVisibility(View.VISIBLE);

                                TextView maximumPriceShipping = (TextView) contentView.findViewById(R.id.maximum_price_shipping);
                                // The shipping line is visible only when the club's discount info
                                // grants free shipping.
                                if (WineClubs.getDiscountInfo(wineClub).freeShipping) {
                                    maximumPriceShipping.setVisibility(View.VISIBLE);
                                    maximumPriceShipping.setText(WineClubs.getShippingTextRes());
                                } else {
                                    maximumPriceShipping.setVisibility(View.GONE);
                                }

                                TextView maximumPriceDescription = (TextView) contentView.findViewById(R.id.maximum_price_container_description);
                                WineClubs.bindSendBoxInterval(maximumPriceDescription, R.string.wine_club_price_description, wineClub);

                                // The progress bar is hidden only on this success path; every
                                // other outcome dismisses the sheet.
                                progressBar.hide();
                                return;
                            }
                        }
                    }
                }
                // Covers an unsuccessful response, a null body and a list with no matching club.
                dismiss();
            }
        });
        try {
            // The content's parent is the sheet container. BottomSheetBehavior.from throws if that
            // view has no bottom sheet behaviour, and the exception is recorded rather than
            // allowed to crash the dialog.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        } catch (Exception e) {
            Analytics.getInstance().recordException(e);
        }

        // Each missing status is sent as null rather than skipped, and subscriptionInfo itself
        // must be non-null here.
        AnalyticsTracker.getInstance().track(
                AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
                "Club ID", wineClubId,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "",
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Price options"
        );
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when setupDialog
     * registers it.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public final void onStateChanged(@NonNull View bottomSheet, int newState) {

            switch (newState) {
                // When the sheet is swiped fully hidden, the fragment is dismissed, but only if it
                // is still added.
                case BottomSheetBehavior.STATE_HIDDEN:
                    if (isAdded()) {
                        dismiss();
                    }
                    break;
                // All other states, such as dragging or settling, are ignored.
                default:
                    break;
            }
        }

        @Override
        public final void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

}
