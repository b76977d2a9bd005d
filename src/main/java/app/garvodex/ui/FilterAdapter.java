/*
 * Binds a list of filter names to show-all rows. Tapping a row passes its name to a
 * ShowAllClickListener, which reaches back through the holder to this adapter's items and
 * listener.
 */
package app.garvodex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import app.adapter.ExplorerSectionAdapter;

import java.util.ArrayList;

public final class FilterAdapter extends DataBinder {
    /**
     * Holds the ExplorerSectionListener given to the constructor; ShowAllClickListener casts it
     * back to that type.
     */
    public FilterListener listener;
    /**
     * Raw list; bind casts each element to String.
     */
    public ArrayList items = new ArrayList();

    public interface FilterListener {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShowAllViewHolder showAllViewHolder = (ShowAllViewHolder) viewHolder;
        String name = (String) this.items.get(i);
        // Each bind replaces the listener, so a recycled row acts on the name it currently shows.
        showAllViewHolder.itemView.setOnClickListener(new ShowAllClickListener(showAllViewHolder, name));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new ShowAllViewHolder(viewGroup);
    }

    /**
     * An ExplorerSectionListener is stored in a FilterListener field, which compiles only because
     * the former type is assignable to the latter.
     */
    public FilterAdapter(MultiTypeRecyclerAdapter adapter, ExplorerSectionAdapter.ExplorerSectionListener listener) {
        super(adapter);
        this.listener = listener;
    }

    /**
     * Non-static, so each holder can reach the adapter that created it.
     */
    public final class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public ShowAllViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.show_all_filter, viewGroup, false));
        }

        // The adapter that created this holder
        public final FilterAdapter getAdapter() {
            return FilterAdapter.this;
        }
    }
}
