/*
 * Handles a tap on a wine club price option. It moves the adapter's selection to the tapped row
 * and rebinds the old and new rows. It then reports the position to the callback's listener and
 * animates the list to it. Taps do nothing when the adapter has no selection callback or when the
 * tapped row is already selected.
 */
package app.addresses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.SingleClickListener;

import java.util.concurrent.atomic.AtomicInteger;

import app.checkout2.WineClubs;

public final class WineClubOptionClickListener extends SingleClickListener {

    public final WineClubOptionsAdapter adapter;
    public final WineClubOptionsAdapter.WineClubOptionViewHolder holder;

    public WineClubOptionClickListener(WineClubOptionsAdapter adapter, WineClubOptionsAdapter.WineClubOptionViewHolder holder) {
        super(500L);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        if (adapter.selectionCallback != null) {
            // Read at tap time, since the holder may have been rebound to another position.
            int position = holder.getAdapterPosition();
            if (adapter.selectedPosition != position) {
                int previousPosition = adapter.selectedPosition;
                if (position != previousPosition) {
                    adapter.selectedPosition = position;
                    // Both rows are rebound, so onBindViewHolder hides the old price and shows the
                    // new one; for example, moving from 1 to 3 rebinds rows 1 and 3 and leaves the
                    // rest alone.
                    adapter.notifyItemChanged(previousPosition);
                    adapter.notifyItemChanged(position);
                }
                // the callback carries the listener and views captured where it was created
                WineClubOptionsAdapter.SelectionCallback callback = adapter.selectionCallback;
                WineClubs.PositionListener listener = callback.listener;
                RecyclerView recyclerView = callback.recyclerView;
                View optionsView = callback.selectedView;
                AtomicInteger count = callback.offset;
                listener.onPositionSelected(position);
                // The offset is read now, so the animation uses whatever value the shared counter
                // holds at the moment of the tap.
                WineClubs.animateToPosition(recyclerView, optionsView, position, count.get());
            }
        }
    }
}
