/*
 * Wraps one of two deferred actions in a Runnable, picked by a type code that the constructor
 * sets. Type 0 reports a cart validation result to a callback, and type 1 runs a login with
 * profile load. The final fields are shared by both kinds, and target holds either the callback or
 * the tracker, so run casts it according to type.
 */
package app.util2;

import auth2.AccountHelper;
import net.ellazo.EventTracker;
import app.events.CartValidatedEvent;
import org.greenrobot.eventbus.EventBus;

public final class DeferredTask implements Runnable {
    public final int type;
    public final boolean flag;
    public final Object target;
    public final String first;
    public final String second;

    /**
     * Type 1 passes first, second, flag and the tracker unchanged to AccountHelper.loginAndLoadProfile.
     */
    public DeferredTask(String first, String second, boolean flag, EventTracker target) {
        this.type = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.target = target;
    }

    public DeferredTask(boolean flag, CartManager.ValidationCallback target, String first) {
        this.type = 0;
        this.flag = flag;
        this.target = target;
        this.first = first;
        // Second is always null for type 0, so onResult gets null as its second argument.
        this.second = null;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                boolean z = this.flag;
                CartManager.ValidationCallback validationCallback = (CartManager.ValidationCallback) this.target;
                String str = this.first;
                String str2 = this.second;
                // When flag is true, the validation event is posted on the default EventBus before
                // onFinished, and onResult is skipped.
                if (z) {
                    EventBus.getDefault().post(new CartValidatedEvent());
                    validationCallback.onFinished();
                    return;
                }
                validationCallback.onResult(str, str2);
                return;
            default:
                AccountHelper.loginAndLoadProfile(this.first, this.second, this.flag, (EventTracker) this.target);
                return;
        }
    }
}
