/*
 * Turns events from a Scarlet address-finder stream into calls on the presenter's listener. A
 * response with a non-empty payload is reported as found addresses. A null response, or one with
 * an empty or missing payload, is reported as an error carrying the response's error text, or
 * null. Stream errors arrive as the throwable's toString().
 */
package app.util2;

import com.tinder.scarlet.Stream;
import com.soltator.jsonModels.WebSocketAddressFinderResponse;

public final class AddressFinderCallback implements Stream.Observer<Object> {

    public final AddressFinderClient presenter;

    public AddressFinderCallback(AddressFinderClient presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable t) {
        presenter.listener.onError(t.toString());
    }

    @Override
    public final void onNext(Object o) {
        // The cast throws ClassCastException if the stream delivers any other type. A null element
        // passes the cast and falls through to the error branch.
        WebSocketAddressFinderResponse t = (WebSocketAddressFinderResponse) o;
        if (t != null && t.payload != null && !t.payload.isEmpty()) {
            presenter.listener.onAddressesFound(t.payload);
        } else {
            // Stays null when the response itself is null, so the listener must accept a null
            // message.
            String errorMessage = null;
            if (t != null) {
                errorMessage = t.error;
            }
            presenter.listener.onError(errorMessage);
        }
    }
}
