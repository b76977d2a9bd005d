/*
 * Fills and controls the delivery-and-payment summary block of checkout: a heading, a read-only
 * address row, a delivery instructions row, a card row and a 3DS note. The constructor binds these
 * views from the given root and, when editable, makes the rows open the address forms. updateViews
 * is the main entry point. It hides everything, reveals the card row from the checkout data and
 * the address row from getShippingAddressText, shows the root only if one of them appeared, and
 * finally refreshes the heading. updateCardInfo can later hide or reshow the card row without
 * rebuilding its text.
 */
package app.checkout2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.Info3DSActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Group;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.addresses.model.CreditCardProvider;
import app.addresses.model.GooglePayProvider;
import app.addresses.model.PaymentMethod2;
import app.checkout.CardBrandIcons;
import app.checkout.ui.ActionClickListener;
import app.util2.AppConfig;
import checkout3.CheckoutData;
import androidx.core.content.ContextCompat;

public final class CheckoutAddressSection {

    // region VARS

    public AppCompatActivity activity;
    public TextView headingView;
    public TextInputLayoutWithEditText addressInfoLayout;
    public TextInputLayoutWithEditText instructionsLayout;
    public TextInputLayoutWithEditText cardInfoLayout;
    public View threeDsContainer;
    public CartBackend cartBackend;
    /**
     * Checkout state shared with the address forms; its shippingAddress, customer card, payment
     * method and notes decide what updateViews shows.
     */
    public CheckoutData addressIntentData;
    public String deliveryNote;
    /**
     * When true, updateViews keeps the instructions row hidden even if the cart supports
     * instructions and an address is shown.
     */
    public boolean instructionsHidden = false;
    public View rootView;
    public final String cartToken;
    public final String cartLabel;
    public final Long shoppingCartId;
    public AppConfig appConfig;
    /**
     * Supplies the shipping prefill and the display groups used to compose the address text; each
     * method here that reads it checks it for null first.
     */
    @Nullable
    public AddressFormat addressFormat;

    // endregion

    /**
     * @param editable If false, the address, card and 3DS views get no click listeners.
     */
    public CheckoutAddressSection(AppCompatActivity activity,
                                  String cartToken, String cartLabel,
                                  CartBackend cartBackend,
                                  Long shoppingCartId,
                                  @Nullable AddressFormat addressFormat,
                                  View view,
                                  CheckoutData addressIntentData,
                                  String deliveryNote,
                                  boolean editable,
                                  AppConfig appConfig) {
        this.activity = activity;
        this.cartToken = cartToken;
        this.cartLabel = cartLabel;
        this.cartBackend = cartBackend;
        this.shoppingCartId = shoppingCartId;
        this.addressFormat = addressFormat;
        this.rootView = view;
        this.addressIntentData = addressIntentData;
        this.deliveryNote = deliveryNote;
        this.appConfig = appConfig;

        headingView = (TextView) view.findViewById(R.id.delivery_and_payment_heading);

        addressInfoLayout = (TextInputLayoutWithEditText) view.findViewById(R.id.delivery_address_info);

        instructionsLayout = (TextInputLayoutWithEditText) view.findViewById(R.id.delivery_instructions);
        // A null key listener stops the field from taking typed input while it can still show
        // text. The address and card fields get the same treatment below, so these rows act only
        // as tap targets.
        instructionsLayout.getEditText().setKeyListener(null);
        // Stays hidden until updateViews finds an address to show and the cart supports
        // instructions.
        instructionsLayout.setVisibility(View.GONE);

        cardInfoLayout = (TextInputLayoutWithEditText) view.findViewById(R.id.card_info);
        threeDsContainer = view.findViewById(R.id.authentication_info_3ds_container);

        addressInfoLayout.getEditText().setKeyListener(null);
        cardInfoLayout.getEditText().setKeyListener(null);

        if (editable) {
            // The address row opens the delivery address form (result 1003), the card row the
            // billing form (result 1004) and the 3DS note its explanation screen.
            addressInfoLayout.setOnClickListener(v -> AddressFormBuilder.launchDeliveryAddressActivity(this.activity, this.cartToken, this.cartLabel, this.cartBackend != null ? Long.valueOf(this.cartBackend.id) : null, this.shoppingCartId, this.addressIntentData, null, this.deliveryNote, false));

            cardInfoLayout.setOnClickListener(v -> AddressFormBuilder.launchBillingAddressActivity(this.activity, this.cartToken, this.cartLabel, this.cartBackend != null ? Long.valueOf(this.cartBackend.id) : null, this.addressIntentData, this.deliveryNote, false));

            threeDsContainer.setOnClickListener(v -> this.activity.startActivity(new Intent(this.activity, Info3DSActivity.class)));
        }

    }

    /**
     * Returns the checkout data's shippingAddress if it is set. Otherwise it composes a multi-line
     * address from the shipping prefill, one line per display group. Returns null when there is no
     * checkout data or the prefill chain is invalid or missing, and an empty string when the
     * groups are null or the prefill map is empty.
     */
    public final String getShippingAddressText() {
        String address = null;
        if (addressIntentData != null) {
            // A non-null shippingAddress on the checkout data takes precedence and is returned as is;
            // the prefill is not consulted.
            if (addressIntentData.shippingAddress != null) {
                address = addressIntentData.shippingAddress;
            } else {
                // Besides isShippingPrefillValid, each link of the prefill and display-field chain
                // is checked here, because each one is dereferenced just below.
                if (AddressFormBuilder.isShippingPrefillValid(addressFormat)
                        && addressFormat != null
                        && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null
                        && addressFormat.display_fields != null && addressFormat.display_fields.shipping != null) {
                    HashMap<String, String> fields = addressFormat.prefill.getShipping().address;
                    List<Group> groups = addressFormat.display_fields.shipping.groups;
                    StringBuilder text = new StringBuilder("");
                    if (groups != null && fields != null && !fields.isEmpty()) {

                        for (Group group : groups) {
                            String line = "";

                            // Groups of other types and empty groups give no line. A multi-field
                            // group joins its non-empty resolved values with a comma and skips
                            // fields absent from the prefill map; for example, postal code "1000"
                            // and city "Springfield" give "1000, Springfield".
                            if ("fields".equals(group.type) && group.fields != null && !group.fields.isEmpty()) {
                                if (group.fields.size() != 1) {
                                    ArrayList<String> lineElements = new ArrayList<>();
                                    for (int j = 0; j < group.fields.size(); j++) {
                                        String field = group.fields.get(j);
                                        if (fields.containsKey(field)) {
                                            String fieldValue = AddressFormBuilder.resolveFieldValue(addressFormat, field, fields);
                                            if (!TextUtils.isEmpty(fieldValue)) {
                                                lineElements.add(fieldValue);
                                            }
                                        }
                                    }
                                    line = TextUtils.join(", ", lineElements);
                                } else {
                                    // A single-field group uses its resolved value as the whole
                                    // line; a null or empty value is dropped by the isEmpty check
                                    // below.
                                    String field = group.fields.get(0);
                                    if (fields.containsKey(field)) {
                                        line = AddressFormBuilder.resolveFieldValue(addressFormat, field, fields);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(line)) {
                                text.append(line)
                                        .append("\n");
                            }
                        }
                    }
                    // trim removes the newline after the last line, so lines "Main St 1" and
                    // "1000, Springfield" become those two lines with one newline between them.
                    address = text.toString().trim();
                }
            }
        }

        return address;
    }

    /**
     * The shipping address of the screen's address format, as the address screens read it; null
     * while the format or its shipping prefill is missing.
     */
    public final HashMap<String, String> getAddress() {
        return addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null
                ? addressFormat.prefill.getShipping().address : null;
    }

    /**
     * Rebuilds the whole block from current state, so call it again after the checkout data, cart
     * or address format changes. allowHiding gates both the instructions click handler and the 3DS
     * note.
     */
    public final void updateViews(boolean allowHiding) {
        // Starts from everything hidden, so rows left visible by an earlier call disappear once
        // their data is gone.
        rootView.setVisibility(View.GONE);

        addressInfoLayout.setVisibility(View.GONE);
        instructionsLayout.setVisibility(View.GONE);
        cardInfoLayout.setVisibility(View.GONE);

        boolean nonVisibleItemAdded = false;

        if (allowHiding && cartBackend != null && cartBackend.supportsDeliveryInstructions()) {
            instructionsLayout.setOnClickListener(new ActionClickListener(this, 2));
        } else {
            instructionsLayout.setOnClickListener(null);
        }

        // The card row appears only when the customer has a last4. For a Google Pay method the row
        // shows that method's title and icon instead of the card digits.
        if (addressIntentData != null && addressIntentData.customer != null && !TextUtils.isEmpty(addressIntentData.customer.last4)) {
            // Show card info.
            cardInfoLayout.setVisibility(View.VISIBLE);

            if (addressIntentData.paymentMethod instanceof GooglePayProvider) {
                cardInfoLayout.setText(addressIntentData.paymentMethod.titleRes);
                cardInfoLayout.setCompoundDrawableLeft(ContextCompat.getDrawable(activity, addressIntentData.paymentMethod.iconRes));
            } else {
                // Card name: the customer's card, else the billing prefill's card, else empty.
                String cardName;
                if (addressIntentData.customer != null && !TextUtils.isEmpty(addressIntentData.customer.last4)) {
                    cardName = activity.getString(R.string.ending_in, addressIntentData.customer.last4);
                } else if (addressFormat != null && addressFormat.fields != null) {
                    Prefill prefill = addressFormat.prefill;
                    if (prefill != null && prefill.getBilling() != null && prefill.getBilling().customer != null
                            && !TextUtils.isEmpty(prefill.getBilling().customer.brand)
                            && !TextUtils.isEmpty(prefill.getBilling().customer.last4)) {
                        cardName = activity.getString(R.string.ending_in, prefill.getBilling().customer.last4);
                    } else {
                        cardName = "";
                    }
                } else {
                    cardName = "";
                }
                cardInfoLayout.setText(cardName);
                cardInfoLayout.setCompoundDrawableLeft(CardBrandIcons.getCardIconByName(addressIntentData.customer.brand));
            }

            nonVisibleItemAdded = true;
        }

        // A null or empty address leaves the address row hidden.
        String shippingAddressText = getShippingAddressText();
        if (!TextUtils.isEmpty(shippingAddressText)) {
            // Show address info.
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.getEditText().setText(shippingAddressText);

            nonVisibleItemAdded = true;
        }

        // The block stays hidden when neither the card row nor the address row was revealed; the
        // 3DS note on its own does not make it visible.
        if (nonVisibleItemAdded) {
            rootView.setVisibility(View.VISIBLE);
        }

        // This check must stay after the address step, because it reads the visibility set just
        // above. Instructions appear only beneath a visible address and take the checkout data's
        // notes as their text.
        if (addressInfoLayout.getVisibility() == View.VISIBLE) {
            if (cartBackend != null && cartBackend.supportsDeliveryInstructions() && addressIntentData != null && !instructionsHidden) {
                instructionsLayout.setVisibility(View.VISIBLE);
                instructionsLayout.getEditText().setText(addressIntentData.notes);
            }
        }

        // The 3DS note needs both allowHiding and the cart's show3DSInfo answer; a null cart hides
        // it.
        if (allowHiding && (cartBackend != null && cartBackend.show3DSInfo(appConfig))) {
            threeDsContainer.setVisibility(View.VISIBLE);
        } else {
            threeDsContainer.setVisibility(View.GONE);
        }

        // The heading is refreshed last, so it follows the cart's carrier service type on every
        // update.
        updateHeading();
    }

    /**
     * Shows the card row only for a credit card method whose text updateViews has already filled.
     * Any other method, including null, hides the row.
     */
    public final void updateCardInfo(PaymentMethod2 paymentMethod) {
        if (paymentMethod instanceof CreditCardProvider) {
            if (!TextUtils.isEmpty(cardInfoLayout.getText())) {
                cardInfoLayout.setVisibility(View.VISIBLE);
            } else {
                cardInfoLayout.setVisibility(View.GONE);
            }
        } else {
            cardInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Relay carrier services get the recipient address heading; every other service type gets the
     * delivery heading.
     */
    public final void updateHeading() {
        CarrierServiceController.CarrierServiceType carrierServiceType = CarrierServiceController.getServiceType(cartBackend);
        if (CarrierServiceController.CarrierServiceType.RELAY.equals(carrierServiceType)) {
            headingView.setText(R.string.recipient_address_and_payment);
        } else {
            headingView.setText(R.string.delivery_and_payment);
        }
    }
}
