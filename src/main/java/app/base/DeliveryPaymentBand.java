/*
 * Renders the single row of a wine-club subscription screen that shows where boxes are delivered
 * and how they are paid for, along with a cancel button. createViewHolder does most of the work.
 * It builds a multi-line shipping address by walking the address format's shipping display groups
 * and running each field through formatAddressField. It then fills the price-range and card inputs
 * from subscriptionInfo, hides sections that have nothing to show, and attaches click listeners.
 * bindViewHolder only refreshes the price-range text, so the address and card show the values that
 * addressFormat and subscriptionInfo held when the holder was created.
 */
package app.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.adapters.WineClubSubscriptionSection;
import app.checkout.CardBrandIcons;
import app.checkout.ui.ActionClickListener;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.Group;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Delivery and payment options band
 */
public final class DeliveryPaymentBand extends DataBinder
{
    /**
     * Receives subscription actions; the constructor takes the management activity in this role.
     */
    public final WineClubSubscriptionSection.Callback listener;
    public final AppCompatActivity activity;
    public final WineClub wineClub;
    /**
     * Layout rules and country labels used to format the shipping address; read when a holder is
     * created.
     */
    public AddressFormat addressFormat;
    /**
     * Current subscription state: shipping address, selected price option and payment card.
     */
    public WineClubSubscriptionInfo subscriptionInfo;

    public DeliveryPaymentBand(MultiTypeRecyclerAdapter adapter, WineClubSubscriptionManagementActivity2 activity, AddressFormat addressFormat, WineClub wineClub, WineClubSubscriptionInfo info, WineClubSubscriptionManagementActivity2 listener)
    {
        super(adapter);

        this.activity = activity;
        this.addressFormat = addressFormat;
        this.wineClub = wineClub;
        subscriptionInfo = info;
        this.listener = listener;
    }

    /**
     * The band always occupies exactly one row.
     */
    @Override
    public final int getCount()
    {
        return 1;
    }

    /**
     * Returns the display text for one address key, or null when the key is absent, null or empty,
     * or when a country code has no label. Ordinary fields come back as stored. State is
     * upper-cased, so "ca" becomes "CA". Country is treated as a code and looked up in the country
     * list of addressFormat. addressFormat is read only for the country field.
     */
    public final String formatAddressField(String field, Map<String, String> shippingAddress)
    {
        String addressField = null;

        if (shippingAddress.containsKey(field) && shippingAddress.get(field) != null && !TextUtils.isEmpty(shippingAddress.get(field)))
        {
            if (!"country".equals(field))
            {
                if (!TextUtils.isEmpty(shippingAddress.get(field)))
                {
                    if ("state".equals(field))
                    {
                        addressField = shippingAddress.get(field).toUpperCase();
                    } else
                    {
                        addressField = shippingAddress.get(field);
                    }
                }
            } else
            {
                // Without a country entry in the format's fields, no label can be found and the
                // result stays null.
                if (addressFormat.fields != null && addressFormat.fields.containsKey("country"))
                {
                    FieldListEntry fieldList = addressFormat.fields.get("country").list;

                    if (fieldList != null && fieldList.entries != null)
                    {
                        for (Map<String, String> entry : fieldList.entries)
                        {
                            // Each entry map is checked for the stored code as a key. The first
                            // map that holds it supplies the label and ends the search.
                            if (entry.containsKey(shippingAddress.get(field)))
                            {
                                addressField = entry.get(shippingAddress.get(field));
                                break;
                            }
                        }
                    }
                }
            }
        }

        return addressField;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        DeliveryPaymentViewHolder holder = (DeliveryPaymentViewHolder) viewHolder;

        // All three parts are needed to format the text; if any is missing, the input keeps
        // whatever text it already has.
        if (subscriptionInfo.selectedOption != null &&
                subscriptionInfo.selectedOption.price != null &&
                subscriptionInfo.selectedOption.currencyCode != null)
        {
            // The price is converted to a double before formatting, and the result fills the
            // up_to_x string.
            holder.upToInput.setText(activity.getString(R.string.up_to_x, android.support.v4.media.a_2.formatAveragePrice(subscriptionInfo.selectedOption.price.doubleValue(), subscriptionInfo.selectedOption.currencyCode)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        if (subscriptionInfo.shippingAddress != null)
        {
            for (Map.Entry<String, String> entry : subscriptionInfo.shippingAddress.entrySet())
            {
                if (entry.getValue() != null)
                {
                    String value = entry.getValue();
                }
            }
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.binder_deliver_to_and_payment_options, parent, false);
        DeliveryPaymentViewHolder holder = new DeliveryPaymentViewHolder(view);

        Map<String, String> shippingAddress = subscriptionInfo.shippingAddress;
        String shippingAddressText = null;

        // Needs a non-empty address and the full display_fields.shipping.groups chain. Otherwise
        // shippingAddressText stays null and the deliver-to section is hidden.
        if (shippingAddress != null && !shippingAddress.isEmpty() && addressFormat.display_fields != null && addressFormat.display_fields.shipping != null && addressFormat.display_fields.shipping.groups != null)
        {
            StringBuilder builder = new StringBuilder("");

            for (Group group : addressFormat.display_fields.shipping.groups)
            {
                String groupString = "";

                // Only groups of type "fields" with at least one field contribute. Any other group
                // leaves groupString empty and adds no line.
                if ("fields".equals(group.type) && group.fields != null && !group.fields.isEmpty())
                {
                    // A multi-field group joins its non-empty values with ", " on one line, so
                    // three fields whose middle value is missing give "A, C".
                    if (group.fields.size() != 1)
                    {
                        List<String> parts = new ArrayList<>();

                        for (int i = 0; i < group.fields.size(); i++)
                        {
                            String addressField = formatAddressField(group.fields.get(i), shippingAddress);

                            if (!TextUtils.isEmpty(addressField))
                            {
                                parts.add(addressField);
                            }
                        }

                        groupString = TextUtils.join(", ", parts);
                    } else
                    {
                        // A single-field group uses that value alone. A null result becomes an
                        // empty string so the group is skipped below.
                        groupString = formatAddressField(group.fields.get(0), shippingAddress);

                        if (TextUtils.isEmpty(groupString))
                        {
                            groupString = "";
                        }
                    }
                }

                if (!TextUtils.isEmpty(groupString))
                {
                    // Each non-empty group becomes its own line.
                    builder.append(groupString).append("\n");
                }
            }

            // trim drops the newline after the last group. If every group was empty, the result is
            // empty and the section is hidden.
            shippingAddressText = builder.toString().trim();
        }

        if (!TextUtils.isEmpty(shippingAddressText))
        {
            holder.shippingAddressInput.getEditText().setText(shippingAddressText);
            holder.deliverToView.setVisibility(View.VISIBLE);
            holder.shippingAddressInput.setVisibility(View.VISIBLE);
        } else
        {
            holder.deliverToView.setVisibility(View.GONE);
            holder.shippingAddressInput.setVisibility(View.GONE);
        }

        // Payment options stay hidden only when neither a price range nor a card can be shown.
        boolean noPaymentOptions = true;
        if (subscriptionInfo.selectedOption != null &&
                subscriptionInfo.selectedOption.price != null &&
                subscriptionInfo.selectedOption.currencyCode != null)
        {
            holder.upToInput.setText(activity.getString(R.string.up_to_x, android.support.v4.media.a_2.formatAveragePrice(subscriptionInfo.selectedOption.price.doubleValue(), subscriptionInfo.selectedOption.currencyCode)));
            // Removing the key listener stops typing into the field, so taps on it go to the click
            // handler set next.
            holder.upToInput.getEditText().setKeyListener(null);
            holder.upToInput.setOnClickListener(new app.profile.ViewClickHandler(this, 19));
            noPaymentOptions = false;
        }


        // A card is shown only when both last4 and brand are present. The text reads as ending in
        // those digits, and the brand selects the left icon.
        if (subscriptionInfo.payment != null && !TextUtils.isEmpty(subscriptionInfo.payment.last4) && !TextUtils.isEmpty(subscriptionInfo.payment.brand))
        {
            holder.creditCardInput.setText(activity.getString(com.soltator.checkout.R.string.ending_in, subscriptionInfo.payment.last4));
            holder.creditCardInput.setCompoundDrawableLeft(CardBrandIcons.getCardIconByName(subscriptionInfo.payment.brand));
            noPaymentOptions = false;
        }

        holder.paymentOptionsView.setVisibility(noPaymentOptions ? View.GONE : View.VISIBLE);

        // Address, card and cancel taps go to listener objects that each receive this band.
        holder.shippingAddressInput.setOnClickListener(new app.dialog.listeners.ClickDispatcher(this, 27));
        holder.creditCardInput.setOnClickListener(new app.profile.SharedClickListener(this, 19));
        holder.cancelButton.setOnClickListener(new ActionClickListener(this, 24));

        return holder;
    }

    /**
     * Looks up the row's views once at creation so that binding needs no further lookups.
     */
    public static final class DeliveryPaymentViewHolder extends RecyclerView.ViewHolder
    {
        public final View deliverToView;
        public final TextInputLayoutWithEditText shippingAddressInput;
        public final View paymentOptionsView;
        public final TextInputLayoutWithEditText upToInput;
        public final TextInputLayoutWithEditText creditCardInput;
        public final View cancelButton;

        public DeliveryPaymentViewHolder(View itemView)
        {
            super(itemView);

            deliverToView = itemView.findViewById(R.id.deliver_to);
            shippingAddressInput = (TextInputLayoutWithEditText) itemView.findViewById(R.id.shipping_address);
            paymentOptionsView = itemView.findViewById(R.id.payment_options);
            upToInput = (TextInputLayoutWithEditText) itemView.findViewById(R.id.up_to);
            creditCardInput = (TextInputLayoutWithEditText) itemView.findViewById(R.id.credit_card_info);
            cancelButton = itemView.findViewById(R.id.cancel_membership);
        }
    }
}
