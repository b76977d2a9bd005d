package cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import adventure.CompletedAdventureAdapter;
import adventure2.AdventureManager;
import app.util2.WineGridSpanLookup;

/**
 * The adventure library's header: the badges of the completed adventures, in a grid whose layout
 * the library screen sets on each refresh.
 */
public final class LibraryHeaderCard extends DataBinder<LibraryHeaderCard.HeaderViewHolder> {
    public final Activity activity;
    public List<UserAdventure> adventures = new ArrayList<>();
    /** Made with the header's view, so null until the header is first shown. */
    public CompletedAdventureAdapter completedAdapter;
    public RecyclerView recyclerView;

    public LibraryHeaderCard(MultiTypeRecyclerAdapter group, Activity activity) {
        super(group);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public HeaderViewHolder createViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_adventure_library_header, parent, false));
    }

    @Override
    public void bindViewHolder(HeaderViewHolder holder, int position) {
        if (completedAdapter == null) {
            completedAdapter = new CompletedAdventureAdapter(activity);
        }
        completedAdapter.adventures = adventures;
        recyclerView = holder.recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            // Four badges a row, the last row's shared out, as the library's refresh lays them out.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, AdventureManager.factorial.factorial);
            layoutManager.setSpanSizeLookup(new WineGridSpanLookup(AdventureManager.factorial, adventures.size()));
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getAdapter() != completedAdapter) {
            recyclerView.setAdapter(completedAdapter);
        } else {
            completedAdapter.notifyDataSetChanged();
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public HeaderViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.completed_adventures_recycler_view);
        }
    }
}
