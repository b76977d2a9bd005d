/*
 * Shows a mixed case of wines as a paged list with a price footer, shipping notices and checkout
 * controls. setupContent works from the inherited mixedCase field; handleDeepLink fills that field
 * from a REST request built from the launching URI's query parameters and then calls setupContent
 * itself. Without a case the screen finishes; otherwise setupContent wires the views found by
 * bindViews, checks payment readiness and records an analytics event. googlePayReady together with
 * a cart lookup by merchant decides the checkout label and whether googlePayView shows, and
 * updateCheckoutButton recomputes this on each resume. startCheckoutFlow runs the checkout action
 * on a separate single-use thread.
 */
package com.soltator.marketsection.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.adapters.MixedCasePagerAdapter;
import app.analytics.AnalyticsTracker;
import app.checkout.PaymentMethod2;
import app.feedback.MixedCaseHelper;
import app.profile.ViewClickHandler;
import app.util2.CartManager;
import app.dialog.listeners.ClickListener;
import app.checkout2.GooglePayHelper;
import app.browse.ParallaxBitmapTarget;
import app.browse.MixedCaseRunnable;
import app.browse.MixedCaseTaskRunnable;
import app.network3.UserSession;
import app.listeners.ActionRunnable;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Country;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.views.FancyPriceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;

public class MixedCaseActivity extends BaseMixedCaseActivity {

    public static final int initialState = 0;
    public TextView shippingInfoView;
    public TextView freeShippingView;
    public View googlePayView;
    public Button checkoutButton;
    public FancyPriceView fancyPriceView;
    public View paymentFooter;

    /**
     * Starts false and is set only by the readiness callbacks; updateCheckoutButton shows
     * googlePayView only when this is true and the merchant has no cart.
     */
    public boolean googlePayReady;

    @Override public final int getLayoutId() {
        return R.layout.activity_mixed_case;
    }

    @Override public final int getNavigationIconId() {
        return R.drawable.ic_close_white_24dp;
    }

    @Override public final void setupContent(Bundle savedInstanceState) {
        // A restored instance keeps its saved source label; otherwise, including the null state
        // passed from handleDeepLink, it becomes Mixed-case.
        if (savedInstanceState != null && savedInstanceState.containsKey("mixed_case_source")) {
            source = savedInstanceState.getString("mixed_case_source");
        } else {
            source = "Mixed-case";
        }
        if (this.mixedCase != null) {
            // The footer stays hidden for a zero or negative total; the price is rounded to a
            // whole number and takes its currency from the first item.
            if (this.mixedCase.totalPrice > 0) {
                paymentFooter.setVisibility(View.VISIBLE);
                fancyPriceView.setPrice(Math.round(this.mixedCase.totalPrice), this.mixedCase.contents.get(0).item.price.currency);
            }
            viewPager.setAdapter(new MixedCasePagerAdapter(getSupportFragmentManager(), this.mixedCase, source,
                    AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, null));

            // Exactly one of the two notices is hidden at once; for free shipping the text
            // switches to shipping included only when the session country equals Country.US's
            // code.
            if (this.mixedCase.qualifyFreeShipping) {
                shippingInfoView.setVisibility(View.GONE);
                shippingInfoView.postDelayed(new MixedCaseRunnable(this, 0), 200);
                if (Country.US.countryCode.equals(UserSession.getCountry4())) {
                    freeShippingView.setText(R.string.shipping_included);
                }
            } else {
                freeShippingView.setVisibility(View.GONE);
                freeShippingView.postDelayed(new androidx.activity.b_2(this, 22), 200);
            }

            // The background is restored only when the saved state carries its URL. Parallax is
            // cleared first, and the target is kept in items because Picasso holds targets only
            // weakly and would otherwise let it be collected before loading.
            if (savedInstanceState != null && savedInstanceState.containsKey("mixed_case_background")) {
                viewPager.setParallax(null);

                ParallaxBitmapTarget backgroundTarget = new ParallaxBitmapTarget(this);
                items.add(backgroundTarget);

                Picasso.get().load(savedInstanceState.getString("mixed_case_background"))
                        .into(backgroundTarget);

            }
            checkoutButton.setOnClickListener(new ClickListener(this, 13));
            googlePayView.setOnClickListener(new ViewClickHandler(this, 12));
            // Whichever callback runs sets googlePayReady; updateCheckoutButton, called right
            // after, shows googlePayView only if the flag is already true.
            GooglePayHelper.getInstance().checkReadyToPay(this, new GooglePayHelper.GooglePayCallback() {
                @Override public final void onSuccess() {
                    googlePayReady = true;
                    // An existing cart for this merchant hides googlePayView, matching the rule in
                    // updateCheckoutButton.
                    if (CartManager.findCartByMerchant(mixedCase.merchantId) != null) {
                        googlePayView.setVisibility(View.GONE);
                    } else {
                        googlePayView.setVisibility(View.VISIBLE);
                    }
                }

                @Override public final void onFailure() {
                    googlePayReady = false;
                    googlePayView.setVisibility(View.GONE);
                }
            });
            updateCheckoutButton();

            // style_id comes from the first item's wine and is null for an empty case.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "Mixed case page", "style_id", mixedCase.contents.isEmpty() ? null : mixedCase.contents.get(0).item.vintage.wine.getStyle_id(),
                    "merchant_id", mixedCase.merchantId, "total_price", mixedCase.totalPrice,
                    "average_rating", mixedCase.averageRating, "qualify_free_shipping", mixedCase.qualifyFreeShipping);
        } else {
            // Without a case the screen closes instead of showing empty views.
            supportFinishAfterTransition();
        }
    }

    @Override public final void bindViews() {
        shippingInfoView = (TextView) findViewById(R.id.shipping_info);
        freeShippingView = (TextView) findViewById(R.id.free_shipping);
        googlePayView = findViewById(R.id.google_pay);
        checkoutButton = (Button) findViewById(R.id.checkout);
        fancyPriceView = (FancyPriceView) findViewById(R.id.fancy_price);
        paymentFooter = findViewById(R.id.payment_footer);
    }

    @Override public final void handleDeepLink() {
        loadingBar.post(new MixedCaseTaskRunnable(this, 0));
        Uri uri = getIntent().getData();
        String wineStyleId = uri.getQueryParameter("wine_style_id");
        String minBottlePriceString = uri.getQueryParameter("min_bottle_price");
        String maxCasePriceString = uri.getQueryParameter("max_case_price");
        String countryCode = uri.getQueryParameter("country_code");
        String state = uri.getQueryParameter("state");

        boolean locationChanged = false;

        Long wineStyleIdAsLong = null;
        Float minBottlePriceAsFloat = null;
        Float maxCasePriceAsFloat = null;
        // One try covers all three parses: a missing or malformed wine_style_id makes Long.valueOf
        // throw before the prices are read, so all stay null and the screen closes below. E.g.
        // wine_style_id=12&max_case_price=100 gives 12L and 100f.
        try {
            wineStyleIdAsLong = Long.valueOf(wineStyleId);
            minBottlePriceAsFloat = minBottlePriceString != null ? Float.valueOf(minBottlePriceString) : null;
            maxCasePriceAsFloat = maxCasePriceString != null ? Float.valueOf(maxCasePriceString) : null;
        } catch (Exception e) {
            //quiet
        }

        // A country or state differing from the session's discards the link's prices and location,
        // so the request uses the session location with no price limits. E.g. country_code=de with
        // a session country of us sets locationChanged.
        if ((countryCode != null || state != null) && ((countryCode != null && !android.text.TextUtils.equals(countryCode, UserSession.getCountry4())) || (state != null && !android.text.TextUtils.equals(state, UserSession.getStateCode())))) {
            locationChanged = true;
            maxCasePriceAsFloat = null;
            minBottlePriceAsFloat = null;
            countryCode = null;
            state = null;
        }

        // A request needs a style id plus either a changed location or a max case price; a link
        // with only a style id and a matching location sends the user to the main tab.
        if (wineStyleIdAsLong != null && (locationChanged || maxCasePriceAsFloat != null)) {
            if (countryCode == null) {
                countryCode = UserSession.getCountry4();
            }

            //For merchants in the US, always send the state code, if we have it.
            if ("us".equalsIgnoreCase(countryCode)
                    && state == null && !android.text.TextUtils.isEmpty(UserSession.getStateCode()))
                state = UserSession.getStateCode();

            // Apart from the user id, only the style, the two price bounds, country and state are
            // filled; every other filter argument is null.
            UserSession.getRestInterface().getUserMixedCases(CoreApplication.getUserId(),
                    wineStyleIdAsLong, null, null,
                    maxCasePriceAsFloat, minBottlePriceAsFloat,
                    null, null, null, null,
                    null, null, null,
                    null, null, countryCode, state).enqueue(new Callback<MixedCases>() {
                @Override public final void onResponse(retrofit2.Call<MixedCases> call, Response<MixedCases> response) {
                    if (response.isSuccessful()) {
                        // Only the first case of the response is used; it replaces mixedCase, and
                        // setupContent runs with null state, so source becomes Mixed-case and no
                        // background is restored.
                        MixedCase mixedCase = MixedCaseHelper.getFirstMixedCase(response.body());
                        if (mixedCase != null) {
                            MixedCaseActivity.this.mixedCase = mixedCase;
                            MixedCaseActivity.this.setupContent(null);
                            MixedCaseActivity.this.loadingBar.post(new androidx.activity.b_2(MixedCaseActivity.this, 23));
                            return;
                        }
                    }
                    // An unsuccessful response or an empty result opens the main tab and closes
                    // this screen, as onFailure does.
                    CartManager.openMainTab(MixedCaseActivity.this);
                    MixedCaseActivity.this.supportFinishAfterTransition();
                }

                @Override public final void onFailure(retrofit2.Call<MixedCases> call, Throwable t) {
                    CartManager.openMainTab(MixedCaseActivity.this);
                    MixedCaseActivity.this.supportFinishAfterTransition();
                }
            });
        } else {
            CartManager.openMainTab(this);
            this.supportFinishAfterTransition();
        }
    }

    public final void startCheckoutFlow(PaymentMethod2 paymentMethodId, boolean isGooglePay) {
        // Does nothing without a case. Otherwise it posts a loading-bar runnable, then runs
        // ActionRunnable on a fresh single-thread executor; shutdown right after execute still
        // lets the queued task finish, and the thread ends once it is done.
        if (this.mixedCase == null) {
            return;
        }
        this.loadingBar.post(new MixedCaseRunnable(this, 1));
        ExecutorService checkoutExecutor = Executors.newSingleThreadExecutor();
        checkoutExecutor.execute(new ActionRunnable(this, isGooglePay, paymentMethodId, 1));
        checkoutExecutor.shutdown();
    }

    /**
     * With an existing cart for the merchant the button reads add to cart and googlePayView hides;
     * otherwise it reads checkout and shows that view only when googlePayReady, without hiding it
     * in that branch. A null case clears the label and hides the view.
     */
    public final void updateCheckoutButton() {
        if (mixedCase != null) {
            if (CartManager.findCartByMerchant(mixedCase.merchantId) != null) {
                checkoutButton.setText(R.string.add_to_cart);
                googlePayView.setVisibility(View.GONE);
            } else {
                checkoutButton.setText(R.string.checkout);
                if (googlePayReady) {
                    googlePayView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            checkoutButton.setText("");
            googlePayView.setVisibility(View.GONE);
        }
    }

    @Override public final void onResume() {
        super.onResume();
        // Recomputed on resume, so the label and googlePayView follow cart changes made while this
        // screen was paused.
        updateCheckoutButton();
    }
}
