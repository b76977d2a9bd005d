/*
 * Collapsible section for the mostly used for block. Its single row holds a fixed title and a
 * nested list backed by TopTypesAdapter over types, using context. Both fields need values before
 * the section creates its row.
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
import com.soltator.restmanager.jsonModels.TopTypes;

import java.util.List;

public final class TopTypesSection extends CollapsibleSection<TopTypesSection.TopTypesHeaderHolder> {

    public Context context;
    public List<TopTypes> types;

    public TopTypesSection(PageDetailBaseActivity.DelegateAdapter pageDelegate) {
        super(pageDelegate);
    }

    @Override
    public final void bindViewHolder(TopTypesHeaderHolder holder, int position) {
    }

    @Override
    public final TopTypesHeaderHolder createViewHolder(ViewGroup parent) {
        final TopTypesHeaderHolder headerHolder = new TopTypesHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mostly_used_for_binder, parent, false));
        headerHolder.header.setText(R.string.mostly_used_for);
        // The list reference in types at creation time is the one the nested adapter keeps.
        headerHolder.recyclerView.setAdapter(new TopTypesAdapter(context, types));
        return headerHolder;
    }

    public final static class TopTypesHeaderHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final RecyclerView recyclerView;

        public TopTypesHeaderHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
