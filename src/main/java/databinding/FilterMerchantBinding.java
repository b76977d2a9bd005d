/*
 * Holds the merchant filter page's four views, handed in once by the constructor and kept in final
 * fields; getRoot returns the frame layout that the page attaches.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.WrapContentFrameLayout;

/**
 * Views of the merchant filter page (filter_merchant_fragment): its progress bar, the empty-state
 * text and the merchant list.
 */
public final class FilterMerchantBinding implements ViewBinding {
  /**
   * Typed as WrapContentFrameLayout rather than View, so callers can use its own methods without a
   * cast.
   */
  @NonNull public final WrapContentFrameLayout root;
  @NonNull public final ContentLoadingProgressBar loading;
  @NonNull public final TextView noMerchants;
  @NonNull public final RecyclerView recyclerView;

  public FilterMerchantBinding(@NonNull WrapContentFrameLayout root, @NonNull ContentLoadingProgressBar loading,
      @NonNull TextView noMerchants, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.loading = loading;
    this.noMerchants = noMerchants;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same layout the constructor received, typed as a plain View as ViewBinding
    // requires.
    return root;
  }
}
