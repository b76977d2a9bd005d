/*
 * Lists report types in a DataBinder, one row per UGCReportType, each showing its description and
 * passing clicks to a row listener tagged 23 together with the adapter and the holder. The row
 * count follows the reportTypes list, and a null list yields no rows.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;


import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import java.util.List;

public final class ReportTypeAdapter extends DataBinder {

    public final MultiTypeRecyclerAdapter host;

    public final List<UGCReportType> reportTypes;

    public final app.adapters.ReportTypeAdapter.ReportTypeMarker listener;

    public static final class ReportTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionView;

        public ReportTypeViewHolder(View view) {
            super(view);
            // Looks up R.id.value once per holder, so binding only sets text.
            descriptionView = (TextView) view.findViewById(R.id.value);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_report_type_item, parent, false);
        final ReportTypeViewHolder holder = new ReportTypeViewHolder(view);
        holder.itemView.setOnClickListener(new com.stripe.android.view.RowClickListener(23, this, holder));
        return holder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReportTypeViewHolder vh = (ReportTypeViewHolder) holder;

        // Position i indexes reportTypes directly, so rows appear in list order.
        UGCReportType item = reportTypes.get(i);

        vh.descriptionView.setText(item.description);
    }

    @Override
    public final int getCount() {
        List<UGCReportType> reportTypes = this.reportTypes;
        return reportTypes != null ? reportTypes.size() : 0;
    }

    /**
     * The host goes both to DataBinder and into host; the listener activity is stored under the
     * marker type.
     */
    public ReportTypeAdapter(MultiTypeRecyclerAdapter host, List reportTypes, UGCReportTypeWithBottomSheetBehaviour listener) {
        super(host);
        this.host = host;
        this.reportTypes = reportTypes;
        this.listener = listener;
    }
}
