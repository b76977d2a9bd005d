/*
 * Lists carrier services as shipping options for one cart. The cart is looked up once in the
 * constructor, and options starts empty, giving zero rows until a list is assigned. Each row is
 * drawn by CarrierServiceController.bind against the cart's chosen service id, and the chosen
 * relay option also shows a tappable pickup address. Row taps go to ActionClickListener with code
 * 17 and the holder.
 */
package app.checkout.ui;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Collections;
import java.util.List;

import app.checkout2.CarrierServiceController;
import app.checkout3.ShippingOptionViewHolder;
import app.listeners.ActionClickListener;
import app.ui.clicks.ClickDispatcher;
import app.util2.CartManager;

public final class ShippingOptionsAdapter extends DataBinder {
    public final MultiTypeRecyclerAdapter callbacks;
    public final long cartId;
    public final CarrierServiceController.CarrierServiceListener pickupListener;
    /**
     * A snapshot taken at construction; later changes made through CartManager are not seen unless
     * this field is reassigned.
     */
    public CartBackend cart;
    public List<CarrierService> options = Collections.emptyList();
    public int selectedPosition = 0;

    public ShippingOptionsAdapter(MultiTypeRecyclerAdapter callbacks,
                                  long cartId,
                                  CarrierServiceController.CarrierServiceListener pickupListener) {
        super(callbacks);
        this.callbacks = callbacks;
        this.cartId = cartId;
        this.pickupListener = pickupListener;
        this.cart = CartManager.findCartById(cartId);
    }

    @Override
    public final int getCount() {
        return options.size();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ShippingOptionViewHolder viewHolder = (ShippingOptionViewHolder) holder;
        CarrierServiceController.bind(viewHolder, options.get(index), cart.carrier_service_system_id);
        final CarrierService option = options.get(index);
        // The pickup line appears only when all three hold: the cart has pickup details, its
        // service type is RELAY, and this row's system id equals the cart's chosen one.
        if (cart.pickup_location_details != null &&
                CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(cart)) &&
                cart.carrier_service_system_id.equals(option.carrierServiceSystemId)) {
            viewHolder.pickupAddressInfo.setVisibility(View.VISIBLE);
            viewHolder.pickupAddressInfo.setText(CarrierServiceController.formatPickupLocation(cart.pickup_location_details));
            // A new dispatcher is set on every bind so the click carries the option currently in
            // this row, not one from an earlier bind of the recycled holder.
            viewHolder.pickupAddressInfo.setOnClickListener(new ClickDispatcher(11, this, option));
        } else {
            // Hidden explicitly so a recycled holder does not keep another row's pickup address.
            viewHolder.pickupAddressInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Create a new view.
        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shipping_option, parent, false);
        ShippingOptionViewHolder holder = new ShippingOptionViewHolder(root);
        // Set once per holder; passing the holder lets the click resolve the row's current
        // position when it happens.
        root.setOnClickListener(new ActionClickListener(17, this, holder));
        return holder;
    }
}
