/*
 * Binds the billing address screen's views once. inflate builds the layout detached from any
 * parent and hands its root to the constructor, which looks up each view by id and keeps it in a
 * final field. Two pairs of fields share one view each, so code using either name reaches the same
 * widget. getRoot returns the view the binding was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.soltator.checkout.R;
import com.soltator.checkout.views.CardNumberTextInputLayout;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * Views of the billing address screen: the billing form container, the same-as-delivery switch,
 * the card entry fields, the saved-card row and the continue button.
 */
public final class BillingAddressBinding implements ViewBinding {

  @NonNull public final View root;
  @NonNull public final TextView sameAsDeliveryHeading;
  @NonNull public final View sameAsDeliveryContainer;
  @NonNull public final SwitchCompat sameAsDeliverySwitch;
  /** The same switch, under the name the address format observer reads. */
  @NonNull public final SwitchCompat sameAsDeliveryCheckbox;
  @NonNull public final LinearLayout containerBilling;
  /** The same container, under the name the address format observer reads. */
  @NonNull public final LinearLayout billingAddressContainer;
  /** The billing address widget, shown once the address format's form has been built. */
  @NonNull public final View addressFormContainer;
  @NonNull public final View creditCardContainer;
  @NonNull public final View inputCreditCardContainer;
  @NonNull public final View readOnlyCreditCardContainer;
  @NonNull public final TextInputLayoutWithEditText readOnlyCreditCardInfo;
  @NonNull public final CardNumberTextInputLayout cardNumberLayout;
  @NonNull public final ExpiryDateTextInputLayout expiryLayout;
  @NonNull public final CvcTextInputLayout cvcLayout;
  @NonNull public final View scanYourCreditCard;
  @NonNull public final View useDifferentCreditCard;
  @NonNull public final View continueView;
  @NonNull public final View loadingContainer;
  /** Shown while a saved address is being edited; its two labels tell an edited form from an unedited one. */
  @NonNull public final View editStateView;
  @NonNull public final View editedView;
  @NonNull public final View uneditedView;

  /**
   * Every field is found by id in the root's subtree. findViewById returns null for an id it can't
   * find, and the NonNull marks don't check this, so the root must come from the billing address
   * layout or one with the same ids.
   */
  public BillingAddressBinding(@NonNull View root) {
    this.root = root;
    this.sameAsDeliveryHeading = root.findViewById(R.id.same_as_delivery_address_heading);
    this.sameAsDeliveryContainer = root.findViewById(R.id.container_same_as_delivery_address);
    this.sameAsDeliverySwitch = root.findViewById(R.id.same_as_delivery_address_switch);
    // This is an alias, not a second lookup: a change made through either field affects the one
    // switch.
    this.sameAsDeliveryCheckbox = this.sameAsDeliverySwitch;
    this.containerBilling = root.findViewById(R.id.container_billing);
    // This is also an alias, so both container fields point at one LinearLayout.
    this.billingAddressContainer = this.containerBilling;
    this.addressFormContainer = root.findViewById(R.id.billing_address_widget);
    this.creditCardContainer = root.findViewById(R.id.credit_card_container);
    this.inputCreditCardContainer = root.findViewById(R.id.input_credit_card_container);
    this.readOnlyCreditCardContainer = root.findViewById(R.id.read_only_credit_card_container);
    this.readOnlyCreditCardInfo = root.findViewById(R.id.read_only_credit_card_info);
    this.cardNumberLayout = root.findViewById(R.id.card_number);
    this.expiryLayout = root.findViewById(R.id.card_month_year);
    this.cvcLayout = root.findViewById(R.id.card_cvc);
    this.scanYourCreditCard = root.findViewById(R.id.scan_your_credit_card);
    this.useDifferentCreditCard = root.findViewById(R.id.use_a_different_credit_card);
    this.continueView = root.findViewById(R.id.continue_view);
    this.loadingContainer = root.findViewById(R.id.loading_container);
    this.editStateView = root.findViewById(R.id.edit_state_view);
    this.editedView = root.findViewById(R.id.edited_view);
    this.uneditedView = root.findViewById(R.id.unedited_view);
  }

  /**
   * This returns the exact view passed to the constructor, whether inflate made it or a caller
   * supplied it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the root is added to no parent and gets no
    // layout params from one; the caller places it.
    View root = inflater.inflate(R.layout.activity_billing_address, null, false);
    // A missing root fails here with a NullPointerException named rootView, instead of creating a
    // binding over null.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    return new BillingAddressBinding(root);
  }
}
