/*
 * Binds wine style rows into a multi-type recycler adapter. createViewHolder inflates a row with
 * one name TextView, and bindViewHolder writes the name of the style at that position in allItems.
 * getCount reports allItems' size, so the row count always follows that list. The listener and the
 * per-country map are only held here; this class's binding methods do not read them.
 */
package app.garvodex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.garvodex.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The wine style rows of ExplorerSectionAdapter: allItems in row order, itemsByCountry the styles
 * each country's group shows.
 */
public final class EventStore extends DataBinder {
    public final EventStoreListener listener;
    /**
     * bindViewHolder indexes this list directly by position, so it must stay in step with the rows
     * the adapter believes exist. Replacing or shrinking it while old positions are still bound
     * risks IndexOutOfBoundsException.
     */
    public ArrayList<WineStyle> allItems = new ArrayList<>();
    public HashMap<String, List<WineStyle>> itemsByCountry = new HashMap<>();

    /** Names the cards (countries, types) a style's selection conflicts with. */
    public interface EventStoreListener {
        ArrayList getCardTypes(WineStyle wineStyle);
    }

    public EventStore(MultiTypeRecyclerAdapter adapter, EventStoreListener listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself; the
        // parent only supplies layout params.
        return new WineStyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_style_row, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WineStyleViewHolder) holder).name.setText(this.allItems.get(position).getName());
    }

    @Override
    public final int getCount() {
        // With three styles in allItems this returns 3, so positions 0 to 2 get bound.
        return this.allItems.size();
    }

    public static final class WineStyleViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public WineStyleViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the row layout's R.id.name view is a TextView.
            this.name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
