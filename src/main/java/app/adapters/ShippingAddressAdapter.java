/*
 * Binds a single order-history address card from a Shipping, a Billing and an optional
 * PickupLocation. Creating the view picks the heading: the recipient address heading when a pickup
 * location exists, the shipping information heading otherwise. Binding hides the card section and
 * shows the formatted shipping address. The billing block appears only when the two addresses
 * differ in a compared field.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.Shipping;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.views.TextUtils;

public final class ShippingAddressAdapter extends DataBinder {
   public final Shipping shipping;
   public final Billing billing;
   public final PickupLocation pickupLocation;

   public ShippingAddressAdapter(adapter.MultiTypeRecyclerAdapter listHelper, Shipping shipping, Billing billing, PickupLocation pPickupLocation) {
      super(listHelper);
      this.shipping = shipping;
      this.billing = billing;
      this.pickupLocation = pPickupLocation;
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      RecyclerView.ViewHolder viewHolder = new ShippingAddressAdapter.AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_shipping_item, parent, false));
      // The pickup location is final for the adapter, so the heading is fixed per holder and set
      // once at creation rather than on every bind.
      if(this.pickupLocation != null) {
         ((ShippingAddressAdapter.AddressViewHolder)viewHolder).shippingAddressHeading.setText(R.string.recipient_address);
      } else {
         ((ShippingAddressAdapter.AddressViewHolder)viewHolder).shippingAddressHeading.setText(R.string.shipping_information);
      }

      return viewHolder;
   }

   @Override
   public final int getCount() {
      // The adapter always contributes exactly one row, so bindViewHolder ignores the position.
      return 1;
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ShippingAddressAdapter.AddressViewHolder addressViewHolder = (ShippingAddressAdapter.AddressViewHolder)viewHolder;
      addressViewHolder.cardInformationContainer.setVisibility(View.GONE);
      // Shipping, billing and both of their addresses must be non-null, because each is
      // dereferenced here without a check.
      addressViewHolder.nameAndAddress.setText(TextUtils.getFormattedAddress(this.shipping.address));
      Address shippingAddress = this.shipping.address;
      Address billingAddress = this.billing.address;
      // Compares name, street, street2, state, city and zip; android.text.TextUtils.equals treats
      // two nulls as equal. Example: the same street and city but zip 10001 against 10002 makes
      // this false, so the billing address is shown.
      boolean equalAddress = android.text.TextUtils.equals(shippingAddress.name, billingAddress.name) && android.text.TextUtils.equals(shippingAddress.street, billingAddress.street) && android.text.TextUtils.equals(shippingAddress.street2, billingAddress.street2) && android.text.TextUtils.equals(shippingAddress.state, billingAddress.state) && android.text.TextUtils.equals(shippingAddress.city, billingAddress.city) && android.text.TextUtils.equals(shippingAddress.zip, billingAddress.zip);
      // Equal addresses hide both payment containers, so the billing address is not repeated.
      if(equalAddress) {
         addressViewHolder.paymentInformationContainer.setVisibility(View.GONE);
         addressViewHolder.paymentAddressContainer.setVisibility(View.GONE);
      } else {
         addressViewHolder.paymentInformationContainer.setVisibility(View.VISIBLE);
         addressViewHolder.paymentAddressContainer.setVisibility(View.VISIBLE);
         // The billing text is set only in this branch; when the addresses match, its container is
         // hidden instead.
         addressViewHolder.paymentAddress.setText(TextUtils.getFormattedAddress(this.billing.address));
      }

   }

   public final class AddressViewHolder extends RecyclerView.ViewHolder {
      public LinearLayout cardInformationContainer;
      public LinearLayout paymentAddressContainer;
      public LinearLayout paymentInformationContainer;
      public TextView nameAndAddress;
      public TextView paymentAddress;
      public TextView shippingAddressHeading;

      public AddressViewHolder(View itemView) {
         super(itemView);
         this.cardInformationContainer = (LinearLayout)itemView.findViewById(R.id.card_information_container);
         this.paymentInformationContainer = (LinearLayout)itemView.findViewById(R.id.payment_information_container);
         this.paymentAddressContainer = (LinearLayout)itemView.findViewById(R.id.container_payment_address);
         this.shippingAddressHeading = (TextView)itemView.findViewById(R.id.shipping_address_heading);
         this.nameAndAddress = (TextView)itemView.findViewById(R.id.nameAndAddress);
         this.paymentAddress = (TextView)itemView.findViewById(R.id.payment_address);
      }
   }
}
