/*
 * Runs one of several unrelated jobs, chosen by taskType, and reads its inputs from owner, payload
 * and extra, each cast to the types that job expects. The jobs fetch review data, build a Google
 * Pay purchase order and post it on the EventBus, update search results, set promo text, resolve a
 * sign-in token, forward loaded prices, fill referral views, collect shipping countries for carts,
 * prepare wine club payment data, center a year list, or load index prices. Several cases make
 * blocking Retrofit execute() calls and then hand results to the UI thread through runOnUiThread
 * or a Handler post. A taskType paired with objects of other types fails with a
 * ClassCastException.
 */
package app.dispatch2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Source;
import com.soltator.CoreApplication;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.usercorrections.activities.ChangeWineActivity;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.SpannableTextView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.addresses.model.GooglePaySourceCallback;
import app.addresses.model.PaymentMethod2;
import analytics.Analytics;
import app.auth.TokenProvider;
import app.browse.CartOverviewActivity;
import app.browse.ReferralCallback;
import org.greenrobot.eventbus.EventBus;
import app.checkout2.StripePaymentHelper;
import app.events.PurchaseOrderHolder;
import retrofit2.Response;
import com.squareup.picasso.Picasso;
import app.jobs.WineIndexPriceSyncJob;
import app.listeners.VintagePricesCallback;
import app.network3.UserSession;
import app.profile.SearchAllSoltatorFragment2;
import app.runnables.TaskRunnable;
import app.search.SearchCategory;
import app.search2.ResultsAdapter;
import com.google.android.gms.common.api.ApiException;
import app.social.ReviewUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.DispatchTask;
import app.util2.GoogleSignInManager;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import app.reviews.ReviewTabsAdapter;
import app.winery.VintageYearAdapter;
import checkout3.CheckoutData;
import net.ellazo.ApiClient;
import org.json.JSONObject;
import soltator.web.app.R;

public final class TaskRunnable2 implements Runnable {

    /**
     * Values 5 to 14 pick a named case; every other value falls to default, which treats the
     * objects as VintageDetailsViewModel, Resources and Wine.
     */
    public final int taskType;
    public final Object owner;
    public final Object extra;
    public final Object payload;

    /**
     * Argument order here is type, owner, payload, extra.
     */
    public TaskRunnable2(int i, Object obj, Object obj2, Object obj3) {
        this.taskType = i;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    /**
     * Fills the same fields in a different order: the type comes last and the Serializable becomes
     * extra, so callers must match the constructor they use.
     */
    public TaskRunnable2(Object obj, Serializable serializable, Object obj2, int i) {
        this.taskType = i;
        this.owner = obj;
        this.extra = serializable;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 5:
                ReviewTabsAdapter vintageLoader = (ReviewTabsAdapter) this.owner;
                Vintage vintage = (Vintage) this.payload;
                ReviewTabsAdapter.ReviewTabsViewHolder vintageLoadArgs = (ReviewTabsAdapter.ReviewTabsViewHolder) this.extra;
                // Uses the wine id from the adapter's args; the call's second argument is 5, the
                // same count passed as the limit to both review requests below.
                List<User> followingUsers = ReviewUtils.getFollowingUsers(vintageLoader.args.wineId, 5);
                // Users without a wine image or a small-square variation are skipped; Picasso
                // fetch with a null callback preloads the image and reports no completion.
                for (User followingUser : followingUsers) {
                    if (followingUser.getWineImage() != null && followingUser.getWineImage().getVariation_small_square() != null) {
                        Uri uri = followingUser.getWineImage().getVariation_small_square();
                        Objects.toString(uri);
                        Picasso.get().load(uri).fetch(null);
                    }
                }
                // Helpful and latest reviews sit in separate try blocks, so an IOException in the
                // first still lets the second run; an unsuccessful response is not saved and
                // raises nothing.
                try {
                    // getClass() on the returned client throws NullPointerException if the client
                    // is null, before any request is made.
                    UserSession.getServiceClient().getClass();
                    Response helpfulResponse = UserSession.getRestInterface().getHelpfulCommunityWineReviews(vintageLoader.args.wineId, VintageUtils.getYearAsInt(vintage), 5).execute();
                    if (helpfulResponse.isSuccessful()) {
                        ReviewUtils.saveHelpfulReviews(vintageLoader.args.wineId, CoreApplication.getUserId(), (List) helpfulResponse.body());
                    }
                } catch (IOException e) {
                    android.support.v4.media.LogHelper.logError("IOException: ", e, "y");
                }
                try {
                    UserSession.getServiceClient().getClass();
                    // The latest-reviews request passes offset 0 with a limit of 5.
                    Response latestResponse = UserSession.getRestInterface().getLatestCommunityWineReviews(vintageLoader.args.wineId, VintageUtils.getYearAsInt(vintage), 0, 5).execute();
                    if (latestResponse.isSuccessful()) {
                        ReviewUtils.saveLatestReviews(vintageLoader.args.wineId, CoreApplication.getUserId(), (List) latestResponse.body());
                    }
                } catch (IOException e2) {
                    android.support.v4.media.LogHelper.logError("IOException: ", e2, "y");
                }
                // Runs after both requests, whether they succeeded or not, and hands the adapter
                // and view holder back on the UI thread.
                vintageLoader.activity.runOnUiThread(new androidx.lifecycle.l_2(11, vintageLoader, vintageLoadArgs));
                return;
            case 6:
                GooglePaySourceCallback googlePaySourceCallback = (GooglePaySourceCallback) this.owner;
                JSONObject jsonObject = (JSONObject) this.payload;
                Source source = (Source) this.extra;
                googlePaySourceCallback.getClass();
                // Reparses the Google Pay JSON through Gson into GooglePaymentMethod so its
                // addresses can be copied onto the purchase order.
                GooglePaymentMethod googlePaymentMethod = (GooglePaymentMethod) ApiClient.gson.fromJson(jsonObject.toString(), GooglePaymentMethod.class);
                googlePaySourceCallback.provider.fillOrderAddresses(googlePaymentMethod, googlePaySourceCallback.provider.purchaseOrder);
                // The Stripe Source id becomes the order's payment token.
                googlePaySourceCallback.provider.purchaseOrder.payment.stripe_token = source.getId();
                PaymentMethod2 paymentMethod = googlePaySourceCallback.provider;
                PurchaseOrderBody pc = paymentMethod.purchaseOrder;
                // Records the total the user saw, and uses an empty coupon code when no coupon is
                // set.
                pc.seen_total = paymentMethod.total;
                Coupon coupon = paymentMethod.coupon;
                pc.coupon_code = (coupon != null) ? coupon.code : "";
                // When the payment method gave no billing address, the order reuses the same
                // shipping Address object, so the stripping below reaches that object through both
                // fields.
                if (pc.payment.address == null) {
                    pc.payment.address = pc.shipping.address;
                }
                Address shippingAddress = pc.shipping.address;
                if (shippingAddress != null) {
                    shippingAddress.applyBrazilStripping();
                }
                if (googlePaySourceCallback.provider.purchaseOrder.payment.address != null) {
                    googlePaySourceCallback.provider.purchaseOrder.payment.address.applyBrazilStripping();
                }
                PaymentMethod2 paymentMethod2 = googlePaySourceCallback.provider;
                PurchaseOrderBody pc2 = paymentMethod2.purchaseOrder;
                // The confirm URL is set last, after the addresses are final, just before the
                // order is posted.
                pc2.pay_confirm_url = paymentMethod2.confirmUrl;

                // Wraps the finished order with its cart id and posts it on the default EventBus.
                PurchaseOrderHolder purchaseOrderHolder = new PurchaseOrderHolder(googlePaySourceCallback.provider.cartId, pc2);
                EventBus.getDefault().post(purchaseOrderHolder);
                return;
            case 7:
                SearchAllSoltatorFragment2 grapeDetailsPresenter = (SearchAllSoltatorFragment2) this.owner;
                List list = (List) this.extra;
                // A pageOffset of 0 marks the first page: filters are refreshed, except for basic
                // suggestions, and the wine list is replaced. Later pages only append.
                if (grapeDetailsPresenter.pageOffset == 0L) {
                    if (grapeDetailsPresenter.searchCategory != SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
                        ResultsAdapter resultsAdapter = grapeDetailsPresenter.resultsAdapter;
                        if (resultsAdapter != null) {
                            resultsAdapter.updateFilters(false, grapeDetailsPresenter.currentQuery, grapeDetailsPresenter.selectedWineTypes, grapeDetailsPresenter.selectedWineStyles, grapeDetailsPresenter.selectedGrapes, grapeDetailsPresenter.selectedCountries, grapeDetailsPresenter.selectedRegions);
                        }
                    }
                    if (list != null) {
                        ResultsAdapter adapter = grapeDetailsPresenter.resultsAdapter;
                        // Clears and refills under the adapter's lock; the inner synchronized on
                        // the same object succeeds because Java monitors are reentrant.
                        synchronized (adapter) {
                            adapter.wines.clear();
                            synchronized (adapter) {
                                adapter.loadingSection.setLoadingVisible(false);
                                adapter.wines.addAll(list);
                                adapter.setPresentationType(adapter.currentType, true);
                            }
                        }
                    }
                    // Basic suggestions skip the filter update above and scroll back to the top
                    // instead.
                    if (grapeDetailsPresenter.searchCategory == SearchCategory.SEARCH_SUGGESTIONS_BASIC) {
                        grapeDetailsPresenter.recyclerView.smoothScrollToPosition(0);
                    }
                } else {
                    // On later pages a null list leaves the adapter and its loading indicator
                    // unchanged.
                    if (list != null) {
                        ResultsAdapter adapter = grapeDetailsPresenter.resultsAdapter;
                        synchronized (adapter) {
                            adapter.loadingSection.setLoadingVisible(false);
                            adapter.wines.addAll(list);
                            adapter.setPresentationType(adapter.currentType, true);
                        }
                    }
                }
                return;
            case 8:
                WinePromoFragment winePromoFragment = (WinePromoFragment) this.owner;
                TextView textView = (SpannableTextView) this.payload;
                CountryManager countryManager = (CountryManager) this.extra;
                winePromoFragment.getClass();
                try {
                    // Formats the description with the user's alias. Any exception, such as a null
                    // user, is reported to analytics and the text stays unset and hidden.
                    String string = winePromoFragment.getString(R.string.takeover_manager_description, countryManager.user.getAlias());
                    textView.setText(string);
                    AnimationUtils.showView(textView);
                    return;
                } catch (Exception e3) {
                    Analytics.getInstance().report(new Throwable("Does this still happen ?"));
                    return;
                }
            case 9:
                GoogleSignInManager googleSignInManager = (GoogleSignInManager) this.owner;
                Task<?> pendingTask = (Task) this.payload;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) this.extra;
                googleSignInManager.getClass();
                try {
                    // getResult(ApiException.class) rethrows a failed sign-in as ApiException; the
                    // catch below handles it along with any other exception.
                    GoogleSignInAccount googleSignInAccount2 = (GoogleSignInAccount) pendingTask.getResult(ApiException.class);
                    CoreApplication coreApplication = CoreApplication.instance;
                    String email = googleSignInAccount2.getEmail();
                    // A null email gives TokenProvider a null Account rather than an Account of
                    // type "com.google".
                    String token = TokenProvider.getToken(coreApplication, email != null ? new Account(email, "com.google") : null);
                    // A null or empty token posts the b_2 failure runnable. Otherwise the token
                    // and the account from extra, not the one just read from the task, go to the
                    // main handler.
                    if (TextUtils.isEmpty(token)) {
                        googleSignInManager.mainHandler.post(new androidx.activity.b_2(googleSignInManager, 20));
                        return;
                    } else {
                        googleSignInManager.mainHandler.post(new com.facebook.bolts.DispatchRunnable(6, googleSignInManager, token, googleSignInAccount));
                        return;
                    }
                } catch (Exception e4) {
                    // Every failure path posts DispatchTask(…, 1) so the main thread still gets a
                    // result.
                    Log.e("w0", "Exception", e4);
                    googleSignInManager.mainHandler.post(new DispatchTask(googleSignInManager, 1));
                    return;
                }
            // The owner must be both a PriceAvailabilityHelper.PostCheckoutListener and a
            // VintagePricesCallback; the prices and the Long in extra are passed straight through.
            case 10:
                ((VintagePricesCallback) (PriceAvailabilityHelper.PostCheckoutListener) this.owner).onPricesLoaded((MerchantCheckoutPricesAndAvailability) this.payload, (Long) this.extra);
                return;
            case 11:
                ReferralCallback referralCallback = (ReferralCallback) this.owner;
                Referral referral = (Referral) this.extra;
                // The payload email fills the coupon text, and a null payload falls back to the
                // session email.
                String str3 = (String) this.payload;
                ReferralCodeActivity referralCodeActivity = referralCallback.activity;
                referralCodeActivity.referral = referral;
                referralCodeActivity.referralLinkLayout.getEditText().setText(referral.claim_link);
                ReferralCodeActivity referralCodeActivity2 = referralCallback.activity;
                referralCodeActivity2.couponEmailView.setText(referralCodeActivity2.getString(R.string.refer_a_friend_banner_coupon_email, (str3 == null) ? UserSession.getEmail() : str3));
                // Runs last, after the referral, the link text and the coupon email are set.
                referralCallback.activity.showReferralLink();
                return;
            case 12:
                CartOverviewActivity cartOverviewActivity = (CartOverviewActivity) this.owner;
                List<CartBackend> list2 = (List<CartBackend>) this.extra;
                Runnable runnable = (Runnable) this.payload;
                cartOverviewActivity.getClass();
                // Only carts shipping to another country trigger a blocking request for their
                // merchant's valid shipping locations. An IOException for one cart is logged and
                // the loop moves on to the next cart.
                for (CartBackend cartBackend : list2) {
                    if (CartUtils.isShippingToOtherCountry(cartBackend)) {
                        try {
                            Response response = cartOverviewActivity.restService.getValidShippingLocations(cartBackend.merchant_id, null).execute();
                            ValidShippingLocations validShippingLocations = (ValidShippingLocations) response.body();
                            // A null body, or a missing country or entries, adds nothing for that
                            // cart.
                            if (validShippingLocations != null) {
                                FieldListEntry country = validShippingLocations.country;
                                if (country != null) {
                                    ArrayList<java.util.LinkedHashMap<String, String>> entries = country.entries;
                                    if (entries != null) {
                                        Iterator<java.util.LinkedHashMap<String, String>> iterator = entries.iterator();
                                        while (iterator.hasNext()) {
                                            // Every key of every country entry is appended to the
                                            // cart's cached list; keys already present are not
                                            // added again.
                                            for (String s : iterator.next().keySet()) {
                                                // The per-cart list is created lazily on the first
                                                // key. For example, entries [{BR}, {BR, PT}] leave
                                                // the cart's list as [BR, PT].
                                                if (!CartManager.cachedValues.containsKey(cartBackend.id)) {
                                                    CartManager.cachedValues.put(cartBackend.id, new ArrayList<>());
                                                }
                                                List cachedKeys = (List) CartManager.cachedValues.get(cartBackend.id);
                                                if (!cachedKeys.contains(s)) {
                                                    cachedKeys.add(s);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException e5) {
                            Log.e("CartOverviewActivity", "IOException", e5);
                        }
                    }
                }
                // The callback runs on the UI thread once every cart is processed, even when
                // requests failed.
                cartOverviewActivity.runOnUiThread(runnable);
                return;
            case 13:
                WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2 = (WineClubSubscriptionManagementActivity2) this.owner;
                Intent intent2 = (Intent) this.payload;
                CheckoutData checkoutData = (CheckoutData) this.extra;
                wineClubSubscriptionManagementActivity2.getClass();
                // Reads the purchase order and an optional card parcel from the intent before any
                // network call.
                wineClubSubscriptionManagementActivity2.purchaseOrder = (PurchaseOrderBody) intent2.getSerializableExtra("PURCHASE_ORDER");
                PaymentMethodCreateParams.Card card = (PaymentMethodCreateParams.Card) intent2.getParcelableExtra("card");
                try {
                    // Blocking request for the address format of the session's country; an
                    // unsuccessful response skips the rest, and an IOException is logged.
                    Response formatResponse = wineClubSubscriptionManagementActivity2.api.getAddressFormat(UserSession.getCountry4()).execute();
                    if (formatResponse.isSuccessful()) {
                        AddressFormat addressFormat2 = (AddressFormat) formatResponse.body();
                        if (checkoutData != null) {
                            // Ensures prefill and both its billing and shipping entries exist, so
                            // the assignments below never dereference null.
                            if (addressFormat2.prefill == null) {
                                addressFormat2.prefill = new Prefill();
                            }
                            if (addressFormat2.prefill.getBilling() == null) {
                                addressFormat2.prefill.setBilling(new PrefillBase());
                            }
                            if (addressFormat2.prefill.getShipping() == null) {
                                addressFormat2.prefill.setShipping(new PrefillBase());
                            }
                            // Non-empty shippingFields become the billing address, and non-empty
                            // fieldErrors become the shipping address; empty or null lists keep
                            // the server's prefill.
                            if (checkoutData.shippingFields != null && !checkoutData.shippingFields.isEmpty()) {
                                addressFormat2.prefill.getBilling().address = checkoutData.shippingFields;
                            }
                            if (addressFormat2.prefill.getBilling() != null) {
                                addressFormat2.prefill.getBilling().customer = checkoutData.customer;
                            }
                            if (checkoutData.fieldErrors != null && !checkoutData.fieldErrors.isEmpty()) {
                                addressFormat2.prefill.getShipping().address = checkoutData.fieldErrors;
                            }
                        }
                        // With a card, builds Stripe PaymentMethodCreateParams from the card and
                        // the billing details; without one, only the shipping address is updated
                        // from checkoutData.
                        if (card != null) {
                            wineClubSubscriptionManagementActivity2.stripeWrapper.getClass();
                            PaymentMethodCreateParams createCard = PaymentMethodCreateParams.create(card, StripePaymentHelper.buildBillingDetails(addressFormat2, checkoutData));
                            Response paymentsResponse = wineClubSubscriptionManagementActivity2.api.getWineClubsPayments().execute();
                            // The first wine club payment is stored and TaskRunnable task 20 runs
                            // on the UI thread with the create params.
                            if (paymentsResponse.isSuccessful() && !((List) paymentsResponse.body()).isEmpty()) {
                                // An empty payments list takes no payment.
                                wineClubSubscriptionManagementActivity2.payment = (WineClubPayment) ((List) paymentsResponse.body()).get(0);
                                wineClubSubscriptionManagementActivity2.runOnUiThread(new TaskRunnable(20, wineClubSubscriptionManagementActivity2, createCard));
                            }
                        } else {
                            wineClubSubscriptionManagementActivity2.updateShippingAddress(checkoutData);
                        }
                    }
                } catch (IOException e6) {
                    Log.e("WineClubSubscriptionManagementActivity", "IOException", e6);
                }
                return;
            case 14:
                ChangeWineActivity changeWineActivity = (ChangeWineActivity) this.owner;
                VintageYearAdapter vintageYearAdapter = (VintageYearAdapter) this.payload;
                RecyclerView recyclerView = (RecyclerView) this.extra;
                changeWineActivity.getClass();
                // A null position means no year is selected, so the list is not scrolled.
                Integer selectedPosition = vintageYearAdapter.findSelectedPosition();
                if (selectedPosition != null) {
                    // For example, with a measured width of 1080 px and a box width of 120 px, the
                    // offset is 540 − 60 = 480 px, which centers the box.
                    int dimensionPixelSize = changeWineActivity.getResources().getDimensionPixelSize(R.dimen.year_box_width);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Center the selected year box horizontally
                    layoutManager.scrollToPositionWithOffset(selectedPosition, (int) (recyclerView.getMeasuredWidth() / 2.0 - dimensionPixelSize / 2.0));
                }
                return;
            default:
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.owner;
                Resources res = (Resources) this.payload;
                Wine wine = (Wine) this.extra;
                // The wine id selects which index prices to load.
                long id2 = wine.getId();
                // Any Throwable is logged rather than rethrown, so the countDown below always
                // runs.
                try {
                    vintageDetailsViewModel.checkoutPrices.postValue(WineIndexPriceSyncJob.loadWineIndexPrices(res, id2));
                } catch (Throwable e7) {
                    Log.e("VintageDetailsViewModel", "Throwable", e7);
                }
                // Counted down whether or not loading succeeded, so anything waiting on loadLatch
                // is released either way.
                vintageDetailsViewModel.loadLatch.countDown();
                return;
        }
    }
}
