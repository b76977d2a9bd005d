/*
 * Lists a cart's carrier services as selectable shipping rows and logs one analytics event per
 * service. The constructor calls loadCarrierServices. That method looks the cart up by id,
 * refreshes carrier details and sorts the cart's own carrier list. It logs each service with its
 * position, then regroups the list in place as standard, then express, then all others.
 * CarrierServiceController draws each row; the selected relay service also shows its pickup
 * address. Taps pass the chosen service to the callback.
 */
package app.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.checkout2.CarrierServiceController;
import app.checkout2.CartAnalytics;
import app.checkout3.ShippingOptionViewHolder;
import app.dates.DateUtils2;
import app.util2.CartManager;

public final class ShippingOptionsAdapter extends RecyclerView.Adapter<ShippingOptionViewHolder> {

    public ArrayList<CarrierService> carrierServices;
    public CartBackend cart;
    public final long cartId;
    public final CarrierServiceController.CarrierServiceListener callback;

    public ShippingOptionsAdapter(CarrierServiceController.CarrierServiceListener callback, long cartId) {
        this.cartId = cartId;
        this.callback = callback;
        loadCarrierServices();
    }

    public void loadCarrierServices() {
        cart = CartManager.findCartById(cartId);
        CarrierServiceController.refreshCarrierDetails(cartId);
        // This is the cart's own list, not a copy, so the sorting and regrouping below reorder
        // cart.carrier_service_details itself.
        carrierServices = cart.carrier_service_details;
        if (carrierServices != null) {
            // Sorting comes before the split, so within each of the three groups the services keep
            // SORT_ORDER.
            carrierServices.sort(CarrierServiceController.SORT_ORDER);
            List<CarrierService> standardServices = new ArrayList<>(), expressServices = new ArrayList<>(), otherServices = new ArrayList<>();
            for (int i = 0; i < carrierServices.size(); i++) {
                CarrierService carrierService = carrierServices.get(i);
                if (CarrierServiceController.CarrierServiceType.STANDARD.equals(CarrierServiceController.getServiceType(carrierService))) {
                    standardServices.add(carrierService);
                } else if (CarrierServiceController.CarrierServiceType.EXPRESS.equals(CarrierServiceController.getServiceType(carrierService))) {
                    expressServices.add(carrierService);
                } else {
                    otherServices.add(carrierService);
                }
                // Defaults that are logged when the list holds a null entry: empty strings, zero
                // hours and no price.
                String service_type = "";
                long minHours = 0, maxHours = 0;
                String displayName = "";
                BigDecimal shippingPrice = null;
                if (carrierService != null) {
                    displayName = carrierService.carrierDisplayName;
                    service_type = carrierService.service_type;
                    // Hours from now until the promised delivery window opens and closes, as
                    // DateUtils2 computes them.
                    minHours = DateUtils2.hoursUntil(carrierService.promisedDeliveryDateFrom);
                    maxHours = DateUtils2.hoursUntil(carrierService.promisedDeliveryDateTo);
                    if (carrierService.cart_total != null) {
                        shippingPrice = carrierService.cart_total.shipping_amount;
                    }
                }
                // position_of_option is the index in sorted order before regrouping, so it can
                // differ from the row's shown position; for example, sorted [express E, standard
                // S] logs E at 0, yet S is shown first.
                CartAnalytics.logCartEvent(cart,
                        AnalyticsTracker.AnalyticsEvent.CHECKOUT_ALL_SHIPPING_OPTIONS,
                        "carrier_display_name", displayName,
                        "shipping_price", shippingPrice,
                        "shipping_option", service_type,
                        "estimated_delivery_time_min_hours", minHours,
                        "estimated_delivery_time_max_hours", maxHours,
                        "position_of_option", i);
            }
            // The three group lists are separate from carrierServices, so clearing it here loses
            // nothing before they are added back in group order.
            carrierServices.clear();
            carrierServices.addAll(standardServices);
            carrierServices.addAll(expressServices);
            carrierServices.addAll(otherServices);
        }
    }

    @NonNull
    @Override
    public ShippingOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShippingOptionViewHolder holder = new ShippingOptionViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_shipping_option, parent, false));
        // Tapping the row or its radio button chooses that carrier service.
        View.OnClickListener listener = v -> callback.onCarrierServiceSelected(carrierServices.get(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(listener);
        holder.radioButton.setOnClickListener(listener);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingOptionViewHolder holder, int position) {
        // Gets the cart's selected system id so the row can mark whether it is the chosen service.
        CarrierServiceController.bind(holder, carrierServices.get(position), cart.carrier_service_system_id);

        CarrierService carrierService = carrierServices.get(position);
        // The address shows only if the cart has pickup details, the cart's service type is relay,
        // and this row is the cart's selected service.
        if (cart.pickup_location_details != null &&
                CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(cart)) &&
                cart.carrier_service_system_id.equals(carrierService.carrierServiceSystemId)) {
            holder.pickupAddressInfo.setVisibility(View.VISIBLE);
            holder.pickupAddressInfo.setText(CarrierServiceController.formatPickupLocation(cart.pickup_location_details));
            // Tapping the pickup address chooses the relay service again, which reopens the picker.
            holder.pickupAddressInfo.setOnClickListener(v -> callback.onCarrierServiceSelected(carrierService));
        } else {
            // Hidden explicitly because a recycled holder may still be VISIBLE from the selected
            // relay row.
            holder.pickupAddressInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero if the cart had no carrier service details, since carrierServices stays null
        // then.
        return carrierServices == null ? 0 : carrierServices.size();
    }

}
