/*
 * Holds two text views and a divider inside a ConstraintLayout, plus a caller-supplied variant.
 * Every branch of asConstraintLayout and getRoot returns the same stored layout, so the variant
 * never changes the root and is kept only for callers that need to tell layouts apart.
 */
package app.views.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
  public final View divider;
  public final TextView firstText;
  public final ConstraintLayout layout;
  public final TextView secondText;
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
  
  public TwoLabelBinding(ConstraintLayout layout, View divider, TextView firstText, TextView secondText, int variant) {
    this.variant = variant;
    this.layout = layout;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
