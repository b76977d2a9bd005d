/*
 * Shows one row with an order's local pickup location: its formatted address, its opening hours
 * and a show-on-map control. All content is written while the holder is created, so bindViewHolder
 * has nothing left to do.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import app.checkout2.CarrierServiceController;
import app.profile.ViewClickHandler;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.PickupLocation;

public final class PickupLocationAdapter extends DataBinder {
    public Context context;
    public PickupLocation pickupLocation;
    public PickupLocationAdapter(OrderHistoryDetailsSection section, OrderHistoryDetailsActivity context, PickupLocation pickupLocation) {
        super(section);
        this.context = context;
        this.pickupLocation = pickupLocation;
    }

    @Override public final int getCount() { return 1; }
    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Filled here rather than in binding. A later change to pickupLocation shows only in
        // holders created after it.
        PickupViewHolder holder = new PickupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_local_pickup_item, parent, false));
        holder.infoView.setText(CarrierServiceController.formatPickupLocation(pickupLocation));
        holder.hoursView.setText(pickupLocation.hours);
        // The tap goes to a ViewClickHandler given this adapter and the code 18; what the tap does
        // is decided there.
        holder.mapView.setOnClickListener(new ViewClickHandler(this, 18));
        return holder;
    }

    @Override public final void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        PickupViewHolder vh = (PickupViewHolder) rawHolder;
    }

    /**
     * Fields are set once in the constructor from the row layout's ids.
     */
    public final class PickupViewHolder extends RecyclerView.ViewHolder {
        public TextView infoView, hoursView, mapView;

        public PickupViewHolder(View itemView) {
            super(itemView);
            this.infoView = itemView.findViewById(R.id.local_pickup_info);
            this.hoursView = itemView.findViewById(R.id.opening_hours);
            this.mapView = itemView.findViewById(R.id.show_on_map);
        }
    }
}
