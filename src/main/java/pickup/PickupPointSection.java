package pickup;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.checkout2.CarrierServiceController;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

/**
 * The pickup point of an order collected at a local pickup location: its name and street, opening
 * hours and a link to the map. The section stays hidden when the cart is delivered instead.
 */
public final class PickupPointSection {
    public final CartBackend cart;
    public final View view;

    public PickupPointSection(CartBackend cart, View view) {
        this.cart = cart;
        this.view = view;
        final PickupLocation pickupLocation = cart != null ? cart.pickup_location_details : null;
        if (view == null) {
            return;
        }
        if (pickupLocation == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.local_pickup_info)).setText(CarrierServiceController.formatPickupLocation(pickupLocation));
        ((TextView) view.findViewById(R.id.opening_hours)).setText(pickupLocation.hours);
        View mapView = view.findViewById(R.id.show_on_map);
        // An empty map link leaves the map row without an action.
        if (TextUtils.isEmpty(pickupLocation.map)) {
            mapView.setVisibility(View.GONE);
        } else {
            mapView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pickupLocation.map))));
        }
    }
}
