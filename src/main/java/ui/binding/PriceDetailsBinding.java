/*
 * View binding for a scrollable price-details layout: a ScrollView root with title, description,
 * rating and review texts, three price views and a container FrameLayout. The constructor only
 * stores the references, and getRoot returns the ScrollView.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.FancyPriceView;
import com.soltator.views.SpannableTextView;

public final class PriceDetailsBinding implements ViewBinding {

  @NonNull
  public final ScrollView root;

  @NonNull
  public final SpannableTextView descriptionView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final FancyPriceView priceView;

  @NonNull
  public final FancyPriceView altPriceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView reviewView;

  @NonNull
  public final FancyPriceView bottomPriceView;

  @NonNull
  public final FrameLayout container;

  /**
   * Parameters arrive in a different order from the field declarations. priceView, altPriceView
   * and bottomPriceView share one type, so swapping them at a call site still compiles but binds
   * the wrong views.
   */
  public PriceDetailsBinding(
      @NonNull ScrollView root,
      @NonNull FancyPriceView priceView,
      @NonNull TextView titleView,
      @NonNull FancyPriceView altPriceView,
      @NonNull FrameLayout container,
      @NonNull SpannableTextView descriptionView,
      @NonNull TextView ratingView,
      @NonNull TextView reviewView,
      @NonNull FancyPriceView bottomPriceView) {
    this.root = root;
    this.priceView = priceView;
    this.titleView = titleView;
    this.altPriceView = altPriceView;
    this.container = container;
    this.descriptionView = descriptionView;
    this.ratingView = ratingView;
    this.reviewView = reviewView;
    this.bottomPriceView = bottomPriceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
