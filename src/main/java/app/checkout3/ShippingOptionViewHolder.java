/*
 * Holds the views of one shipping option row: a radio button, the carrier name and delivery text,
 * the price, and a pickup address field.
 */
package app.checkout3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.views.TextInputLayoutWithEditText;

public final class ShippingOptionViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton radioButton;
    public final TextView carrierName;
    public final TextView carrierDelivery;
    public final TextView price;
    public final TextInputLayoutWithEditText pickupAddressInfo;

    public ShippingOptionViewHolder(View itemView) {
        super(itemView);
        this.radioButton = itemView.findViewById(R.id.shipping_option_radio_button);
        this.carrierName = itemView.findViewById(R.id.shipping_option_carrier_name);
        this.carrierDelivery = itemView.findViewById(R.id.shipping_option_carrier_delivery);
        this.price = itemView.findViewById(R.id.shipping_option_price);
        this.pickupAddressInfo = itemView.findViewById(R.id.pickup_location_address_info);
        // Removing the key listener stops typed input, so the field displays the pickup address
        // without being editable.
        this.pickupAddressInfo.getEditText().setKeyListener(null);
    }
}
