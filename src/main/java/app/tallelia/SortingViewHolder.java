/*
 * RecyclerView holder for the row showing the merchant count, the sort-by label and the selected
 * sort option, built from its layout with the three TextViews looked up once.
 */
package app.tallelia;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class SortingViewHolder extends RecyclerView.ViewHolder {

    public final TextView merchantCount;
    public final TextView sortBy;
    public final TextView sortByOption;

    public SortingViewHolder(final ViewGroup parent) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.buying_option_merchant_count_and_sorting_option, parent,
                false));

        merchantCount = (TextView) itemView.findViewById(R.id.merchant_count);
        sortBy = (TextView) itemView.findViewById(R.id.sort_by);
        sortByOption = (TextView) itemView.findViewById(R.id.sort_by_option);
    }
}
