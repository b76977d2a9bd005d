/*
 * Pairs the address finder activity with the AddressLocator.AddressLocatorHost interface, and the
 * constructor only keeps the activity reference.
 */
package checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import app.checkout2.AddressLocator;

public final class AddressFinderBinding implements AddressLocator.AddressLocatorHost {

    public final AddressFinderActivity activity;

    public AddressFinderBinding(final AddressFinderActivity activity) {
        this.activity = activity;
    }

}
