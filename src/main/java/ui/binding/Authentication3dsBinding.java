/*
 * View binding shared by two layouts, told apart by variant. The first constructor (variant 0)
 * takes a CardView root, its inner ConstraintLayout and the 3DS payment form views. The second
 * (variant 1) puts other widgets into the same fields: a barrier, a rounded image, a shimmer, a
 * progress bar and texts. bind looks up each required child by id, in a fixed order, and builds a
 * variant 0 binding; getRoot returns cardRoot for variant 0 and layout otherwise. Fields are typed
 * as View or ViewGroup so both constructors can fill them, so check variant before casting a
 * field.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.checkout.R;
import com.soltator.views.ShimmerView;
import com.soltator.views.TextInputLayoutWithEditText;

public final class Authentication3dsBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  /**
   * Variant 0: the CardView root itself; variant 1: a Barrier.
   */
  @NonNull public final View cardRoot;
  /**
   * Variant 0: the inner ConstraintLayout container; variant 1: the root that getRoot returns.
   */
  @NonNull public final ConstraintLayout layout;

  /**
   * Variant 0: a TextInputLayoutWithEditText; variant 1: a RoundedImageView.
   */
  @NonNull public final View cardInfo;
  /**
   * Typed ViewGroup: variant 0 stores a TextInputLayoutWithEditText here and variant 1 a
   * ShimmerView.
   */
  @NonNull public final ViewGroup deliveryAddressInfo;
  @NonNull public final TextView deliveryHeading;
  /**
   * Variant 0: a TextInputLayoutWithEditText; variant 1: a ProgressBar.
   */
  @NonNull public final View instructionsInfo;
  @NonNull public final TextView secureHeading;
  /**
   * Variant 0: an ImageView; variant 1: a TextView.
   */
  @NonNull public final View icon3ds;

  /**
   * Variant 0 constructor, the one bind calls; the CardView goes into cardRoot and the container
   * into layout.
   */
  public Authentication3dsBinding(@NonNull CardView cardRoot, @NonNull ConstraintLayout layout, @NonNull TextInputLayoutWithEditText cardInfo, @NonNull TextInputLayoutWithEditText deliveryAddressInfo, @NonNull TextView deliveryHeading, @NonNull TextInputLayoutWithEditText instructionsInfo, @NonNull TextView secureHeading, @NonNull ImageView icon3ds) {
    this.variant = 0;
    this.cardRoot = cardRoot;
    this.layout = layout;
    this.cardInfo = cardInfo;
    this.deliveryAddressInfo = deliveryAddressInfo;
    this.deliveryHeading = deliveryHeading;
    this.instructionsInfo = instructionsInfo;
    this.secureHeading = secureHeading;
    this.icon3ds = icon3ds;
  }

  /**
   * Variant 1: parameters come in a different order from the first constructor, and each widget
   * lands in the field of the same name, e.g. the ProgressBar in instructionsInfo.
   */
  public Authentication3dsBinding(@NonNull ConstraintLayout layout, @NonNull Barrier cardRoot, @NonNull TextView deliveryHeading, @NonNull RoundedImageView cardInfo, @NonNull TextView secureHeading, @NonNull ShimmerView deliveryAddressInfo, @NonNull ProgressBar instructionsInfo, @NonNull TextView icon3ds) {
    this.variant = 1;
    this.layout = layout;
    this.cardRoot = cardRoot;
    this.deliveryHeading = deliveryHeading;
    this.cardInfo = cardInfo;
    this.secureHeading = secureHeading;
    this.deliveryAddressInfo = deliveryAddressInfo;
    this.instructionsInfo = instructionsInfo;
    this.icon3ds = icon3ds;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Variant 0 casts cardRoot back to CardView; 1 or any other value returns layout.
   switch( this.variant){
   case 0: return (CardView) this.cardRoot;
   default: return this.layout;
       }
  }

  /**
   * Binds an inflated variant 0 view tree: view must be the CardView, and seven children must all
   * be present.
   */
  @NonNull
  public static Authentication3dsBinding bind(@NonNull View view) {
    int id;

    // id is set before each lookup, so when a lookup fails the exception names that id.
    id = R.id.authentication_info_3ds_container;
    // findChildViewById searches the descendants of view, not view itself.
    ConstraintLayout cardRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (cardRoot != null) {
      id = R.id.card_info;
      TextInputLayoutWithEditText cardInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(view, id);
      if (cardInfo != null) {
        id = R.id.delivery_address_info;
        TextInputLayoutWithEditText deliveryAddressInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(view, id);
        if (deliveryAddressInfo != null) {
          id = R.id.delivery_and_payment_heading;
          TextView deliveryHeading = (TextView) ViewBindings.findChildViewById(view, id);
          if (deliveryHeading != null) {
            id = R.id.delivery_instructions;
            TextInputLayoutWithEditText instructionsInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(view, id);
            if (instructionsInfo != null) {
              id = R.id.heading_secure_payments;
              TextView secureHeading = (TextView) ViewBindings.findChildViewById(view, id);
              if (secureHeading != null) {
                id = R.id.icon_3ds;
                ImageView icon3ds = (ImageView) ViewBindings.findChildViewById(view, id);
                if (icon3ds != null) {
                  // Throws ClassCastException unless view is a CardView; the container found first
                  // is passed as layout.
                  return new Authentication3dsBinding((CardView) view, cardRoot, cardInfo, deliveryAddressInfo,
                      deliveryHeading, instructionsInfo, secureHeading, icon3ds);
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; id still holds the last id tried, e.g. card_info when
    // the container was found but card_info was not.
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }

}
