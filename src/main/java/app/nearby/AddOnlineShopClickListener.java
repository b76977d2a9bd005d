/*
 * Handles a tap on the add-online-shop footer. It launches AddOnlineShopActivity for a result from
 * the owning scan-location screen and then logs an analytics event.
 */
package app.nearby;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class AddOnlineShopClickListener implements View.OnClickListener {

    public final AddOnlineShopAdapter adapter;

    public AddOnlineShopClickListener(AddOnlineShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final AddOnlineShopAdapter.AddOnlineShopListener listener = adapter.listener;
        // Cast assumes the adapter's listener is a FullScanLocationAdapter; any other type
        // throws.
        final ScanLocationAdapter owner = (FullScanLocationAdapter) listener;
        Intent intent = new Intent(owner.scannedAtActivity,AddOnlineShopActivity.class);
        // Request code 1 comes back to scannedAtActivity's result handler; AddPlaceClickListener
        // uses the same code.
        owner.scannedAtActivity.startActivityForResult(intent, 1);
        owner.analyticsProps.trackEvent("Android - Wine Page - Add Place");
    }
}
