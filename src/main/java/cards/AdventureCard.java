/*
 * Builds one row of a multi-type recycler list for a group of adventures. getCount decides whether
 * the row exists, createViewHolder inflates the card, and bindViewHolder fills the icon, title and
 * subtitle and hands the card's current adventure list to a nested list adapter. That adapter is
 * created on the first bind and kept on the card, so later binds swap its list in place instead of
 * building a new one.
 */
package cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import adventure.AdventureListAdapter;

/**
 * One section of the adventure library: an icon, a title and a subtitle over the list of its
 * adventures. A section without adventures takes no row.
 */
public final class AdventureCard extends DataBinder<AdventureCard.CardViewHolder> {
    public final Activity activity;
    public final int iconRes;
    public final int titleRes;
    public final int subtitleRes;
    /**
     * This field can be reassigned by callers, and getCount treats null the same as an empty list,
     * so either gives no row.
     */
    public List<UserAdventure> adventures = new ArrayList<>();
    /** Made with the row's view, so null until the section is first shown. */
    public AdventureListAdapter adapter;

    public AdventureCard(MultiTypeRecyclerAdapter group, Activity activity, int iconRes, int titleRes, int subtitleRes) {
        super(group);
        this.activity = activity;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public int getCount() {
        // The whole section is one row however many adventures it holds: with three adventures
        // this returns 1, and the three are shown by the nested list inside that row.
        return adventures == null || adventures.isEmpty() ? 0 : 1;
    }

    @Override
    public CardViewHolder createViewHolder(ViewGroup parent) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_adventure_library_card, parent, false));
    }

    @Override
    public void bindViewHolder(CardViewHolder holder, int position) {
        holder.icon.setImageResource(iconRes);
        holder.title.setText(titleRes);
        holder.subtitle.setText(subtitleRes);
        // The nested adapter outlives any one holder, so a rebound row keeps the same adapter
        // instead of getting a new one each time.
        if (adapter == null) {
            adapter = new AdventureListAdapter(activity);
        }
        // The adapter is given the card's list itself, so each bind shows whatever the list holds
        // at that moment.
        adapter.adventures = adventures;
        // A holder that does not yet show this adapter gets a layout manager and the adapter,
        // which displays the list; a holder that already shows it only needs a full data-change
        // signal to redraw.
        if (holder.recyclerView.getAdapter() != adapter) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            holder.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;
        public final RecyclerView recyclerView;

        public CardViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            recyclerView = view.findViewById(R.id.adventures_recycler_view);
        }
    }
}
