package app.adapters;

import android.content.Intent;
import android.view.View;

import app.callbacks3.SearchFilter;

import com.soltator.SingleClickListener;

/**
 * Opens the detail screen for the clicked rated item. The intent is built once per view holder and
 * reused, so extras are overwritten on each click.
 */
public final class RatedItemClickListener extends SingleClickListener {
        public final TasteProfileAdapter adapter;
        public final TasteProfileAdapter.RatedItemViewHolder holder;
        public final Intent intent;

        public RatedItemClickListener(TasteProfileAdapter adapter, TasteProfileAdapter.RatedItemViewHolder holder, Intent intent) {
            this.adapter = adapter;
            this.holder = holder;
            this.intent = intent;
        }

        @Override
        public void onSingleClick(View v) {
            if (!adapter.activity.isFinishing()) {
                // Reads the position at click time because recycled holders change positions. A
                // stale position of -1 makes getItem return null, and the click is then ignored.
                SearchFilter.SearchSelection item = adapter.getItem(holder.getAdapterPosition());
                if (item == null) {
                    return;
                }
                intent.putExtra("object_id", item.wineId);
                // The same wine id is sent under both keys, so one intent can serve region, grape
                // and style detail screens.
                intent.putExtra("style_id", item.wineId);
                adapter.activity.startActivity(intent);
            }
        }
    }
