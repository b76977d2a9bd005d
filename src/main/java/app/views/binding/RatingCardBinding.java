/*
 * Puts two rating layouts behind one type, with variant deciding which field holds the root.
 * Variant 0 has a ConstraintLayout root in layout and a rounded image, a card and a bottles view
 * in the View-typed slots. Variant 1 keeps its CoordinatorLayout root in imageView, a nested
 * ConstraintLayout in layout, a DecimalRatingView in cardView and a Chip as secondaryButton. Each
 * constructor fixes its own variant.
 */
package app.views.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.DecimalRatingView;
import com.soltator.views.MixedCaseBottlesView;

import androidx.viewbinding.ViewBinding;

public final class RatingCardBinding implements ViewBinding {
  public final View cardView;
  public final View countText;
  public final ConstraintLayout layout;
  public final View imageView;
  public final Button primaryButton;
  public final View ratingView;
  public final Button secondaryButton;
  public final TextView subtitleText;
  public final TextView titleText;
  // Layout this binding was built for; decides which field holds the root.
  public final int variant;
  
  @Override
  public final View getRoot() {
    // Any value other than 0 goes to default and casts imageView to CoordinatorLayout, which
    // matches only what the variant-1 constructor stores; variant 0 returns layout directly.
    switch (this.variant) {
      default: 
        return (CoordinatorLayout)this.imageView;
      case 0: 
        break;
    } 
    return layout;
  }
  
  public RatingCardBinding(ConstraintLayout layout, RoundedImageView imageView, CardView cardView, Button primaryButton, TextView titleText, MixedCaseBottlesView ratingView, TextView subtitleText, TextView countText, Button secondaryButton) {
    this.variant = 0;
    this.layout = layout;
    this.imageView = imageView;
    this.cardView = cardView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.ratingView = ratingView;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.secondaryButton = secondaryButton;
  }
  
  /**
   * The first argument is this layout's root, even though it is stored in imageView.
   */
  public RatingCardBinding(CoordinatorLayout imageView, Button primaryButton, ConstraintLayout layout, DecimalRatingView cardView, Chip secondaryButton, View countText, View ratingView, TextView titleText, TextView subtitleText) {
    this.variant = 1;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.layout = layout;
    this.cardView = cardView;
    this.secondaryButton = secondaryButton;
    this.countText = countText;
    this.ratingView = ratingView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
