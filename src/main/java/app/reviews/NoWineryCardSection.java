/*
 * Supplies one card, inflated from the no-winery layout, as a section of a parent stable-id
 * adapter. The card's add control is hidden when each holder is created, and binding leaves the
 * view unchanged.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class NoWineryCardSection extends OptionalHeaderAdapter {

    public NoWineryCardSection(StableIdAdapter parentAdapter) {
        super(parentAdapter);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder vh, int p) {
        NoWineryHolder holder = (NoWineryHolder) vh;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View root = android.support.v4.media.ViewHelper.inflate(parent, R.layout.no_winery_card_layout, parent, false);
        return new NoWineryHolder(root);
    }

    public final class NoWineryHolder extends RecyclerView.ViewHolder {

        public NoWineryHolder(View view) {
            super(view);

            View noWineAddImageView = view.findViewById(R.id.no_winery_add);
            // Hiding happens once per created holder, so a recycled card keeps the add control
            // hidden without any work at bind time.
            noWineAddImageView.setVisibility(View.GONE);
        }

    }

}
