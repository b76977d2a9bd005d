/*
 * Collapsible section whose single row is a titled nested list of grapes. Callers set context,
 * grapes and titleRes before the section expands, and the row is filled completely when it is
 * created.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.R;

import java.util.List;

public final class GrapesSection extends CollapsibleSection<GrapesSection.GrapesHeaderHolder> {

    public Context context;
    public List<Grape> grapes;
    public int titleRes;

    public GrapesSection(adapter.AdapterGroup collapsibleSectionRecyclerAdapter) {
        super(collapsibleSectionRecyclerAdapter);
    }

    @Override
    public final void bindViewHolder(GrapesHeaderHolder holder, int position) {
    }

    @Override
    public final GrapesHeaderHolder createViewHolder(ViewGroup parent) {
        final GrapesHeaderHolder grapesHeaderHolder = new GrapesHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grapes_binder, parent, false));
        grapesHeaderHolder.header.setText(titleRes);
        // The adapter receives the list reference held at creation time, so assigning a new list
        // to grapes afterwards does not reach an existing row.
        grapesHeaderHolder.recyclerView.setAdapter(new GrapeListAdapter(context, grapes));
        return grapesHeaderHolder;
    }

    public final static class GrapesHeaderHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final RecyclerView recyclerView;

        public GrapesHeaderHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
