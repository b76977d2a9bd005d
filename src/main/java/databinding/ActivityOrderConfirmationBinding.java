/*
 * Holds typed references to the order confirmation views so code can use them without its own
 * lookups. inflate builds the layout and hands it to bind, which finds each required child by id
 * in a fixed order. The first child not found stops the search and is reported by resource name in
 * a NullPointerException, so a binding is made only when all seven children exist. The constructor
 * just stores what bind found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.checkout.R;
import com.soltator.views.SpannableTextView;

/**
 * Views of the order confirmation screen (activity_order_confirmation): the confetti container,
 * the order number, the e-mail note, the support contact line and the two follow-up actions.
 */
public final class ActivityOrderConfirmationBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final ViewGroup confettiContainer;
  @NonNull public final TextView orderNumber;
  @NonNull public final TextView email;
  /**
   * contact must be a SpannableTextView in the layout; a plain TextView at that id would make the
   * assignment from findChildViewById fail with a ClassCastException.
   */
  @NonNull public final SpannableTextView contact;
  @NonNull public final TextView addCellarTitle;
  @NonNull public final View addCellar;
  @NonNull public final View returnProfile;

  public ActivityOrderConfirmationBinding(@NonNull View root, @NonNull ViewGroup confettiContainer,
      @NonNull TextView orderNumber, @NonNull TextView email, @NonNull SpannableTextView contact,
      @NonNull TextView addCellarTitle, @NonNull View addCellar, @NonNull View returnProfile) {
    this.root = root;
    this.confettiContainer = confettiContainer;
    this.orderNumber = orderNumber;
    this.email = email;
    this.contact = contact;
    this.addCellarTitle = addCellarTitle;
    this.addCellar = addCellar;
    this.returnProfile = returnProfile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are dropped and nothing is attached;
    // the caller adds getRoot() to its own container.
    return bind(inflater.inflate(R.layout.activity_order_confirmation, null, false));
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View root) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump out with break, leaving id set to the missing
    // view; only a full set of views reaches the return inside it.
    missingId: {
      id = R.id.confetti_container;
      ViewGroup confettiContainer = ViewBindings.findChildViewById(root, id);
      if (confettiContainer == null) {
        break missingId;
      }
      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(root, id);
      if (orderNumber == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(root, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.contact;
      SpannableTextView contact = ViewBindings.findChildViewById(root, id);
      if (contact == null) {
        break missingId;
      }
      id = R.id.add_cellar_title;
      TextView addCellarTitle = ViewBindings.findChildViewById(root, id);
      if (addCellarTitle == null) {
        break missingId;
      }
      id = R.id.add_cellar;
      View addCellar = ViewBindings.findChildViewById(root, id);
      if (addCellar == null) {
        break missingId;
      }
      id = R.id.return_profile;
      View returnProfile = ViewBindings.findChildViewById(root, id);
      if (returnProfile == null) {
        break missingId;
      }
      return new ActivityOrderConfirmationBinding(root, confettiContainer, orderNumber, email, contact,
          addCellarTitle, addCellar, returnProfile);
    }
    // getResourceName gives the full package:type/name form, for example ending in
    // id/order_number, which is more useful in the message than the raw integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
