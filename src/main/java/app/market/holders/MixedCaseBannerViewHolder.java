/*
 * Wraps a generated view binding for a banner row, giving its root view to RecyclerView and
 * keeping the binding so child views are reached directly.
 */
package app.market.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.databinding.MixedCaseBannerBinderBinding;

public final class MixedCaseBannerViewHolder extends RecyclerView.ViewHolder {
    public final MixedCaseBannerBinderBinding binding;

    public MixedCaseBannerViewHolder(MixedCaseBannerBinderBinding mixedCaseBannerBinderBinding) {
        super(mixedCaseBannerBinderBinding.getRoot());
        this.binding = mixedCaseBannerBinderBinding;
    }
}
