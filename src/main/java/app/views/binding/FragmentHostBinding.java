/*
 * Pairs a host container with a placeholder view, where the container's class depends on variant:
 * 0 gives a RecyclerView, 1 a FragmentContainerView and any other value a ConstraintLayout.
 * getRoot casts container to that class, so the caller must pass a variant that matches the
 * container it supplies, or the cast throws ClassCastException.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  public final ViewGroup container;
  public final View placeholder;
  // Layout this binding was built for; decides the type of the root view.
  public final int variant;
  
  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: 
        return (ConstraintLayout)this.container;
      case 1: 
        return (FragmentContainerView)this.container;
      case 0: 
        break;
    } 
    return (RecyclerView)this.container;
  }
  
  public FragmentHostBinding(int variant, View placeholder, ViewGroup container) {
    this.variant = variant;
    this.container = container;
    this.placeholder = placeholder;
  }
}
