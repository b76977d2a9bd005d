/*
 * Shows one collapsible section with a nested list of featured users and a show-all button that
 * opens the find-friends screen. It starts collapsed. A single FindFriendsAdapter, created with
 * the binder, backs the nested list in every holder.
 */
package app.social2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FindFriendsAdapter;
import com.soltator.activities.FindFriendsActivity;

import soltator.web.app.R;

/**
 * Displays the recommended users recycler view.
 */
public final class RecommendedUsersBinder extends CollapsibleBinder<RecommendedUsersBinder.RecommendedUsersViewHolder> {

    public FindFriendsAdapter featuredAdapter;

    public RecommendedUsersBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity) {
        super(host, activity, false);
        // Built once per binder, so the nested list's data lives here and survives holder
        // recycling.
        featuredAdapter = new FindFriendsAdapter(activity);
    }

    @Override
    public final void bindViewHolder(RecommendedUsersViewHolder holder, int position) {
        // Each outer bind redraws the nested list. The click listener is set again on every bind,
        // so a recycled holder always opens the screen from this binder's activity.
        featuredAdapter.notifyDataSetChanged();
        holder.showAllButton.setOnClickListener(view -> FindFriendsActivity.startFromFind(activity));
    }

    @Override
    public final RecommendedUsersViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_featured_users, parent, false);
        RecommendedUsersViewHolder holder = new RecommendedUsersViewHolder(view);

        holder.recyclerView.setAdapter(featuredAdapter);

        return holder;
    }

    public static final class RecommendedUsersViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View showAllButton;

        public RecommendedUsersViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            showAllButton = itemView.findViewById(R.id.show_all);
        }
    }
}
