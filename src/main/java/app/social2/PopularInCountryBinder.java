/*
 * Shows one collapsible section for a country: its flag, a title with the country's name, and a
 * nested list of ranked users. The host sets countryCode and ranks, then expands or rebinds the
 * row. Binding refreshes the shared RankAdapter, which reads ranks directly from this binder.
 */
package app.social2;

import app.tallelia.UserViewHolder;

import app.core.DatabaseHelper;

import app.util2.CountryQueries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Rank;
import com.soltator.views.ViewUtils;

import java.util.List;

import soltator.web.app.R;

/**
 * Displays the popular in country recycler view.
 */
public final class PopularInCountryBinder extends CollapsibleBinder<PopularInCountryBinder.CountryViewHolder> {

    /**
     * One adapter for the whole binder, attached to every holder created; it reads the outer ranks
     * field on each refresh.
     */
    public RankAdapter rankAdapter = new RankAdapter();
    /**
     * Read directly by RankAdapter and not copied; a null list shows zero ranked users.
     */
    public List<Rank> ranks;
    public String countryCode;

    public PopularInCountryBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity) {
        super(host, activity, false);
    }

    @Override
    public final void bindViewHolder(CountryViewHolder holder, int position) {

        // A null code skips the whole bind, so the title, flag and nested list keep whatever they
        // last showed.
        if (countryCode != null) {
            String countryName = CountryQueries.getCountryNameByCode(countryCode);

            holder.title.setText(activity.getString(R.string.popular_in_x, countryName));
            holder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, countryCode));
            // Rebinding the outer row is the only step shown here that refreshes the nested list
            // after ranks changes.
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final CountryViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_in_country, parent, false);
        CountryViewHolder holder = new CountryViewHolder(view);

        holder.rankList.setAdapter(rankAdapter);

        return holder;
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final RecyclerView rankList;
        public final ImageView countryFlag;

        public CountryViewHolder(View itemView) {
            super(itemView);
            countryFlag = (ImageView) itemView.findViewById(R.id.country_flag);
            title = (TextView) itemView.findViewById(R.id.title);
            rankList = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public final class RankAdapter extends RecyclerView.Adapter {

        @Override
        public final int getItemCount() {
            // Null ranks gives an empty list, so no rank is ever fetched.
            return ranks != null ? ranks.size() : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row loads the user fresh from the database by the rank's user id, and the
            // refresh callback redraws the whole nested list.
            Rank rank = ranks.get(position);
            ((UserViewHolder) holder).bind(activity, () -> notifyDataSetChanged(), DatabaseHelper.getUserDao2().load(rank.user.getId()), rank.description);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friend_user_item, parent, false);
            // Every row is a UserViewHolder, matching the cast in onBindViewHolder.
            return new UserViewHolder(view);
        }
    }


}
