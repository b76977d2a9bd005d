/*
 * Bundles an address, the address finder activity and a backend cart into one
 * CartManager.CartObserver, and the constructor only stores the three references in public final
 * fields.
 */
package checkout;

import android.location.Address;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.util2.CartManager;

public final class AddressCartCallback implements CartManager.CartObserver {
    public final AddressFinderActivity activity;
    public final CartBackend cart;
    public final Address address;

    public AddressCartCallback(final Address address, final AddressFinderActivity activity, final CartBackend cart) {
        this.activity = activity;
        this.cart = cart;
        this.address = address;
    }

}
