/*
 * Holds the views of one merchant row in the merchant filter, each already found and passed in.
 * getRoot hands out the row's ConstraintLayout for the list that shows it.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.ShimmerView;

/**
 * Views of one merchant row (item_filter_merchant) of the merchant filter.
 */
public final class ItemFilterMerchantBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  /**
   * A Barrier takes its place from the edge of the views it refers to, so views constrained to it
   * move with them.
   */
  @NonNull public final Barrier merchantImageEndBarrier;
  @NonNull public final TextView merchantLocationWithFacetCount;
  @NonNull public final RoundedImageView merchantLogo;
  @NonNull public final TextView merchantName;
  @NonNull public final ShimmerView merchantShimmer;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView winesInCart;

  public ItemFilterMerchantBinding(@NonNull ConstraintLayout root, @NonNull Barrier merchantImageEndBarrier,
      @NonNull TextView merchantLocationWithFacetCount, @NonNull RoundedImageView merchantLogo,
      @NonNull TextView merchantName, @NonNull ShimmerView merchantShimmer, @NonNull ProgressBar progressBar,
      @NonNull TextView winesInCart) {
    this.root = root;
    this.merchantImageEndBarrier = merchantImageEndBarrier;
    this.merchantLocationWithFacetCount = merchantLocationWithFacetCount;
    this.merchantLogo = merchantLogo;
    this.merchantName = merchantName;
    this.merchantShimmer = merchantShimmer;
    this.progressBar = progressBar;
    this.winesInCart = winesInCart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
