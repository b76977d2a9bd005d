/*
 * View binding for the activity_delivery_intermediate layout. inflate builds the view tree from
 * the layout and wraps its root, which must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.checkout.R;

public final class ActivityDeliveryIntermediateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  public ActivityDeliveryIntermediateBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeliveryIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, and any layout
    // params on the XML root are not applied.
    View root = inflater.inflate(R.layout.activity_delivery_intermediate, null, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
    return new ActivityDeliveryIntermediateBinding((ConstraintLayout) root);
  }

}
