/*
 * Outer RecyclerView adapter for a list of preference groups, where each row holds its own nested
 * RecyclerView. Each bind builds a fresh PreferenceItemAdapter for that row's group. It passes
 * along the shared object-name map from the data, plus a fixed title and card type, so a recycled
 * row always shows the group at its current position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.HomeCardType;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.ArrayList;
import java.util.List;

import market.bands.PreferenceListBand;

public final class PreferenceGroupAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final String title = "Preference list";
    public final HomeCardType sourceType = HomeCardType.PREFERENCE_LIST;
    public final PreferenceListBand.PreferenceGroups data;
    /**
     * Taken from data.groups in the constructor. It is not final, and getItemCount treats null as
     * an empty list.
     */
    public ArrayList<List<UserWinePreferenceBackend>> groups;

    public PreferenceGroupAdapter(@NonNull FragmentActivity activity,
                                  @NonNull PreferenceListBand.PreferenceGroups data) {
        super();
        context = activity;
        this.data = data;
        this.groups = data.groups;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.preference_list_group, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        // A new item adapter is created on every bind. The nested list is therefore rebuilt rather
        // than updated whenever a row is rebound.
        List<UserWinePreferenceBackend> group = groups.get(position);
        PreferenceItemAdapter adapter = new PreferenceItemAdapter(context, group, data.objectNames, title, sourceType);
        viewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getItemCount() {
        // A null group list yields zero rows instead of a crash.
        return groups != null ? groups.size() : 0;
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // This is the nested list that receives the per-group item adapter on each bind.
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
