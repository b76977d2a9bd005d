/*
 * Holds direct references to the views of one price panel rooted in a ConstraintLayout: five
 * FancyPriceView slots, a mixed-case bottle view, two labels, a footer, a divider, a Group and a
 * close button. The constructor only stores what it is given, with no lookup or null check, so the
 * caller must pass views from the same inflated layout. PriceDetailBinding keeps one of these as a
 * nested binding.
 */
package app.views.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.FancyPriceView;
import com.soltator.views.MixedCaseBottlesView;

import androidx.viewbinding.ViewBinding;

public final class BottlePriceBinding implements ViewBinding {
  public final Button closeButton;
  public final Group group;
  public final View divider;
  public final TextView footerText;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final MixedCaseBottlesView mixedCaseView;
  public final FancyPriceView priceFive;
  public final FancyPriceView priceFour;
  public final FancyPriceView priceOne;
  public final FancyPriceView priceThree;
  public final FancyPriceView priceTwo;
  public final ConstraintLayout root;
  
  @Override
  public final View getRoot() {
    return this.root;
  }
  
  /**
   * Parameter order differs from field order (labelOne sits between priceThree and priceFour), so
   * positional callers must follow this signature rather than the field list.
   */
  public BottlePriceBinding(ConstraintLayout root, View divider, MixedCaseBottlesView mixedCaseView, FancyPriceView priceOne, FancyPriceView priceTwo, FancyPriceView priceThree, TextView labelOne, FancyPriceView priceFour, TextView labelTwo, FancyPriceView priceFive, Group group, TextView footerText, Button closeButton) {
    this.root = root;
    this.divider = divider;
    this.mixedCaseView = mixedCaseView;
    this.priceOne = priceOne;
    this.priceTwo = priceTwo;
    this.priceThree = priceThree;
    this.labelOne = labelOne;
    this.priceFour = priceFour;
    this.labelTwo = labelTwo;
    this.priceFive = priceFive;
    this.group = group;
    this.footerText = footerText;
    this.closeButton = closeButton;
  }
}
