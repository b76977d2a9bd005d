/*
 * Propagates a changed state or zip to the user's carts. It fetches all carts and stores them in
 * CartManager. For each cart it then requests the given country's address format, and when that
 * format has a state or zip field and the cart ships to that country, it PUTs the cart with the
 * new value. Per-cart outcomes go into a map of cart id to Boolean. Any format or update failure
 * makes the whole run unsuccessful and keeps the latest error. One CallbackTask in mode 1 reports
 * the outcome on the UI thread.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.errors.ErrorParser;
import app.network3.UserSession;
import app.util.CompatUtils;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class UpdateCartsTask implements Runnable {
    public final String country;
    public final String addressField;
    public final String addressValue;
    public final Activity activity;
    public final CartManager.CheckoutCallback callback;

    @Override public final void run() {
        String country = this.country;
        String addressField = this.addressField;
        String addressValue = this.addressValue;
        Activity activity = this.activity;
        CartManager.CheckoutCallback checkoutCallback = this.callback;

        // Only carts that reached an update attempt get an entry. Carts skipped for country or
        // format have none.
        HashMap hashMap = new HashMap<>();
        boolean success;
        String failureReason;
        String errorMessage;
        if (CompatUtils.isNetworkConnected()) {

            Response cartsResponse = null;
            try {
                cartsResponse = UserSession.getRestInterface().getCarts().execute();
            } catch (IOException ex) {
            }
            if (cartsResponse != null) {
                if (cartsResponse.isSuccessful()) {

                    // A null body is still passed to setCarts; the loop is then skipped and the
                    // run counts as a success.
                    ArrayList<CartBackend> carts = (ArrayList) cartsResponse.body();
                    CartManager.setCarts(carts);
                    boolean updateFailed = false;
                    boolean fetchShipToFailed = false;
                    failureReason = null;
                    errorMessage = null;
                    if (carts != null) {
                        for (int index = 0; index < carts.size(); index++) {
                            CartBackend cart = carts.get(index);

                            Response addressResponse = null;
                            try {
                                // The same country's format is requested again for every cart. A
                                // failure for one cart marks the run failed but does not stop the
                                // loop.
                                addressResponse = UserSession.getRestInterface().getAddressFormat(country).execute();
                            } catch (IOException ex) {
                                failureReason = "fetch ship to failed";
                                errorMessage = ex.getMessage();
                                fetchShipToFailed = true;
                            }
                            // A null address response skips the cart; its failure is counted above.
                            if (addressResponse != null) {
                                if (addressResponse.isSuccessful()) {

                                    AddressFormat addressFormat = (AddressFormat) addressResponse.body();
                                    ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
                                    // Calling equals on cart.shipping_country requires it to be
                                    // non-null.
                                    if ((ShippingDestinationHelper.hasStateField(shipTo) || ShippingDestinationHelper.hasZipField(shipTo))
                                            && cart.shipping_country.equals(country)) {
                                        Coupon coupon = cart.coupon_discount;
                                        // Only the changed field is replaced. Example:
                                        // addressField "zip" with value "10001" keeps
                                        // cart.shipping_state and sends zip "10001". The coupon
                                        // code and ice-pack setting are carried over.
                                        PutCartBody body = new PutCartBody(coupon != null ? coupon.code : null, cart.shipping_country,
                                                "state".equals(addressField) ? addressValue : cart.shipping_state, cart.ice_pack,
                                                "zip".equals(addressField) ? addressValue : cart.shipping_zip, null, null);

                                        Response updateResponse = null;
                                        try {
                                            updateResponse = UserSession.getRestInterface().updateCart(cart.id, body, null, null).execute();
                                        } catch (IOException ex) {
                                            // A network failure on update is recorded as false for
                                            // this cart. The null response then skips the block
                                            // below.
                                            hashMap.put(cart.id, Boolean.FALSE);
                                            failureReason = "update cart failed";
                                            errorMessage = ex.getMessage();
                                            updateFailed = true;
                                        }
                                        // A null update response was already recorded as a
                                        // failure above.
                                        if (updateResponse != null) {
                                            if (updateResponse.isSuccessful()) {
                                                hashMap.put(cart.id, Boolean.TRUE);
                                                CartManager.updateCart((CartBackend) updateResponse.body());
                                            } else {
                                                hashMap.put(cart.id, Boolean.FALSE);

                                                ErrorResponse errorResponse = null;
                                                if (updateResponse.errorBody() != null) {
                                                    errorResponse = ErrorParser.parseError(updateResponse);
                                                }
                                                // As in the format failure path, a parsed server
                                                // message is preferred over the HTTP status message.
                                                if (errorResponse != null && errorResponse.getError() != null) {
                                                    errorMessage = errorResponse.getError().getMessage();
                                                } else {
                                                    errorMessage = updateResponse.message();
                                                }
                                                failureReason = "update cart failed";
                                                updateFailed = true;
                                            }
                                        }
                                    }
                                } else {
                                    // The message and reason are only taken when the activity is
                                    // live, but the failure flag is set either way.
                                    if (activity != null && !activity.isFinishing()) {
                                        ErrorResponse errorResponse2 = null;
                                        if (addressResponse.errorBody() != null) {
                                            errorResponse2 = ErrorParser.parseError(addressResponse);
                                        }
                                        if (errorResponse2 != null && errorResponse2.getError() != null) {
                                            errorMessage = errorResponse2.getError().getMessage();
                                        } else {
                                            errorMessage = addressResponse.message();
                                        }
                                        failureReason = "fetch ship to failed";
                                    }
                                    fetchShipToFailed = true;
                                }
                            }
                        }
                    }

                    // Success requires that no cart hit a format or update failure. errorMessage
                    // holds the message from the last failure.
                    success = !updateFailed && !fetchShipToFailed;
                } else {
                    // A failed carts fetch reports the HTTP status message and skips all per-cart
                    // work.
                    errorMessage = cartsResponse.message();
                    failureReason = "responseGetCarts was NOT successful";
                    success = false;
                }
            } else {
                // A null carts response comes from the swallowed IOException above.
                failureReason = "responseGetCarts is null";
                errorMessage = "responseGetCarts is null";
                success = false;
            }
        } else {
            // Offline, the message is read from the activity when there is one.
            failureReason = activity != null ? activity.getString(R.string.no_internet_connection) : null;
            // Offline, reason and message are the same string, or both null without an activity.
            errorMessage = failureReason;
            success = false;
        }

        // A finishing or null activity gets no callback; the CartManager updates already made stay
        // in place.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new CallbackTask(success, checkoutCallback, hashMap, failureReason, errorMessage, 1));
        }
    }

    /**
     * The parameter order differs from the field order: the activity and callback come first, then
     * country, field and value.
     */
    public UpdateCartsTask(FragmentActivity fragmentActivity, CartManager.CheckoutCallback checkoutCallback, String country, String addressField, String addressValue) {
        this.country = country;
        this.addressField = addressField;
        this.addressValue = addressValue;
        this.activity = fragmentActivity;
        this.callback = checkoutCallback;
    }
}
