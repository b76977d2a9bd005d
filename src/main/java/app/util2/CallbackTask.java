/*
 * Packs the outcome of an address-formatting or checkout request into one Runnable and, when run,
 * delivers it to the matching CartManager callback. The kind field picks the branch: 0 for the
 * address callback, and any other value for checkout. Within each branch, flag picks success or
 * failure. Target and payload are cast only when run executes, so a mismatched pair throws
 * ClassCastException at that point rather than at construction.
 */
package app.util2;

import app.events.CartLoadedEvent;

import com.soltator.jsonModels.address.AddressFormat;

import java.io.Serializable;
import java.util.Map;

public final class CallbackTask implements Runnable {


    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object payload;
    public final String name;
    public final String value;

    /**
     * Payload is typed Serializable here but stored as Object; run casts it to AddressFormat for
     * kind 0 or to a raw Map for every other kind, and a null payload passes either cast.
     */
    public CallbackTask(final boolean flag, final Object target, final Serializable payload, final String name, final String value, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final boolean success = flag;
                final CartManager.AddressCallback cb = (CartManager.AddressCallback) target;
                final AddressFormat address = (AddressFormat) payload;
                final String errorMessage = value;

                if (success) {
                    cb.onAddressFormatted(address);
                } else {
                    cb.onError(errorMessage);
                }
                break;
            }
            default: {
                final boolean success = flag;
                final CartManager.CheckoutCallback cb = (CartManager.CheckoutCallback) target;
                final Map errors = (Map) payload;
                final String backendSaysTitle = name;
                final String backendSaysMessage = value;

                if (success) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CartLoadedEvent());
                    cb.onFinished();
                } else {
                    cb.onResult(backendSaysTitle, backendSaysMessage, errors);
                }
                break;
            }
        }
    }
}
