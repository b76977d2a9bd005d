/*
 * Forwards the context-available callback to the shopping cart activity's injection. The
 * activity's flag keeps it to one injection.
 */
package app.browse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShoppingCartInjectListener implements OnContextAvailableListener {
    public final ShoppingCartInjectingActivity activity;

    public ShoppingCartInjectListener(ShoppingCartInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
