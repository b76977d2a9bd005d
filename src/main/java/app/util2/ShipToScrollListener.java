package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

/**
 * Fades the ship-to state chip (the presenter's shipToContainer) in as the first list item scrolls
 * down, enabling its click only while visible; the state counterpart of ScrollAlphaListener.
 */
public final class ShipToScrollListener extends RecyclerView.OnScrollListener {
    public final ShippingDestinationHelper presenter;
    public final Context context;
    public final Float threshold;
    public final View.OnClickListener clickListener;

    public ShipToScrollListener(ShippingDestinationHelper presenter, Activity context, Float threshold, View.OnClickListener clickListener) {
        this.presenter = presenter;
        this.context = context;
        this.threshold = threshold;
        this.clickListener = clickListener;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // Alpha rises from 0 at threshold minus the display delta to 1 at threshold.
        float divider = context.getResources().getDimension(R.dimen.ship_to_display_delta);
        float showFrom = threshold - divider;
        View firstVisibleItem = layoutManager.findViewByPosition(firstVisiblePosition);
        if (firstVisibleItem != null) {
            float offset = firstVisibleItem.getTop();
            if (firstVisiblePosition == 0 && offset >= showFrom) {
                presenter.shipToContainer.setAlpha((offset - showFrom) / divider);
                presenter.shipToContainer.setOnClickListener(clickListener);
            } else {
                presenter.shipToContainer.setAlpha(0);
                presenter.shipToContainer.setOnClickListener(null);
            }
        }
    }
}
