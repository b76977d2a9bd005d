/*
 * Opens AddPlaceActivity for a result when the add-place footer is tapped, passing the owner's
 * coordinates as "latitude" and "longitude" extras. The analytics event is tracked before the
 * activity starts.
 */
package app.nearby;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.AddPlaceActivity;

public final class AddPlaceClickListener implements View.OnClickListener {

    public final AddPlaceAdapter adapter;

    public AddPlaceClickListener(AddPlaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final AddPlaceAdapter.AddPlaceListener listener = adapter.listener;
        final ScanLocationAdapter owner = (ScanLocationAdapter) listener;
        Intent intent = new Intent(owner.scannedAtActivity, AddPlaceActivity.class);
        intent.putExtra("latitude", owner.latitude);
        intent.putExtra("longitude", owner.longitude);
        owner.analyticsProps.trackEvent("Android - Wine Page - Add Place");
        owner.scannedAtActivity.startActivityForResult(intent, 1);
    }
}
