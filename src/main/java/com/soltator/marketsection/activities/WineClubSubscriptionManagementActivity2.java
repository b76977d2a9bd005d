/*
 * Shows and manages one wine club subscription. onCreate resolves the club id from a deep link or
 * intent extra, starts a background load of the club and wires the toolbar, Stripe helper and
 * result launcher. onActivityResult then routes by request code: Stripe setup results update the
 * payment method, 1003 and 1004 carry address edits, and 9006, 9007 and 9008 chain reason,
 * sub-reason and feedback sheets that end in a cancel or skip request. That chain shares
 * selectedReason, selectedSubReason, optionalFeedback and reasonType, and nearly every step reads
 * subscriptionInfo and wineClub, which must be set before results arrive.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WineClubSubscriptionSection;

import com.google.android.material.appbar.AppBarLayout;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.requestbodies.SkipForm;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import app.dispatch2.TaskRunnable2;

import okhttp3.ResponseBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.CompatUtils;

import app.checkout2.StripePaymentHelper;
import app.checkout2.WineClubs;

import app.util2.CustomTabsLauncher;
import app.util2.MessageDialogs;

import app.contracts.PageHost;

import app.listeners.AppBarOffsetListener;
import app.listeners.MenuItemClickHandler;

import app.analytics.AnalyticsTracker;

import app.activity.contract.ActivityResultIntentContract;

import app.callbacks.CallbackDispatcher2;

import app.browse.ActivityFinishCallback;
import app.browse.RegistrationCallback;

import checkout3.CheckoutData;

import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WineClubSubscriptionManagementActivity2 extends BaseActivity implements WineClubSubscriptionSection.Callback, PageHost {
    public static final int NONE;
    public SoltatorGoRestInterface api;
    public ContentLoadingProgressBar progressBar;
    public Toolbar toolbar;
    public View toolbarBackground;
    public RecyclerView recyclerView;
    public WineClubSubscriptionSection adapter;
    public WineClub wineClub;
    /**
     * Read from the wine_club_id extra in onCreate; updateShippingAddress sends it as the club id,
     * whereas the other requests in this class use wineClub.id.
     */
    public long wineClubId;
    public WineClubSubscriptionInfo subscriptionInfo;
    public Shipments shipments;
    /**
     * Created in onCreate; its stripe field is handed every result in onActivityResult, so it must
     * exist before any result is delivered.
     */
    public StripePaymentHelper stripeWrapper;
    /**
     * Read only by the Stripe setup success path, which takes the payment id from payment and the
     * shipping and billing addresses from purchaseOrder.
     */
    public PurchaseOrderBody purchaseOrder;
    public WineClubPayment payment;
    /**
     * Created lazily by getCustomTabsLauncher and unbound in onDestroy only if it was ever
     * created.
     */
    public CustomTabsLauncher paymentHelper;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Reason chain state: the 9006 result fills selectedReason, 9007 fills selectedSubReason and
     * 9008 fills optionalFeedback. A cancellation sends all three, while a skip sends only the
     * reason id and the feedback.
     */
    public WineClubReason selectedReason;
    public WineClubReason selectedSubReason;
    public String optionalFeedback;
    /**
     * Decides at the feedback step whether the chain cancels (CANCEL) or skips (SKIP); any other
     * value, including null, sends no request and is reported as skipping in the analytics Type
     * field.
     */
    public ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The service is injected as the base's repository; the screen and its callbacks read it as api.
        this.api = this.repository;
        setContentView(R.layout.activity_subscription_management);
        // A deep link is parsed first and its club id stored as the wine_club_id extra, so the
        // rest of onCreate only has to read extras.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // The club_id query parameter wins over the path; for example a link with
                // ?club_id=7 stores 7 without looking at the path at all.
                String queryParameter = data.getQueryParameter("club_id");
                if (queryParameter != null) {
                    getIntent().putExtra("wine_club_id", Long.parseLong(queryParameter));
                } else {
                    // matches() needs the whole path to fit, so /wine_club/42/management gives
                    // group 42, while a path with anything after management fails and sends the
                    // user to the main screen.
                    Matcher matcher = Pattern.compile("\\/wine_club\\/(.*)\\/management").matcher(data.getPath());
                    if (!matcher.matches()) {
                        // After finishing and opening the main screen, onCreate still runs on to
                        // the extra check below, which returns early when no id was stored.
                        supportFinishAfterTransition();
                        openMainActivity();
                    } else {
                        String group = matcher.group(1);
                        if (TextUtils.isEmpty(group)) {
                            supportFinishAfterTransition();
                            openMainActivity();
                        } else {
                            getIntent().putExtra("wine_club_id", Long.parseLong(group));
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("WineClubSubscriptionManagementActivity", "Exception", e);
            }
        }
        // Without an id there is nothing to load, so the screen closes before any view setup.
        if (getIntent() == null || !getIntent().hasExtra("wine_club_id")) {
            supportFinishAfterTransition();
            return;
        }
        this.wineClubId = getIntent().getLongExtra("wine_club_id", 0L);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        this.toolbarBackground = findViewById(R.id.toolbar_background);
        this.progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
        // A transparent status bar lets the layout draw behind it, and the toolbar starts fully
        // shown.
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        this.toolbar.setVisibility(View.VISIBLE);
        this.toolbar.setAlpha(1.0f);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
        this.progressBar.show();
        long clubId = this.wineClubId;
        ActivityCallback activityCallback = new ActivityCallback(this);
        Handler mainHandler = WineClubs.mainHandler;
        // Loads the wine club on a background thread; the result is delivered to activityCallback
        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(new com.facebook.appevents.internal.WineClubLoadTask(activityCallback, 1, clubId));
        // shutdown lets the already queued load task run to completion but accepts no new work, so
        // the executor's thread ends once the load finishes.
        loadExecutor.shutdown();
        this.stripeWrapper = new StripePaymentHelper(this);
        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is created here in onCreate rather than when first needed.
        this.resultLauncher = registerForActivityResult(new ActivityResultIntentContract(), new CallbackDispatcher2(this, 21));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Local CANCEL constant: below, reasonType means this constant and this.reasonType the
        // flow's current type, so reasonType.equals(this.reasonType) asks whether the flow is a
        // cancellation.
        ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL;
        // Every result is offered to Stripe first; the callback runs only for results Stripe
        // treats as setup-intent results, and the request-code checks below run either way.
        this.stripeWrapper.stripe.onSetupResult(i, intent, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(SetupIntentResult setupIntentResult) {
                int none = WineClubSubscriptionManagementActivity2.NONE;
                SetupIntent intent = setupIntentResult.getIntent();
                // Any status other than Succeeded stops here with Stripe's last setup error
                // message; if reading that message throws, the generic error toast is shown
                // instead.
                if (intent.getStatus() != StripeIntent.Status.Succeeded) {
                    try {
                        CoreApplication.showToastMessage(intent.getLastSetupError().getMessage());
                    } catch (Exception unused) {
                        CoreApplication.showToast(com.soltator.checkout.R.string.error);
                    }
                    return;
                }
                // A purchase order with no shipping address, null or empty, takes the
                // subscription's current shipping address so the update keeps the existing one.
                Map<String, String> fullAddress = WineClubSubscriptionManagementActivity2.this.purchaseOrder.shipping.fullAddress;
                if (fullAddress == null || fullAddress.isEmpty()) {
                    WineClubSubscriptionManagementActivity2.this.purchaseOrder.shipping.fullAddress = WineClubSubscriptionManagementActivity2.this.subscriptionInfo.shippingAddress;
                }
                WineClubSubscriptionManagementActivity2 activity = WineClubSubscriptionManagementActivity2.this;
                // The body pairs the payment id with the new setup intent id, the purchase order's
                // shipping and billing addresses and the unchanged selected option;
                // SubscriptionUpdateCallback recreates the screen on success.
                WineClubBody wineClubBody = new WineClubBody(activity.payment.paymentId, intent.getId(), activity.purchaseOrder.shipping.fullAddress, activity.purchaseOrder.payment.fullAddress, activity.subscriptionInfo.selectedOption);
                activity.api.updateWineClubSubscription(activity.wineClub.id, activity.subscriptionInfo.id, wineClubBody).enqueue(new SubscriptionUpdateCallback(activity));
            }

            // Stripe could not report the setup result: the spinner is hidden and the exception's
            // message shown as a snackbar, with no request sent.
            @Override
            public void onError(Exception exc) {
                int none = WineClubSubscriptionManagementActivity2.NONE;
                Log.e("WineClubSubscriptionManagementActivity", "onError");
                WineClubSubscriptionManagementActivity2.this.progressBar.hide();
                MessageDialogs.showSnackbarMessage(WineClubSubscriptionManagementActivity2.this, exc.getLocalizedMessage());
            }
        });
        // -1 is Activity.RESULT_OK. With shipping fields present the address result is processed
        // on a background thread while the spinner shows; otherwise only 1003 applies the data
        // through updateShippingAddress, so a 1004 result without shipping fields changes nothing.
        if ((i == 1003 || i == 1004) && i2 == -1 && intent != null && intent.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
            final CheckoutData checkoutData = (CheckoutData) intent.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            if (checkoutData == null || checkoutData.shippingFields == null) {
                if (i == 1003 && checkoutData != null) {
                    updateShippingAddress(checkoutData);
                }
            } else {
                this.progressBar.show();
                ExecutorService addressExecutor = Executors.newSingleThreadExecutor();
                addressExecutor.execute(new TaskRunnable2(13, this, intent, checkoutData));
                addressExecutor.shutdown();
            }
        }
        // Everything below needs RESULT_OK, so a sheet closed without a choice ends the reason
        // chain with no request.
        if (i2 == -1) {
            // 9006 is the top-level reason sheet and 9007 the sub-reason sheet; each must return
            // both the selected reason and the reason type, otherwise its result is ignored.
            if ((i == 9006 || i == 9007) && intent != null && intent.hasExtra("WINE_CLUB_SELECTED_REASON") && intent.hasExtra("WINE_CLUB_REASON_TYPE")) {
                if (i == 9006) {
                    this.selectedReason = (WineClubReason) intent.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
                    if (this.selectedReason != null) {
                        SubscriptionStatus status = this.subscriptionInfo.status;
                        WineClubBox boxPrevious = this.subscriptionInfo.boxPrevious;
                        WineClubBox boxNext = this.subscriptionInfo.boxNext;
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[]{
                                "Club ID", this.wineClub.id,
                                "Subscription status", status != null ? status.getTrackingName() : null,
                                "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null,
                                "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null,
                                "Type", reasonType.equals(this.reasonType) ? "Cancellation reasons" : "Skipping reasons",
                                "Action", "Reason selected",
                                "Reason", this.selectedReason.text});
                        // A reason with sub-reasons opens the sub-reason sheet under 9007; one
                        // whose list is null or empty goes straight to the optional feedback
                        // sheet.
                        ArrayList<WineClubReason> arrayList = this.selectedReason.subReasons;
                        if (arrayList == null || arrayList.isEmpty()) {
                            openOptionalFeedback();
                        } else {
                            Intent reasonIntent = new Intent(this, ReasonActivityWithBottomSheetBehaviour.class);
                            reasonIntent.putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.SUB_REASONS);
                            reasonIntent.putExtra("WINE_CLUB_SUB_REASONS", this.selectedReason.subReasons);
                            startActivityForResult(reasonIntent, 9007);
                        }
                    }
                } else {
                    // The sub-reason fills selectedSubReason and leaves selectedReason from the
                    // 9006 step in place, so a later cancellation sends both ids.
                    this.selectedSubReason = (WineClubReason) intent.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
                    if (this.selectedSubReason != null) {
                        SubscriptionStatus status = this.subscriptionInfo.status;
                        WineClubBox boxPrevious = this.subscriptionInfo.boxPrevious;
                        WineClubBox boxNext = this.subscriptionInfo.boxNext;
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[]{
                                "Club ID", this.wineClub.id,
                                "Subscription status", status != null ? status.getTrackingName() : null,
                                "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null,
                                "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null,
                                "Type", reasonType.equals(this.reasonType) ? "Cancellation reasons" : "Skipping reasons",
                                "Action", "Sub reason selected",
                                "Reason", this.selectedSubReason.text});
                        openOptionalFeedback();
                    }
                }
            } else if (i == 9008) {
                // Feedback is optional: without the extra, optionalFeedback keeps any earlier
                // value, possibly null, and the request is still sent.
                if (intent != null && intent.hasExtra("OPTIONAL_FEEDBACK_TEXT")) {
                    this.optionalFeedback = intent.getStringExtra("OPTIONAL_FEEDBACK_TEXT");
                }
                if (reasonType.equals(this.reasonType)) {
                    if (CompatUtils.isNetworkConnected()) {
                        SubscriptionStatus status = this.subscriptionInfo.status;
                        WineClubBox boxPrevious = this.subscriptionInfo.boxPrevious;
                        WineClubBox boxNext = this.subscriptionInfo.boxNext;
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[]{
                                "Club ID", this.wineClub.id,
                                "Subscription status", status != null ? status.getTrackingName() : null,
                                "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null,
                                "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null,
                                "Type", "Cancellation feedback",
                                "Action", "Subscription cancelled"});
                        this.progressBar.show();
                        // A step never chosen is sent as a null id; for example a reason without
                        // sub-reasons gives a null sub-reason id. ActivityFinishCallback receives
                        // the reply.
                        this.api.unsubscribeWineClub(this.wineClub.id, this.subscriptionInfo.id, this.selectedReason != null ? Integer.valueOf(this.selectedReason.id) : null, this.selectedSubReason != null ? Integer.valueOf(this.selectedSubReason.id) : null, this.optionalFeedback).enqueue(new ActivityFinishCallback(this));
                    } else {
                        MessageDialogs.showSnackbarResource(this, R.string.no_internet_connection);
                    }
                } else if (ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP.equals(this.reasonType)) {
                    // Skipping targets the next box, so a missing boxNext blocks the request and
                    // shows the same no-internet message as a lost connection.
                    if (!CompatUtils.isNetworkConnected() || this.subscriptionInfo.boxNext == null) {
                        MessageDialogs.showSnackbarResource(this, R.string.no_internet_connection);
                    } else {
                        // boxNext is known to be non-null past the check above, so only its status
                        // is null-checked in this event.
                        SubscriptionStatus status = this.subscriptionInfo.status;
                        WineClubBox boxPrevious = this.subscriptionInfo.boxPrevious;
                        WineClubBox boxNext = this.subscriptionInfo.boxNext;
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[]{
                                "Club ID", this.wineClub.id,
                                "Subscription status", status != null ? status.getTrackingName() : null,
                                "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null,
                                "Next box status", boxNext.status != null ? boxNext.status.getTrackingName() : null,
                                "Type", "Skipping feedback",
                                "Action", "Delivery skipped"});
                        this.progressBar.show();
                        // The skip form carries only the top-level reason id and the feedback;
                        // selectedSubReason is not part of it.
                        SkipForm skipForm = new SkipForm(this.selectedReason != null ? Integer.valueOf(this.selectedReason.id) : null, this.optionalFeedback);
                        this.api.skipBox(this.subscriptionInfo.boxNext.id, skipForm).enqueue(new RegistrationCallback(this));
                    }
                }
            }
        }
        // Passing the result on last lets the base activity handle it after this screen's own
        // routing.
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Records that the feedback sheet is shown, then opens it under 9008, whose result
     * onActivityResult turns into the cancel or skip request; the Type field reads Cancellation
     * feedback only for CANCEL.
     */
    public final void openOptionalFeedback() {
        SubscriptionStatus status = this.subscriptionInfo.status;
        WineClubBox boxPrevious = this.subscriptionInfo.boxPrevious;
        WineClubBox boxNext = this.subscriptionInfo.boxNext;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW, new Serializable[]{
                "Club ID", this.wineClub.id,
                "Subscription status", status != null ? status.getTrackingName() : null,
                "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null,
                "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null,
                "Type", ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL.equals(this.reasonType) ? "Cancellation feedback" : "Skipping feedback"});
        startActivityForResult(new Intent(this, OptionalFeedbackActivityWithBottomSheetBehaviour.class), 9008);
    }

    /**
     * Logs the order history action with the same club and box status fields as the other events
     * before opening the history screen; subscriptionInfo and wineClub must already be loaded.
     */
    public final void openOrderHistory() {
        SubscriptionStatus status = this.subscriptionInfo.status;
        WineClubBox boxPrevious = this.subscriptionInfo.boxPrevious;
        WineClubBox boxNext = this.subscriptionInfo.boxNext;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[]{
                "Club ID", this.wineClub.id,
                "Subscription status", status != null ? status.getTrackingName() : null,
                "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null,
                "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Action", "Order history"});
        startActivity(new Intent(this, OrderHistoryActivity.class));
    }

    /**
     * True only when a shipments object was loaded and its list holds at least one entry; null at
     * either level counts as none.
     */
    public final boolean hasShipments() {
        Shipments shipments = this.shipments;
        return shipments != null && shipments.shipments != null && !shipments.shipments.isEmpty();
    }

    /**
     * Targets the main screen by class name, so this module needs no compile-time reference to it;
     * show_tab is passed as 4 for that screen to read.
     */
    public final void openMainActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        startActivity(intent);
    }

    /**
     * Creates the launcher on first request and returns that same instance afterwards, so
     * onDestroy has at most one to unbind.
     */
    @Override
    public final CustomTabsLauncher getCustomTabsLauncher() {
        if (this.paymentHelper == null) {
            this.paymentHelper = new CustomTabsLauncher(this);
        }
        return this.paymentHelper;
    }

    /**
     * Stores the checkout data's fieldErrors as the new shipping address, then resends the
     * subscription with its existing payment id, setup intent id, billing address and option, so
     * only the shipping address changes.
     */
    public final void updateShippingAddress(CheckoutData checkoutData) {
        this.subscriptionInfo.shippingAddress = checkoutData.fieldErrors;
        WineClubBody wineClubBody = new WineClubBody(this.subscriptionInfo.payment.paymentId, this.subscriptionInfo.payment.setupintentId, this.subscriptionInfo.shippingAddress, this.subscriptionInfo.billingAddress, this.subscriptionInfo.selectedOption);
        this.api.updateWineClubSubscription(this.wineClubId, this.subscriptionInfo.id, wineClubBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Recreated on any response, success or not; a network failure also reloads the screen.
                WineClubSubscriptionManagementActivity2.this.recreate();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable is logged and the generic error toast shown before recreating, so
                // the user learns the change was not saved.
                int i = WineClubSubscriptionManagementActivity2.NONE;
                Log.e("WineClubSubscriptionManagementActivity", "onFailure", t);
                CoreApplication.showToast(com.soltator.checkout.R.string.error);
                WineClubSubscriptionManagementActivity2.this.recreate();
            }
        });
    }

    /**
     * Unbinds the custom tabs launcher only if getCustomTabsLauncher created one, before the base
     * teardown.
     */
    @Override
    public final void onDestroy() {
        CustomTabsLauncher customTabsLauncher = this.paymentHelper;
        if (customTabsLauncher != null) {
            customTabsLauncher.unbind();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds the support menu item with its click handler; returning true is what makes the menu
        // appear.
        getMenuInflater().inflate(com.soltator.checkout.R.menu.support, menu);
        menu.findItem(com.soltator.checkout.R.id.action_support).setOnMenuItemClickListener(new MenuItemClickHandler(this, 3));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes this screen with any exit transition instead of navigating
        // to a parent activity.
        if (menuItem.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
