/*
 * Holds an image, a title and a subtitle in a ConstraintLayout for two layouts. Variant 0 also has
 * two Guideline children, while variant 1 puts a nested ConstraintLayout in guidelineOne and a
 * TextView in guidelineTwo. Each constructor sets its own variant. getRoot and asConstraintLayout
 * return the stored layout on every branch, so the variant only tells callers how to cast the two
 * View-typed fields.
 */
package app.views.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

public final class GuidelineBinding implements ViewBinding {
  public final View guidelineOne;
  public final View guidelineTwo;
  public final ImageView imageView;
  public final ConstraintLayout layout;
  public final TextView subtitleText;
  public final TextView titleText;
  // Layout this binding was built for.
  public final int variant;
  
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: 
        return this.layout;
      case 0: 
        break;
    } 
    return this.layout;
  }
  
  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: 
        return asConstraintLayout();
      case 0: 
        break;
    } 
    return asConstraintLayout();
  }
  
  public GuidelineBinding(ConstraintLayout layout, Guideline guidelineOne, Guideline guidelineTwo, ImageView imageView, TextView titleText, TextView subtitleText) {
    this.variant = 0;
    this.layout = layout;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  /**
   * Argument order differs from the variant-0 constructor, with imageView second here, so
   * positional calls must match whichever signature they target.
   */
  public GuidelineBinding(ConstraintLayout layout, ImageView imageView, ConstraintLayout guidelineOne, TextView titleText, TextView subtitleText, TextView guidelineTwo) {
    this.variant = 1;
    this.layout = layout;
    this.imageView = imageView;
    this.guidelineOne = guidelineOne;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guidelineTwo = guidelineTwo;
  }
}
