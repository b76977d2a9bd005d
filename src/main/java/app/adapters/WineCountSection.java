/*
 * Shows one header row in an order's details with the number of wines, formatted through a plural
 * resource; the count is fixed when the section is built from the order's item count.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import adapter.DataBinder;

public final class WineCountSection extends DataBinder {

        public final int wineCount;

        public WineCountSection(final OrderHistoryDetailsSection adapterGroup, final int wineCount) {
            super(adapterGroup);
            this.wineCount = wineCount;
        }

        @Override
        public int getCount() {
            // Always a single row, whatever the count, zero included.
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_count_item, parent, false);
            return new CountViewHolder(view);
        }

        @Override
        public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final CountViewHolder countViewHolder = (CountViewHolder) holder;
            // The count is both plural quantity and format argument, e.g. 1 gives the singular
            // form with 1 filled in.
            countViewHolder.wineCountView.setText(countViewHolder.itemView.getContext().getResources().getQuantityString(R.plurals.wines_count, wineCount, wineCount));
        }

        public final class CountViewHolder extends RecyclerView.ViewHolder {

            public TextView wineCountView;

            public CountViewHolder(final View itemView) {
                super(itemView);

                wineCountView = (TextView) itemView.findViewById(R.id.order_history_wine_count);
            }
        }
    }
