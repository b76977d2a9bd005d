/*
 * Sends every click to ProductShowcaseAdapter's static listener to start account creation.
 */
package app.listeners;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

public final class ProductShowcaseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ProductShowcaseAdapter.listener.startCreateAccount();
    }
}
