/*
 * Holds the views of a price detail screen rooted in a CoordinatorLayout, combining plain widgets
 * with three nested bindings for included layouts: a BottlePriceBinding, a ShipToWhiteBinding and
 * a ProgressBarFullscreenBinding. A view inside an included layout is reached through the nested
 * binding's own fields, for example bottleBinding.priceOne. The constructor stores every argument
 * as given, and getRoot returns the coordinator root.
 */
package app.views.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;
import com.soltator.views.databinding.ShipToWhiteBinding;

import androidx.viewbinding.ViewBinding;

public final class PriceDetailBinding implements ViewBinding {
  public final Button actionButton;
  public final BottlePriceBinding bottleBinding;
  public final TextView descriptionText;
  public final ImageView imageView;
  public final RecyclerView itemList;
  public final TextView nameText;
  public final Group priceGroup;
  public final FancyPriceView priceView;
  public final ShipToWhiteBinding shipBinding;
  public final Group shipGroup;
  public final ProgressBarFullscreenBinding progressBinding;
  public final CoordinatorLayout root;
  public final Toolbar toolbar;
  
  @Override
  public final View getRoot() {
    return this.root;
  }
  
  /**
   * Arguments are ordered differently from the fields (the nested progress binding comes seventh),
   * so positional callers must follow this signature.
   */
  public PriceDetailBinding(CoordinatorLayout root, Button actionButton, FancyPriceView priceView, Group priceGroup, ImageView imageView, TextView nameText, ProgressBarFullscreenBinding progressBinding, TextView descriptionText, BottlePriceBinding bottleBinding, Group shipGroup, RecyclerView itemList, ShipToWhiteBinding shipBinding, Toolbar toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.priceView = priceView;
    this.priceGroup = priceGroup;
    this.imageView = imageView;
    this.nameText = nameText;
    this.progressBinding = progressBinding;
    this.descriptionText = descriptionText;
    this.bottleBinding = bottleBinding;
    this.shipGroup = shipGroup;
    this.itemList = itemList;
    this.shipBinding = shipBinding;
    this.toolbar = toolbar;
  }
}
