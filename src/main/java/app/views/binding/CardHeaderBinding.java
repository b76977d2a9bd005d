/*
 * Holds a card header's container, card, showcase and toolbar, where container is a
 * ConstraintLayout or a LinearLayout depending on variant. The typed constructor fixes variant 1
 * with a ConstraintLayout container, while the general one accepts any variant. getRoot sends
 * variants 0, 1 and 2 through asConstraintLayout and casts every other value to LinearLayout.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.EditorialShowCaseView;

import androidx.viewbinding.ViewBinding;

public final class CardHeaderBinding implements ViewBinding {
  public final View card;
  public final ViewGroup container;
  public final View showcase;
  public final View toolbar;
  // Layout this binding was built for; decides the type of the root view.
  public final int variant;
  
  /**
   * Casts container on every branch, so it throws ClassCastException when container is a
   * LinearLayout.
   */
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: 
        return (ConstraintLayout)this.container;
      case 1: 
        return (ConstraintLayout)this.container;
      case 0: 
        break;
    } 
    return (ConstraintLayout)this.container;
  }
  
  @Override
  public final View getRoot() {
    // Example: variant 3 falls to default and returns container as a LinearLayout, while variant 2
    // breaks out and goes through asConstraintLayout.
    switch (this.variant) {
      default: 
        return (LinearLayout)this.container;
      case 1: 
        return asConstraintLayout();
      case 0: 
        return asConstraintLayout();
      case 2: 
        break;
    } 
    return asConstraintLayout();
  }
  
  public CardHeaderBinding(ViewGroup container, View card, View toolbar, View showcase, int variant) {
    this.variant = variant;
    this.container = container;
    this.card = card;
    this.toolbar = toolbar;
    this.showcase = showcase;
  }
  
  public CardHeaderBinding(ConstraintLayout container, CardView card, EditorialShowCaseView showcase, Toolbar toolbar) {
    this.variant = 1;
    this.container = container;
    this.card = card;
    this.showcase = showcase;
    this.toolbar = toolbar;
  }
}
