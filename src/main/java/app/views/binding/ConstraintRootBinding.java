/*
 * Wraps a ConstraintLayout root with a primary and a secondary view and records a caller-chosen
 * variant. Every branch of asConstraintLayout and getRoot returns the same stored layout, so the
 * variant is kept for callers but never changes the root.
 */
package app.views.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  public final ConstraintLayout layout;
  public final View primaryView;
  public final View secondaryView;
  // Layout this binding was built for.
  public final int variant;
  
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: 
        return this.layout;
      case 1: 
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
      case 1: 
        return asConstraintLayout();
      case 0: 
        break;
    } 
    return asConstraintLayout();
  }
  
  /**
   * The variant is stored exactly as given; no range check is needed because every value resolves
   * to the same root.
   */
  public ConstraintRootBinding(ConstraintLayout layout, View primaryView, View secondaryView, View extraView, int variant) {
    this.variant = variant;
    this.layout = layout;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }
}
