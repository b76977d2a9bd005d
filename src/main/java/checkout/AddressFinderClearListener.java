/*
 * Acts as a Picasso load callback for the address finder activity: a successful load resets the
 * address search query to null, and a failed load changes nothing.
 */
package checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import com.squareup.picasso.Callback;

public final class AddressFinderClearListener implements Callback {

    public final AddressFinderActivity activity;

    public AddressFinderClearListener(final AddressFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.binding.addressSearch.setQuery(null, false);
    }

    @Override
    public final void onError(final Exception e) {
        // errors are ignored
    }

}
