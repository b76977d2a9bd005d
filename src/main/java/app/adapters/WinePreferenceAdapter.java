/*
 * Shows three fixed rows of a user's wine preferences: style at position 0, region at 1, grape at
 * 2. preferencesByType maps an ObjectTypeId to a WinePreference; a row with an entry shows its
 * name and either its subtitle or an add or set label, and a row without one shows a no-preference
 * text. No rows appear until the map has an entry or isLoaded is set, after which the count is
 * three.
 */
package app.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickDispatcher;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import app.listeners.ActionClickListener;

import java.util.HashMap;

public final class WinePreferenceAdapter extends RecyclerView.Adapter {
    public static final int ZERO_COUNT;
    /**
     * Keyed by ObjectTypeId STYLE, REGION and GRAPE; a raw map, so values are cast to
     * WinePreference on bind.
     */
    public final HashMap preferencesByType = new HashMap<>();
    public final long userId;
    public Activity activity;
    /**
     * When set, three rows are shown even with an empty map, each in its no-preference state.
     */
    public boolean isLoaded;
    public String headerText;
    public TabPagerAdapter.TabType listener;

    static {
        ZERO_COUNT = 0;
    }

    public WinePreferenceAdapter(FragmentActivity context, long userId, TabPagerAdapter.TabType listener) {
        this.activity = context;
        this.userId = userId;
        this.listener = listener;
        headerText = "FAQ - What\u2019s my taste profile";
    }

    /**
     * Type 1 is region, 2 is grape, and any other value, including 0, is style; isSet picks the
     * add string over the set string. onBindViewHolder passes the row position as type, so
     * positions and codes share one numbering.
     */
    public static int getLabelResource(int type, boolean isSet) {
        int label;
        switch (type) {
            case 1:
                label = isSet ? R.string.wine_club_add_region_preference : R.string.wine_club_set_region_preference;
                break;
            case 2:
                label = isSet ? R.string.wine_club_add_grape_preference : R.string.wine_club_set_grape_preference;
                break;
            default:
                label = isSet ? R.string.wine_club_add_style_preference : R.string.wine_club_set_style_preference;
        }

        return label;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinePreferenceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_preference, parent, false));
    }

    @Override
    public int getItemCount() {
        int count;
        if (!this.preferencesByType.isEmpty()) {
            count = 3;
        } else {
            count = !this.isLoaded ? 0 : 3;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 1 reads REGION, 2 reads GRAPE and any other STYLE, matching the icon switch
        // below and getLabelResource.
        WinePreference preference = (WinePreference) this.preferencesByType.get(position != 1 ? (position != 2 ? ObjectTypeId.STYLE : ObjectTypeId.GRAPE) : ObjectTypeId.REGION);
        WinePreferenceViewHolder tabHolder = (WinePreferenceViewHolder) holder;
        switch (position) {
            case 0:
            default:
                tabHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_category_fill_20, 0, 0, 0);
                break;
            case 1:
                tabHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_fill_20, 0, 0, 0);
                break;
            case 2:
                tabHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grape_fill_20, 0, 0, 0);
        }

        if (preference != null) {
            tabHolder.nameView.setText((CharSequence) preference.name);
            tabHolder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.smoke));
            // An empty or null subtitle falls back to the label chosen by isAdded.
            if (TextUtils.isEmpty(preference.subtitle)) {
                tabHolder.moreView.setText(getLabelResource(position, preference.isAdded));
            } else {
                tabHolder.moreView.setText((CharSequence) preference.subtitle);
            }

            // Rows with a preference use ClickDispatcher and rows without one ActionClickListener,
            // each given this adapter and the holder.
            tabHolder.itemView.setOnClickListener(new ClickDispatcher(20, this, tabHolder));
        } else {
            // Without a preference the text and color switch to the empty state and the label
            // always takes the set form.
            tabHolder.nameView.setText(position != 1 ? (position != 2 ? R.string.wine_club_no_style_preference : R.string.wine_club_no_grape_preference) : R.string.wine_club_no_region_preference);
            tabHolder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.smoke_backdrop));
            tabHolder.moreView.setText(getLabelResource(position, false));
            tabHolder.itemView.setOnClickListener(new ActionClickListener(28, this, tabHolder));
        }

    }

    public static final class WinePreferenceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView moreView;

        public WinePreferenceViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.moreView = (TextView) view.findViewById(R.id.more);
        }
    }

    /**
     * Row data: name is the title, a non-empty subtitle replaces the label, isAdded picks the add
     * label; type is not read by this adapter.
     */
    public static final class WinePreference {
        public String name;
        public boolean isAdded;
        public String subtitle;
        public ObjectTypeId type;

        public WinePreference(String name, boolean isAdded, String subtitle, ObjectTypeId type) {
            this.name = name;
            this.isAdded = isAdded;
            this.subtitle = subtitle;
            this.type = type;
        }
    }
}
