/*
 * Binds a single feed row made of two stacked horizontal lists. Each list is backed by an inner
 * adapter that is created once per binder and attached to every view holder it builds. Each setter
 * replaces one inner adapter's list with a copy, refreshes that adapter, and then refreshes the
 * outer feed. That last step makes getCount and bindViewHolder run again, which updates the row's
 * visibility and layout.
 */
package app.adventures;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import adapter.DataBinder;
import adventure.AdventureAdapter;
import adventure.ProfileAdventureAdapter;
import app.ui.StableIdAdapter;

/**
 * The profile's adventure band: one row holding the user's adventures (completed ones, or every
 * adventure on another user's profile) above the adventures the signed in user has started. The
 * row is shown only while one of the two lists has items.
 */
public final class AdventureCardsHolder extends DataBinder<AdventureCardsHolder.CardsViewHolder> {
    /**
     * Context for the inner adapters and for the layout managers that bindViewHolder creates.
     */
    public final Activity activity;
    public final long userId;
    /**
     * These same instances are attached in createViewHolder, so a setter's notifyDataSetChanged
     * reaches the lists on screen.
     */
    public final AdventureAdapter adventuresAdapter;
    public final ProfileAdventureAdapter startedAdapter;

    public AdventureCardsHolder(StableIdAdapter stableIdAdapter, Activity activity, long userId) {
        super(stableIdAdapter);
        this.activity = activity;
        this.userId = userId;
        this.adventuresAdapter = new AdventureAdapter(activity, userId);
        this.startedAdapter = new ProfileAdventureAdapter(activity);
    }

    public final void setAdventures(List<UserAdventure> adventures) {
        // Copies the list, so later changes to the caller's list do not reach the adapter. A null
        // list throws here, before anything is notified.
        this.adventuresAdapter.adventures = new ArrayList<>(adventures);
        this.adventuresAdapter.notifyDataSetChanged();
        // Refreshes the outer feed, so getCount can switch between 0 and 1 and visibility is bound
        // again.
        notifyAdapterDataSetChanged();
    }

    public final void setUserProfileAdventures(List<UserAdventure> adventures) {
        this.startedAdapter.adventures = new ArrayList<>(adventures);
        this.startedAdapter.notifyDataSetChanged();
        notifyAdapterDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, no completed adventures and two started ones still give one row.
        return this.adventuresAdapter.adventures.isEmpty() && this.startedAdapter.adventures.isEmpty() ? 0 : 1;
    }

    @Override
    public CardsViewHolder createViewHolder(ViewGroup parent) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The order of the addView calls sets the stacking, with the adventures list placed above
        // the started list.
        RecyclerView adventuresList = newRow(container);
        RecyclerView startedList = newRow(container);
        adventuresList.setAdapter(this.adventuresAdapter);
        startedList.setAdapter(this.startedAdapter);
        return new CardsViewHolder(container, adventuresList, startedList);
    }

    private static RecyclerView newRow(LinearLayout container) {
        RecyclerView row = new RecyclerView(container.getContext());
        // For the adventures list, this layout manager is replaced on every bind.
        row.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
        container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void bindViewHolder(CardsViewHolder holder, int position) {
        // Four or fewer adventures share the row's width (the adapter stretches each to its column); more keep their
        // fixed width and scroll.
        int count = this.adventuresAdapter.getItemCount();
        // For example, 3 adventures get a 3-column grid, while 6 get a scrolling linear list. A
        // count of 0 avoids a GridLayoutManager with zero spans, which it rejects. A new layout
        // manager is made on each bind.
        holder.adventuresList.setLayoutManager(count == 0 || count > 4 ? new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false) : new GridLayoutManager(this.activity, count));
        // Each list is hidden on its own. getCount returns 0 when both are empty, so a bound row
        // always shows at least one list.
        holder.adventuresList.setVisibility(this.adventuresAdapter.adventures.isEmpty() ? View.GONE : View.VISIBLE);
        holder.startedList.setVisibility(this.startedAdapter.adventures.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static final class CardsViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView adventuresList;
        public final RecyclerView startedList;

        public CardsViewHolder(View itemView, RecyclerView adventuresList, RecyclerView startedList) {
            super(itemView);
            this.adventuresList = adventuresList;
            this.startedList = startedList;
        }
    }
}
