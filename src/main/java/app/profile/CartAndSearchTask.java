/*
 * Runs one of two jobs picked by the action code, and casts the six payload fields differently for
 * each. Action 0 fills the search fragment's exact-match section with the given country, grape,
 * grape deepdive, wine style and vintages, plus the fragment's merchant and query. It then empties
 * the wine list and notifies the recycler adapter of the section change. Any other action makes
 * blocking Retrofit calls: it fetches the address format for the cart's shipping country, sends a
 * cart update, stores the returned cart in CartManager and posts the outcome to the activity's UI
 * thread. Because those calls block, that branch has to run off the main thread.
 */
package app.profile;

import android.app.Activity;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.errors.ErrorParser;
import app.dispatch3.IndexedTask;
import app.search2.ExactMatchAdapter;
import app.search2.ResultsAdapter;
import app.util.CompatUtils;
import app.network3.UserSession;
import app.util2.CartManager;
import app.util2.DeferredAction;
import app.util2.ShippingDestinationHelper;

public final class CartAndSearchTask implements Runnable {
    public final int action;

    /**
     * The payload fields depend on action. For 0 they hold the search fragment, country, grape,
     * grape deepdive, wine style and vintage list. Otherwise they hold the cart,
     * shipToCountryCode2, shipToCountryCode, shipToCountryId, the activity and the cart observer.
     */
    public final Object context;
    public final Object countryOrCode;
    public final Serializable grapeOrCode;
    public final Serializable grapeDeepdive;
    public final Object wineStyleOrActivity;
    public final Object list;

    public CartAndSearchTask(Object context, Object countryOrCode, Serializable grapeOrCode, Serializable grapeDeepdive, Object wineStyleOrActivity, Object list, int action) {
        this.action = action;
        this.context = context;
        this.countryOrCode = countryOrCode;
        this.grapeOrCode = grapeOrCode;
        this.grapeDeepdive = grapeDeepdive;
        this.wineStyleOrActivity = wineStyleOrActivity;
        this.list = list;
    }

    @Override
    public void run() {
        int myAction = action;
        // Only 0 is a separate case; every other value, negatives included, takes the cart update
        // branch.
        switch (myAction) {
            case 0:
                Country country = (Country) this.countryOrCode;
                SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) this.context;
                Grape grape = (Grape) this.grapeOrCode;
                GrapeDeepdive grapeDeepdive = (GrapeDeepdive) this.grapeDeepdive;
                WineStyle wineStyle = (WineStyle) this.wineStyleOrActivity;
                List vintages = (List) this.list;
                // Merchant and query are read from the fragment when the task runs, not passed in,
                // so they reflect the fragment's state at that moment.
                ResultsAdapter resultsAdapter = fragment.resultsAdapter;
                Merchant merchant = fragment.merchant;
                String query = fragment.searchQuery;
                ExactMatchAdapter exactMatchAdapter = resultsAdapter.exactMatchSection;

                // With no exact-match section this whole branch does nothing, including the wine
                // list reset.
                if (exactMatchAdapter != null) {
                    // The previous flag is kept so that the insert or remove notification below
                    // fires only when the flag changes.
                    boolean oldValue = exactMatchAdapter.getHasContent();
                    exactMatchAdapter.setSearchQuery(query);
                    exactMatchAdapter.setCountry(country);
                    exactMatchAdapter.setGrape(grape);
                    exactMatchAdapter.setMerchant(merchant);
                    exactMatchAdapter.setGrapeDeepdive(grapeDeepdive);
                    exactMatchAdapter.setWineStyle(wineStyle);
                    exactMatchAdapter.setVintages(vintages);
                    if (exactMatchAdapter != null) {
                        exactMatchAdapter.setHasContent(true);
                        resultsAdapter.analytics.track(AnalyticsTracker.AnalyticsEvent.SEARCH_WINE_BAND_SHOW);
                        // The wines are replaced by this empty list, so once the band is shown the
                        // results list holds no wines.
                        ArrayList empty = new ArrayList<>();
                        // Items are cleared and refilled under the adapter lock, and
                        // loading is stopped, so no page load interleaves.
                        synchronized (resultsAdapter) {
                            resultsAdapter.wines.clear();
                            synchronized (resultsAdapter) {
                                resultsAdapter.loadingSection.setLoadingVisible(false);
                                resultsAdapter.wines.addAll(empty);
                                resultsAdapter.setPresentationType(resultsAdapter.currentType, true);
                            }
                        }
                    }
                    ExactMatchAdapter updatedMatch = resultsAdapter.exactMatchSection;
                    boolean newValue = updatedMatch.getHasContent();
                    // The section counts as one row when it has content and zero otherwise. For
                    // example, going from no content to content gives size 1, and one row is
                    // inserted at position 0.
                    int size = newValue ? 1 : 0;
                    if (oldValue != newValue) {
                        if (newValue) {
                            updatedMatch.notifyRangeInserted(0, size);
                        } else {
                            updatedMatch.adapter.notifyBinderItemRemoved(updatedMatch, size);
                        }
                    }
                    // A section with content also gets a change notification, so its row rebinds
                    // with the new country, grape and other values even when no insert happened.
                    ExactMatchAdapter shownMatch = resultsAdapter.exactMatchSection;
                    boolean contentExists = shownMatch.getHasContent();
                    int contentSize = contentExists ? 1 : 0;
                    if (contentExists) {
                        shownMatch.adapter.notifyBinderItemChanged(shownMatch, contentSize);
                    }
                }
                return;

            default:
                CartBackend cart = (CartBackend) this.context;

                String shipToCountryCode2 = (String) this.countryOrCode;
                String shipToCountryCode = (String) this.grapeOrCode;
                String shipToCountryId = (String) this.grapeDeepdive;
                Activity activity = (Activity) this.wineStyleOrActivity;
                CartManager.CartObserver callback = (CartManager.CartObserver) this.list;
                ArrayList<CartBackend> carts = CartManager.carts;

                // networkResult starts true and is cleared when there is no connection or the cart
                // call throws. errorMessage is set only when there is no connection.
                boolean networkResult = true;
                String errorMessage = null;
                if (CompatUtils.isNetworkConnected()) {
                    retrofit2.Response<AddressFormat> response = null;
                    try {
                        // An IOException here leaves response null, and the cart update still goes
                        // ahead with shipToEnabled false.
                        response = (retrofit2.Response) UserSession.getServiceClient().getRestInterface().getAddressFormat(cart.shipping_country).execute();
                    } catch (IOException iOException) {
                    }
                    AddressFormat addressFormat = null;
                    boolean shipToEnabled = false;
                    if (response != null && response.isSuccessful()) {
                        addressFormat = (AddressFormat) response.body();

                    }
                    if (addressFormat != null) {
                        shipToEnabled = ShippingDestinationHelper.hasZipField(addressFormat.ship_to);
                    }
                    // A cart without a coupon discount sends a null coupon code.
                    String couponCode = cart.coupon_discount != null ? cart.coupon_discount.code : null;
                    // shipToCountryId is sent only when hasZipField returns true for the fetched
                    // format's ship_to; otherwise that slot is null.
                    PutCartBody body = new PutCartBody(couponCode, shipToCountryCode2, shipToCountryCode, cart.ice_pack, shipToEnabled ? shipToCountryId : null, null, null);

                    retrofit2.Response cartResponse = null;
                    try {
                        cartResponse = UserSession.getServiceClient().getRestInterface().updateCart(cart.id, body, null, null).execute();
                    } catch (IOException iOException) {

                    }
                    // A null cartResponse means updateCart threw IOException. That case is
                    // reported below with networkResult false and a null message.
                    if (cartResponse != null) {
                        if (!cartResponse.isSuccessful()) {
                            // An HTTP error goes to the observer through IndexedTask, carrying the
                            // parsed error message or, when none can be parsed, the HTTP status
                            // message. The early return means DeferredAction is not posted; if the
                            // activity is gone, nothing is reported at all.
                            if (activity != null && !activity.isFinishing()) {
                                ErrorResponse errorResponse = null;
                                if (cartResponse.errorBody() != null) {
                                    errorResponse = ErrorParser.parseError(cartResponse);
                                }
                                String error = (errorResponse == null || errorResponse.getError() == null) ? cartResponse.message() : errorResponse.getError().getMessage();
                                activity.runOnUiThread(new IndexedTask(error, 15, callback));
                            }
                            return;
                        }
                        // The returned cart is handed to CartManager before the observer is told
                        // of success.
                        CartManager.updateCart((CartBackend) cartResponse.body());
                    } else {
                        networkResult = false;
                    }
                } else {
                    errorMessage = activity.getString(R.string.no_internet_connection);
                    networkResult = false;
                }
                // Every path that reaches here posts DeferredAction with the result flag and
                // errorMessage, which is passed twice, unless the activity is null or finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new DeferredAction(networkResult, (CartManager.CartObserver) callback, errorMessage, errorMessage));
                }
                break;

        }

    }

}
