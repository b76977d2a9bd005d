/*
 * Holds the views of an app-bar screen whose root is either a RelativeLayout or a
 * CoordinatorLayout, with variant recording which one. The general constructor lets the caller
 * pick the variant, while the typed constructor fixes it at 1 for a CoordinatorLayout root.
 * getRoot casts group to the class that variant implies. appBar and toolbar are typed Object, and
 * coordinator and fragmentContainer are typed View, so one class can hold either layout's widgets.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {
  public final Object appBar;
  public final View coordinator;
  public final ViewGroup group;
  public final Button button;
  public final View fragmentContainer;
  public final Object toolbar;
  // Layout this binding was built for; decides the type of the root view.
  public final int variant;
  
  /**
   * Casts group on every branch, whatever the variant, so it only succeeds when group really is a
   * CoordinatorLayout. For a variant-0 binding that holds a RelativeLayout, the cast throws
   * ClassCastException.
   */
  public final CoordinatorLayout asCoordinatorLayout() {
    switch (this.variant) {
      case 1: 
        break;
      default: 
        return (CoordinatorLayout)this.group;
    } 
    return (CoordinatorLayout)this.group;
  }
  
  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: 
        return asCoordinatorLayout();
      case 1: 
        return asCoordinatorLayout();
      case 0: 
        break;
    } 
    // Reached only for variant 0; every other value, including negatives, returns through
    // asCoordinatorLayout.
    return (RelativeLayout)this.group;
  }
  
  public AppBarBinding(ViewGroup group, Object appBar, View coordinator, View fragmentContainer, Button button, Object toolbar, int variant) {
    this.variant = variant;
    this.group = group;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.fragmentContainer = fragmentContainer;
    this.button = button;
    this.toolbar = toolbar;
  }
  
  public AppBarBinding(CoordinatorLayout group, AppBarLayout appBar, CoordinatorLayout coordinator, Button button, FragmentContainerView fragmentContainer, Toolbar toolbar) {
    this.variant = 1;
    this.group = group;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.button = button;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }
}
