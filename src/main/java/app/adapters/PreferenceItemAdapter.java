/*
 * Adapter for one group's preference rows. Each row shows a title looked up by the preference's
 * object id and a subtitle picked from how the preference came about. The subtitle follows a fixed
 * precedence: a declared preference wins, then the source (ratings, scans, lookups), and ratings
 * are further split by object type. Every row gets a click handler carrying this adapter and its
 * preference, and the last row hides its divider.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.HomeCardType;
import di.ServiceLocator;
import entrypoints.SettingsEntryPoint;
import app.listeners.ClickHandler2;
import app.util2.SettingsStore;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreferenceItemAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<UserWinePreferenceBackend> preferences;
    /**
     * Maps object ids to display names. The text is shown in the row's title view, and ids missing
     * from the map give an empty title.
     */
    public final Map<Long, String> subtitlesByObjectId;
    public final String sectionTitle;
    public final HomeCardType cardType;
    /**
     * Resolved once per adapter instance through the service locator from the given context. Since
     * PreferenceGroupAdapter creates a new instance per bind, this lookup repeats on every group
     * bind.
     */
    public SettingsStore imageLoader;

    public PreferenceItemAdapter(Context context, List<UserWinePreferenceBackend> preferences,
                                 HashMap<Long, String> subtitlesByObjectId, String sectionTitle,
                                 HomeCardType sourceType) {
        this.context = context;
        this.preferences = preferences;
        this.subtitlesByObjectId = subtitlesByObjectId;
        this.sectionTitle = sectionTitle;
        this.cardType = sourceType;

        imageLoader = ((SettingsEntryPoint) ServiceLocator.getEntryPoint(context, SettingsEntryPoint.class)).settingsStore();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.preference_list_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        UserWinePreferenceBackend preference = preferences.get(position);

        // The containsKey check turns a missing id into an empty title rather than a null text.
        viewHolder.titleView.setText(subtitlesByObjectId.containsKey(preference.objectId) ? subtitlesByObjectId.get(preference.objectId) : "");
        // Cleared first because the branches below may set nothing. That happens for a ratings
        // preference whose object type is not style, grape or region, or for a source matching
        // none of the three. Without the reset, a recycled row would keep its previous subtitle.
        viewHolder.subTitleView.setText("");

        // Declared preferences are checked before the source. For example, a declared preference
        // whose source is ratings shows based_on_your_input, not the style text.
        if (TypeOf.DECLARED.equals(preference.typeOf)) {
            viewHolder.subTitleView.setText(R.string.based_on_your_input);
        } else if (Source.RATINGS.equals(preference.source)) {
            if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
                viewHolder.subTitleView.setText(R.string.you_usually_like_this_style);
            } else if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                viewHolder.subTitleView.setText(R.string.you_usually_like_this_grape);
            } else if (ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                viewHolder.subTitleView.setText(R.string.you_usually_like_this_region);
            }
        } else if (Source.SCANS.equals(preference.source)) {
            viewHolder.subTitleView.setText(R.string.from_your_scans);
        } else if (Source.LOOKUPS.equals(preference.source)) {
            viewHolder.subTitleView.setText(R.string.from_your_searches);
        }

        // ClickHandler2 receives the code 24, this adapter and the preference. The new listener
        // replaces whatever listener the row held from an earlier binding.
        viewHolder.itemView.setOnClickListener(
                new ClickHandler2(24, this, preference)
        );

        // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the same
        // height as the others. With 3 items, only position 2 hides it.
        viewHolder.divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        return preferences != null ? preferences.size() : 0;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView subTitleView;
        public final View divider;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            subTitleView = itemView.findViewById(R.id.item_sub_title);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
