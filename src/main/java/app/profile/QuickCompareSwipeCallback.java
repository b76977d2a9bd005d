/*
 * Lets the user swipe quick-compare items away, except the trailing one, and tells the fragment's
 * callback which mode to show afterwards; dragging is disabled.
 */
package app.profile;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.QuickCompareFragment;

public final class QuickCompareSwipeCallback extends ItemTouchHelper.SimpleCallback {

	public final QuickCompareFragment fragment;
	public QuickCompareSwipeCallback(QuickCompareFragment fragment) {
		// Swipe flags 3 are ItemTouchHelper.UP | DOWN, with no drag directions.
		super(0, 3);
		this.fragment = fragment;
	}

	@Override
	public final int getSwipeDirs(final RecyclerView recyclerView, final RecyclerView.ViewHolder vh) {
		int position = vh.getLayoutPosition();
		// the last item cannot be swiped away
		if(position == fragment.adapter.getItemCount()-1) {
			return 0;
		}
		return super.getSwipeDirs(recyclerView, vh);
	}

	@Override
	public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder p1, final RecyclerView.ViewHolder p2) {
		return false;
	}

	@Override
	public final void onSwiped(final RecyclerView.ViewHolder vh, final int direction) {
		final int position = vh.getLayoutPosition();
		fragment.adapter.removeItem(position);
		fragment.compareList.postDelayed(new Runnable() {
			@Override
			public void run() {
				fragment.adapter.notifyDataSetChanged();
			}
		}, 400);

		// With three items, a swipe leaves two and selects mode 1; with two, the remaining last
		// item is also removed, mode 0 is selected, and the now empty adapter triggers onRetake.
		int size = fragment.adapter.getItemCount();
		if(size > 1) {
			fragment.callback.onModeSelected(size-1);
		} else {
			fragment.adapter.removeItem(0);
			fragment.callback.onModeSelected(0);
		}
		if(fragment.adapter.getItemCount() == 0) {
			fragment.hasNewResult = false;
			fragment.callback.onRetake();
		}
	}
}
