/*
 * Fades a header TextView in as the first list item is pulled down past a threshold, enabling its
 * click listener only while it shows. On each scroll it reads the top offset of item 0 and maps it
 * to an opacity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

public final class ScrollAlphaListener extends RecyclerView.OnScrollListener {
    public final Context context;
    public final Float threshold;
    public final TextView headerView;
    public final View.OnClickListener clickListener;

    public ScrollAlphaListener(Activity context, Float threshold, TextView headerView, View.OnClickListener clickListener) {
        this.context = context;
        this.threshold = threshold;
        this.headerView = headerView;
        this.clickListener = clickListener;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The RecyclerView must use a LinearLayoutManager or this cast fails; threshold is unboxed
        // below, so it must not be null.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        float divider = context.getResources().getDimension(R.dimen.ship_to_display_delta);
        // The fade spans one ship_to_display_delta below threshold; e.g. threshold 100 and delta
        // 20 give showFrom 80, so a top of 90 yields alpha 0.5 and a top of 100 yields 1.
        float showFrom = threshold - divider;
        View firstVisibleItem = mLayoutManager.findViewByPosition(firstVisiblePosition);
        // With no view at the first visible position, such as an empty list, the header keeps its
        // last alpha and listener.
        if (firstVisibleItem != null) {
            float offset = firstVisibleItem.getTop();
            if (firstVisiblePosition == 0 && offset >= showFrom) {
                headerView.setAlpha((offset - showFrom)/divider);
                headerView.setOnClickListener(clickListener);
            } else {
                // Once item 0 scrolls away or its top drops below showFrom, the header is hidden
                // and stops taking clicks.
                headerView.setAlpha(0);
                headerView.setOnClickListener(null);
            }
        }
    }
}
