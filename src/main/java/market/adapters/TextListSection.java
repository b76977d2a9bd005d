/*
 * Collapsible section that shows a titled nested list of strings in one row. bindItems stores the
 * title resource and the items, then expands the section. createViewHolder inflates the layout,
 * sets the title and hands the items to a StringListAdapter.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import java.util.List;

public final class TextListSection extends CollapsibleSection<TextListSection.TextListHeaderHolder> {

    public List<String> items;
    public int titleRes;

    public TextListSection(adapter.AdapterGroup collapsibleSectionRecyclerAdapter) {
        super(collapsibleSectionRecyclerAdapter);
    }

    @Override
    public final void bindViewHolder(TextListHeaderHolder holder, int position) {
    }

    @Override
    public final TextListHeaderHolder createViewHolder(ViewGroup parent) {
        final TextListHeaderHolder textListHeaderHolder = new TextListHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_binder, parent, false));
        textListHeaderHolder.header.setText(titleRes);
        // A null items list is accepted here because StringListAdapter counts it as zero rows.
        textListHeaderHolder.recyclerView.setAdapter(new StringListAdapter(items));
        return textListHeaderHolder;
    }

    /**
     * Fields are assigned before expand(), because expanding can trigger createViewHolder() which reads them. The
     * context argument is not used.
     */
    public final void bindItems(Context context, int titleRes, List<String> items) {
        this.titleRes = titleRes;
        this.items = items;
        expand();
    }

    public final static class TextListHeaderHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final RecyclerView recyclerView;

        public TextListHeaderHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
