package checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import listeners.ResultCallback;

/**
 * Empties the address search field once a clear succeeds.
 */
public final class AddressFinderClearListener implements ResultCallback {

    public final AddressFinderActivity activity;

    public AddressFinderClearListener(final AddressFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.binding.searchField.setText(null);
    }

    @Override
    public final void onError(final Exception e) {
        // errors are ignored
    }

}
