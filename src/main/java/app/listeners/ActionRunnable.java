/*
 * Runs one of three deferred actions chosen by kind, with target, flag and data meaning different
 * things in each branch. Kind 0 works on a splash screen: it either logs in again with the given
 * email and merges the user before restarting the splash flow, or hands the email to a sign-in
 * recovery screen. Kind 1 adds every item of a mixed case to the server cart, one request at a
 * time, and then starts checkout with the last cart id returned. Any other kind, which the
 * settings constructor always sets, scrolls a settings screen to the preference that belongs to a
 * category.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.SettingsFragment2;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import app.browse.BackgroundTask;
import app.browse.MixedCaseRunnable;
import app.checkout.PaymentMethod2;
import app.social.UserUtils;
import app.network3.UserSession;
import app.util2.AppConfig;
import app.util2.CartManager;
import analytics.Analytics;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 for the splash screen, 1 for the mixed case, anything else for
     * settings.
     */
    public final int kind;
    public final Object target;
    /**
     * Re-login choice for kind 0, Google Pay choice for kind 1, and the category's enabled state
     * for the settings branch.
     */
    public final boolean flag;
    /**
     * Email string for kind 0, payment method for kind 1, category key for the settings branch;
     * run casts it to the type its branch expects, so a mismatched type throws ClassCastException.
     */
    public final Object data;

    /**
     * Used for kinds 0 and 1; run casts target to SplashActivity for 0 and to MixedCaseActivity
     * for 1, so it must be the matching activity.
     */
    public ActionRunnable(BaseActivity target, boolean loginAgain, Object email, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = loginAgain;
        this.data = email;
    }

    /**
     * Fixes kind at 2, so run always takes the settings branch.
     */
    public ActionRunnable(SettingsFragment2 target, String categoryKey, boolean enabled) {
        this.kind = 2;
        this.target = target;
        this.data = categoryKey;
        this.flag = enabled;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SplashActivity splash = (SplashActivity) target;
                boolean loginAgain = flag;
                String email = (String) data;
                try {
                    // The flag is cleared with a synchronous commit before any network call, so it
                    // is stored even if the login below fails.
                    splash.preferences.edit().putBoolean("check_oauth_chaos_registered", false).commit();
                    if (loginAgain) {
                        SoltatorGoRestInterface restInterface = splash.restInterface;
                        // execute() blocks until the token response arrives, so this branch has to
                        // run off the UI thread; the splash restart below goes back through
                        // runOnUiThread.
                        retrofit2.Response response = restInterface.requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
                        if (response.isSuccessful()) {
                            OAuth auth = (OAuth) response.body();
                            // The merge uses the new access token, and its outcome only changes
                            // the analytics result value; the flow continues either way.
                            retrofit2.Response mergeResponse = splash.restInterface.mergeUser(auth.getAccessToken(), 0).execute();
                            if (mergeResponse.isSuccessful()) {
                                splash.analytics.track(AnalyticsTracker.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Success", "email", email, "grantType", "password");
                            } else {
                                splash.analytics.track(AnalyticsTracker.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Failure", "email", email, "grantType", "password");
                            }

                            splash.oauthFixFinished = false;
                            TimeUnit sleep = TimeUnit.SECONDS;
                            AppConfig appConfig = AppConfig.getInstance();
                            // The wait comes from remote config in seconds and is converted to
                            // milliseconds; for example, 3 gives a 3000 ms sleep before the splash
                            // start flow runs again.
                            Thread.sleep(sleep.toMillis(appConfig.getLong("oauth_fix_first_update_delay")));
                            splash.runOnUiThread(new SplashTaskRunnable(splash, 1));
                        } else {
                            // A rejected token request ends in the same failure handling as an
                            // exception.
                            splash.oauthFixFailed = false;
                            splash.onOauthFixFailed();
                        }
                    } else {
                        // Without re-login, the email is passed to the recovery screen and the
                        // splash screen closes.
                        Intent intent = new Intent(splash, SignInRecoveryActivity.class);
                        intent.putExtra("recovered_email", email);
                        splash.startActivity(intent);
                        splash.finish();
                    }
                } catch (Exception e) {
                    Log.e("SplashActivity", "Exception: " + e);
                    Analytics.getInstance().recordException(e);
                    splash.oauthFixFailed = false;
                    splash.onOauthFixFailed();
                }
                break;
            }
            case 1: {
                MixedCaseActivity mixed = (MixedCaseActivity) target;
                boolean forGooglePay = flag;
                PaymentMethod2 paymentMethod = (PaymentMethod2) data;
                try {
                    AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND;
                    // The action label is Google Pay pressed when flag is set, otherwise Add to
                    // cart if CartManager already holds a cart for this merchant and Checkout if
                    // it does not. Reading contents.get(0) throws on an empty case, which sends
                    // control to the catch before any cart call.
                    Object[] values = new Object[]{"Band type", "Mixed case page", "Action", forGooglePay ? "Google Pay pressed" : (CartManager.findCartByMerchant(mixed.mixedCase.merchantId) != null ? "Add to cart" : "Checkout"), "style_id", mixed.mixedCase.contents.get(0).item.vintage.wine.getStyle_id(), "merchant_id", mixed.mixedCase.merchantId, "total_price", mixed.mixedCase.totalPrice, "average_rating", mixed.mixedCase.averageRating, "qualify_free_shipping", mixed.mixedCase.qualifyFreeShipping};

                    mixed.analytics.track(event, values);
                    String currentCountry = mixed.preferences.getString("pref_key_country", "us");
                    String currentState = Address.getStateCode(mixed.preferences.getString("pref_key_state", null), mixed.getResources());
                    // Holds the id of the cart from the last successful add; it stays 0 when every
                    // add fails, and that skips checkout.
                    long cartId = 0L;
                    Iterator iterator = mixed.mixedCase.contents.iterator();
                    while (iterator.hasNext()) {
                        MixedContent next = (MixedContent) iterator.next();
                        MixedCaseItem item = next.item;

                        PostCartBody body = new PostCartBody(item.price.id, item.vintage.image.variations.large.toString(), item.vintage.getId(), next.quantity);

                        UserSession.getServiceClient();
                        SoltatorGoRestInterface restInterface = UserSession.getRestInterface();

                        String userZip = UserUtils.getCurrentUserZip();
                        // The source falls back to sourceLabel when source is null.
                        String source = mixed.source;
                        if (source == null) {
                            source = mixed.sourceLabel;
                        }

                        // Each item goes out in its own blocking call, and each successful
                        // response is handed to CartManager.updateCart.
                        retrofit2.Response cartResponse = restInterface.addItemToCart(body, currentCountry, currentState, userZip, source).execute();
                        if (cartResponse.isSuccessful()) {
                            CartBackend cart = (CartBackend) cartResponse.body();
                            CartManager.updateCart(cart);
                            cartId = cart.id;
                        } else {
                            // A failed add is only logged, and the loop goes on with the next
                            // item.
                            Log.w("MixedCaseActivity", "Not added...");
                        }
                    }

                    // Checkout starts on the UI thread only if at least one add succeeded; for
                    // example, with three items where the third fails, it uses the cart id from
                    // the second.
                    if (cartId > 0L) {
                        mixed.runOnUiThread(new BackgroundTask(mixed, cartId, paymentMethod));
                    }
                } catch (Exception e) {
                    Log.e("MixedCaseActivity", "Exception: " + e);
                } finally {
                    // Posted to loadingBar whether the adds succeeded, failed or threw.
                    mixed.loadingBar.post(new MixedCaseRunnable(mixed, 2));
                }
                break;
            }
            default: {
                SettingsFragment2 settings = (SettingsFragment2) target;
                String categoryKey = (String) data;
                boolean enabled = flag;
                if ("social_networks".equals(categoryKey)) {
                    // The autofollow preference is scrolled to only when social networks are disabled;
                    // the other categories scroll to theirs unconditionally.
                    if (!enabled) {
                        settings.scrollToPreference("prefs_fb_autofollow_friends");
                    }
                } else if ("notifications".equals(categoryKey)) {
                    settings.scrollToPreference("pref_key_rating_reminder_screen");
                } else if ("legal".equals(categoryKey)) {
                    settings.scrollToPreference("pref_legal_content_policy");
                }
                break;
            }
        }
    }
}
