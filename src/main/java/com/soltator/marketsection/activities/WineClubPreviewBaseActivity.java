package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.adapters.WineClubPreviewAdapter;
import app.analytics.AnalyticsTracker;
import app.checkout2.WineClubSummaryBinder;
import app.checkout.ui.ActionClickListener;
import app.network3.UserSession;
import app.orderhistory.WineClubPreviewViewModel;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.views.databinding.ActivityWineClubPreviewBinding;

import featured.LoadStatus;

/**
 * Preview of the wines a club box holds for one price tier: the club comes from the view model's
 * query (the shipping state), the box from its options. Subclasses are the signup preview, whose
 * next step is the order summary, and the preview of a change to a running subscription.
 */
public abstract class WineClubPreviewBaseActivity extends BaseActivity {

    public ActivityWineClubPreviewBinding binding;
    /** Stays null when the screen's extras are missing; subclasses then finish. */
    public WineClubPreviewViewModel viewModel;
    public final AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
    public final AnalyticsTracker analytics = analyticsTracker;
    public long wineClubId;
    public long clubId;
    public WineClub wineClub;
    public MixedCase mixedCase;
    /** Index of the chosen option (price tier) in the club's options. */
    public int priceTier;
    /** The club's selling points under the options; its third row tells of free shipping. */
    public WineClubPreviewAdapter adapter;
    /** The chosen tier's box with its shipping, tax and total, as the summary shows them. */
    public MixedCaseWithCosts mixedCaseWithCosts;
    public boolean costsLoaded;
    /** True while the club's details are still loading; the content waits for them. */
    public boolean detailsPending;

    public abstract String getFailureMessage();

    public abstract void proceedToOrderSummary();

    public abstract int getSelectedOptionIndex(Bundle savedInstanceState);

    public abstract int getContinueButtonText();

    public abstract int getSelectionTitleRes();

    public abstract void showContent();

    public abstract void showOptions();

    public abstract AnalyticsTracker.AnalyticsEvent getShowEvent();

    public abstract AnalyticsTracker.AnalyticsEvent getActionEvent();

    public abstract boolean shouldShowFooter();

    /** True when an extra the screen needs is missing. */
    public abstract boolean hasRequiredExtras();

    public abstract void onPreviewLoaded();

    public abstract void onPreviewFailed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWineClubPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (hasRequiredExtras()) {
            return;
        }
        wineClubId = getIntent().getLongExtra("wine_club_id", 0L);
        clubId = wineClubId;
        priceTier = getSelectedOptionIndex(savedInstanceState);
        // The view model reads the club id and the tracking event from the intent's extras.
        getIntent().putExtra("TRACKING_EVENT_ACTION", getActionEvent());
        viewModel = new ViewModelProvider(this).get(WineClubPreviewViewModel.class);

        binding.title.setText(getSelectionTitleRes());
        binding.subscribeButton.setText(getContinueButtonText());
        binding.subscribeButton.setOnClickListener(new ActionClickListener(this, 23));
        binding.footer.setVisibility(shouldShowFooter() ? View.VISIBLE : View.GONE);

        viewModel.queryResultLiveData.observe(this, this::showWineClub);
        viewModel.optionsResultLiveData.observe(this, this::showPreview);
        // A club lookup that fails posts no club: the loading layout is hidden over the failed state.
        viewModel.statusLiveData.observe(this, status -> {
            if (LoadStatus.FAILED.equals(status)) {
                binding.loadingLayout.getRoot().setVisibility(View.GONE);
            }
        });
    }

    /** Shows the club and asks for the box of the chosen price tier. */
    public final void showWineClub(WineClub club) {
        if (club == null) {
            binding.failedState.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        if (club == wineClub) {
            binding.loadingLayout.getRoot().setVisibility(View.GONE);
            return;
        }
        wineClub = club;
        binding.failedState.getRoot().setVisibility(View.GONE);
        showOptions();
        init();
    }

    /** Asks for the box of the chosen price tier of the club shown. */
    public final void init() {
        if (wineClub.options != null && !wineClub.options.isEmpty()) {
            priceTier = Math.max(0, Math.min(priceTier, wineClub.options.size() - 1));
            viewModel.optionsLiveData.postValue(wineClub.options.get(priceTier));
        }
    }

    /** Binds the summary (items, discount, shipping, tax, total) of the box with its costs. */
    public final void updateCostViews() {
        WineClubSummaryBinder.bindOfferSummary(mixedCaseWithCosts, binding.summary, wineClub.options.get(priceTier));
    }

    public final void showPreview(MixedCase preview) {
        mixedCase = preview;
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        if (preview == null) {
            binding.description.setText(getFailureMessage());
            onPreviewFailed();
        } else {
            onPreviewLoaded();
        }
        showContent();
    }

    public final void onNextClicked() {
        proceed();
    }

    public final void proceed() {
        proceedToOrderSummary();
    }

    /** Asks again for the club at the current shipping state. */
    public final void reload() {
        binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
        viewModel.updateQuery(UserSession.getStateCode(), true);
    }
}
