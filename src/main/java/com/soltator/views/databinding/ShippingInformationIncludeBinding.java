/*
 * Binds the shipping_information_include layout, whose root is a CardView, to typed fields for its
 * address, payment and card views. inflate creates the tree from that resource and passes the root
 * to bind. bind looks up eight child views in a fixed order and stops at the first one that is
 * absent. It then throws a NullPointerException whose message carries that view's resource name.
 * The root CardView is exposed both by getRoot and as shippingInformationLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

public final class ShippingInformationIncludeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardInformationContainer;

  @NonNull
  public final LinearLayout containerPaymentAddress;

  @NonNull
  public final TextView creditCard;

  @NonNull
  public final ImageView creditCardType;

  @NonNull
  public final TextView nameAndAddress;

  @NonNull
  public final TextView paymentAddress;

  @NonNull
  public final LinearLayout paymentInformationContainer;

  @NonNull
  public final TextView shippingAddressHeading;

  /**
   * The same CardView as rootView. bind sets it by casting the root, so it never takes part in the
   * missing-view check.
   */
  @NonNull
  public final CardView shippingInformationLayout;

  /**
   * Stores views that bind has already resolved, and takes no further action. It is private, so
   * instances come only from bind or from the inflate overloads that call it.
   */
  private ShippingInformationIncludeBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardInformationContainer,
      @NonNull LinearLayout containerPaymentAddress, @NonNull TextView creditCard,
      @NonNull ImageView creditCardType, @NonNull TextView nameAndAddress,
      @NonNull TextView paymentAddress, @NonNull LinearLayout paymentInformationContainer,
      @NonNull TextView shippingAddressHeading, @NonNull CardView shippingInformationLayout) {
    this.rootView = rootView;
    this.cardInformationContainer = cardInformationContainer;
    this.containerPaymentAddress = containerPaymentAddress;
    this.creditCard = creditCard;
    this.creditCardType = creditCardType;
    this.nameAndAddress = nameAndAddress;
    this.paymentAddress = paymentAddress;
    this.paymentInformationContainer = paymentInformationContainer;
    this.shippingAddressHeading = shippingAddressHeading;
    this.shippingInformationLayout = shippingInformationLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingInformationIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingInformationIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns this layout's CardView rather than the
    // parent. It attaches by hand when asked, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shipping_information_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingInformationIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, and any null result leaves the block with id still
    // naming that lookup. For example, if card_information_container, container_payment_address
    // and credit_card are found but credit_card_type is not, the message names credit_card_type.
    // nameAndAddress and the later views are then never searched.
    missingId: {
      id = R.id.card_information_container;
      LinearLayout cardInformationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInformationContainer == null) {
        break missingId;
      }

      id = R.id.container_payment_address;
      LinearLayout containerPaymentAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentAddress == null) {
        break missingId;
      }

      id = R.id.credit_card;
      TextView creditCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.credit_card_type;
      ImageView creditCardType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      // This id is camelCase while the others are snake_case; the lookup uses it exactly as it
      // stands in R.id.
      id = R.id.nameAndAddress;
      TextView nameAndAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameAndAddress == null) {
        break missingId;
      }

      id = R.id.payment_address;
      TextView paymentAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAddress == null) {
        break missingId;
      }

      id = R.id.payment_information_container;
      LinearLayout paymentInformationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentInformationContainer == null) {
        break missingId;
      }

      id = R.id.shipping_address_heading;
      TextView shippingAddressHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressHeading == null) {
        break missingId;
      }

      // Cast rather than looked up, because this field is the root itself. A root that is not a
      // CardView throws ClassCastException here, after all eight children have been found.
      CardView shippingInformationLayout = (CardView) rootView;

      return new ShippingInformationIncludeBinding((CardView) rootView, cardInformationContainer,
          containerPaymentAddress, creditCard, creditCardType, nameAndAddress, paymentAddress,
          paymentInformationContainer, shippingAddressHeading, shippingInformationLayout);
    }
    // The resource name gives the package, type and entry, so the error points to the one required
    // child view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
