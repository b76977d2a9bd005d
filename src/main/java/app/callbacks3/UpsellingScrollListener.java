/*
 * Scroll listener that shows the upselling action view only while the fragment's lastSheetState is
 * 3 and the upselling presenter's row has scrolled up to a limit below the action bar, and hides
 * it in every other case. Every path sets both alpha and visibility, so the view is either fully
 * shown and visible or fully transparent and GONE.
 */
package app.callbacks3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.UpsellingFragment;

public final class UpsellingScrollListener extends RecyclerView.OnScrollListener {
    public final UpsellingFragment fragment;
    public final LinearLayoutManager layoutManager;

    public UpsellingScrollListener(UpsellingFragment upsellingFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = upsellingFragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        if (this.fragment.lastSheetState == 3) {
            int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
            UpsellingFragment upsellingFragment = this.fragment;
            int l = upsellingFragment.adapter.getBinderPosition(upsellingFragment.upsellingPresenter, 0);
            View findViewByPosition = this.layoutManager.findViewByPosition(l);
            // When the first visible item is at or past the presenter's row, the view shows
            // without measuring anything. Otherwise the row's top must be at or above
            // actionBarHeight minus the negative margin plus the top padding: with 168, 48 and 16
            // the limit is 136, so a top of 120 shows the view and a top of 150 hides it. A row
            // that is not laid out returns null and hides the view.
            if (findFirstVisibleItemPosition >= l) {
                this.fragment.upsellingActionView.setAlpha(1.0f);
                this.fragment.upsellingActionView.setVisibility(View.VISIBLE);
                return;
            } else if (!(findViewByPosition == null || findViewByPosition.getTop() > this.fragment.actionBarHeight - ((int) this.fragment.getResources().getDimension(R.dimen.upselling_negative_margin)) + ((int) this.fragment.getResources().getDimension(R.dimen.upselling_action_top_padding)))) {
                this.fragment.upsellingActionView.setAlpha(1.0f);
                this.fragment.upsellingActionView.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.fragment.upsellingActionView.setAlpha(0.0f);
        this.fragment.upsellingActionView.setVisibility(View.GONE);
    }
}
