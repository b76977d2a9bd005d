/*
 * Shows two counts, wineries and wines, in one section whose holder inflates its own layout. Both
 * numbers are written as decimal text only when the holder is created, and bindViewHolder does
 * nothing. So wineriesCount and winesCount must be set before that, and if left unset they show 0.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;

public final class WineryStatisticsAdapter extends CollapsibleSection {

    public int wineriesCount;
    public int winesCount;

    public WineryStatisticsAdapter(PageDetailBaseActivity.DelegateAdapter delegate) {
        super(delegate);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        StatisticsViewHolder holder = new StatisticsViewHolder(parent);

        holder.wineriesCount.setText(Integer.toString(wineriesCount));
        holder.winesCount.setText(Integer.toString(winesCount));

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public static final class StatisticsViewHolder extends RecyclerView.ViewHolder {

        public final TextView wineriesCount;
        public final TextView winesCount;

        /**
         * Taking the parent instead of a ready view lets the holder inflate
         * winery_wine_statistics_binder itself, without attaching it, so callers only pass the
         * parent.
         */
        public StatisticsViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.winery_wine_statistics_binder, parent, false));

            wineriesCount = itemView.findViewById(R.id.wineries_count);
            winesCount = itemView.findViewById(R.id.wines_count);
        }

    }

}
