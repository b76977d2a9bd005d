/*
 * View binding reused by several layouts, each marked by variant. bindCta wraps a ConstraintLayout
 * holding a button and a circular progress indicator (variant 2); bindRating wraps a
 * HorizontalScrollView holding a rating button and a wishlist toggle (variant 3). Both look up
 * their two children by id and throw with the missing view's resource name. Variants 0 and 1 can
 * be built only through the public constructor. getRoot casts root back to the type its variant
 * expects.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import soltator.web.app.R;

public final class ButtonBarBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  /**
   * Its real type depends on variant: CardView, LinearLayout, ConstraintLayout or
   * HorizontalScrollView.
   */
  @NonNull public final ViewGroup root;
  @NonNull public final View button;
  @NonNull public final View indicator;

  /**
   * variant must match root's type, or getRoot's cast throws ClassCastException; e.g. variant 1
   * needs a LinearLayout.
   */
  public ButtonBarBinding(@NonNull ViewGroup root, @NonNull View button, @NonNull View indicator, int variant) {
    this.variant = variant;
    this.root = root;
    this.button = button;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Variant 3 and any value above 1 not listed fall to the HorizontalScrollView cast.
   switch( this.variant){
   case 0: return (CardView) this.root;
   case 1: return (LinearLayout) this.root;
   case 2: return (ConstraintLayout) this.root;
   default: return (HorizontalScrollView) this.root;
       }
  }

  /**
   * Binds the call-to-action layout: view must be a ConstraintLayout holding btn_cta and
   * btn_cta_loader.
   */
  @NonNull
  public static ButtonBarBinding bindCta(@NonNull View view) {
    int id;

    // id is updated before each lookup so the exception below names the view that was missing.
    id = R.id.btn_cta;
    Button button = (Button) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = R.id.btn_cta_loader;
      CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
      if (indicator != null) {
        // Throws ClassCastException unless view is a ConstraintLayout.
        return new ButtonBarBinding((ConstraintLayout) view, button, indicator, 2);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }

  /**
   * Binds the rating row: view must be a HorizontalScrollView holding add_your_rating and
   * wishlist.
   */
  @NonNull
  public static ButtonBarBinding bindRating(@NonNull View view) {
    int id;

    id = R.id.add_your_rating;
    MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = R.id.wishlist;
      // The wishlist ToggleButton fills the indicator slot.
      ToggleButton indicator = (ToggleButton) ViewBindings.findChildViewById(view, id);
      if (indicator != null) {
        return new ButtonBarBinding((HorizontalScrollView) view, button, indicator, 3);
      }
    }
    // Reached if either lookup returns null; getResourceName turns the last id tried into its
    // name.
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
