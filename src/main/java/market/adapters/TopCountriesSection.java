/*
 * Collapsible section for the mostly planted block. Its single row carries a fixed title and a
 * nested list that TopCountriesAdapter fills from countries and context. Both fields must be set
 * before the row is created.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.jsonModels.TopCountriesOfUse;

import java.util.List;

public final class TopCountriesSection extends CollapsibleSection<TopCountriesSection.TopCountriesHeaderHolder> {

    public Context context;
    public List<TopCountriesOfUse> countries;

    public TopCountriesSection(PageDetailBaseActivity.DelegateAdapter pageDelegate) {
        super(pageDelegate);
    }

    @Override
    public final void bindViewHolder(TopCountriesHeaderHolder holder, int position) {
    }

    @Override
    public final TopCountriesHeaderHolder createViewHolder(ViewGroup parent) {
        final TopCountriesHeaderHolder headerHolder = new TopCountriesHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mostly_planted_binder, parent, false));
        headerHolder.header.setText(R.string.mostly_planted);
        // The adapter is given the countries reference held at this moment, so later reassignment
        // of the field does not update an existing row.
        headerHolder.recyclerView.setAdapter(new TopCountriesAdapter(context, countries));
        return headerHolder;
    }

    public final static class TopCountriesHeaderHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final RecyclerView recyclerView;

        public TopCountriesHeaderHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
