/*
 * Holds typed references to the delivery and payment views. bind takes an already inflated root
 * and looks up the five required children in a fixed order. It stops at the first missing child
 * and names it by resource name in a NullPointerException; otherwise it returns a binding holding
 * all of them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.checkout.R;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * Views of the delivery and payment block (content_delivery_payment) that CheckoutAddressSection
 * fills: heading, address, delivery instructions, card and the 3-D Secure note.
 */
public final class ContentDeliveryPaymentBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final TextView heading;
  /**
   * The three input fields must be TextInputLayoutWithEditText at their ids; another view type
   * there causes a ClassCastException in bind rather than the missing-view exception.
   */
  @NonNull public final TextInputLayoutWithEditText addressInfo;
  @NonNull public final TextInputLayoutWithEditText deliveryInstructions;
  @NonNull public final TextInputLayoutWithEditText cardInfo;
  /**
   * threeDsContainer is a plain View, so any view type at that id is accepted.
   */
  @NonNull public final View threeDsContainer;

  public ContentDeliveryPaymentBinding(@NonNull View root, @NonNull TextView heading,
      @NonNull TextInputLayoutWithEditText addressInfo, @NonNull TextInputLayoutWithEditText deliveryInstructions,
      @NonNull TextInputLayoutWithEditText cardInfo, @NonNull View threeDsContainer) {
    this.root = root;
    this.heading = heading;
    this.addressInfo = addressInfo;
    this.deliveryInstructions = deliveryInstructions;
    this.cardInfo = cardInfo;
    this.threeDsContainer = threeDsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ContentDeliveryPaymentBinding bind(@NonNull View root) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block with id still naming that view, so the
    // code after the block can report it.
    missingId: {
      id = R.id.delivery_and_payment_heading;
      TextView heading = ViewBindings.findChildViewById(root, id);
      if (heading == null) {
        break missingId;
      }
      id = R.id.delivery_address_info;
      TextInputLayoutWithEditText addressInfo = ViewBindings.findChildViewById(root, id);
      if (addressInfo == null) {
        break missingId;
      }
      id = R.id.delivery_instructions;
      TextInputLayoutWithEditText deliveryInstructions = ViewBindings.findChildViewById(root, id);
      if (deliveryInstructions == null) {
        break missingId;
      }
      id = R.id.card_info;
      TextInputLayoutWithEditText cardInfo = ViewBindings.findChildViewById(root, id);
      if (cardInfo == null) {
        break missingId;
      }
      id = R.id.authentication_info_3ds_container;
      View threeDsContainer = ViewBindings.findChildViewById(root, id);
      if (threeDsContainer == null) {
        break missingId;
      }
      return new ContentDeliveryPaymentBinding(root, heading, addressInfo, deliveryInstructions, cardInfo,
          threeDsContainer);
    }
    // Converts the integer id to its resource name for the message, for example one ending in
    // id/card_info.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
