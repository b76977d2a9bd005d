/*
 * Lists a user's rated or preferred styles, regions or grapes in a RecyclerView. Rows come from
 * the items list. When a browse type is set and the list is not empty, one extra footer row
 * follows, showing how many of that type remain unexplored and a button into the matching browser.
 * View types are the layout ids themselves, so onCreateViewHolder picks the holder class by layout
 * and wires the row tap once, and onBindViewHolder fills the holder per position. ItemDiffCallback
 * lets callers compare two item lists.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.SearchFilter.SearchSelection;
import app.feedback.WinePreferenceQueries;
import app.social.UserUtils;
import app.util2.CountryQueries;

public class TasteProfileAdapter extends RecyclerView.Adapter {
    /**
     * Used for launching screens, string lookups and flag drawables; the ratings-mode constructor
     * leaves it null.
     */
    public FragmentActivity activity;
    /**
     * Holds only the data rows; the footer row is not stored in it.
     */
    public final ArrayList<SearchSelection> items = new ArrayList<>();
    public long userId;
    /**
     * Read at holder creation to choose the not-yet-rated text and the screen a row tap opens;
     * when null, rows get no tap handler.
     */
    public ObjectTypeId ratedType;
    /**
     * Only picks between the ratings and preferences headline drawables of the footer.
     */
    public boolean ratingsMode;
    /**
     * When null there is no footer row; otherwise it chooses the footer's texts, counts and
     * browser.
     */
    public ObjectTypeId browseType;
    /**
     * When true, rows whose source is neither RATINGS nor NOT_APPLICABLE show the non-rating
     * source label instead of rating data.
     */
    public boolean showNonRatingSource;

    /**
     * Leaves activity null, items empty and userId 0; the public fields are set by the caller.
     */
    public TasteProfileAdapter(boolean ratingsMode) {
        this.ratingsMode = ratingsMode;
    }

    /**
     * Copies the given entries into items; a null list makes addAll throw.
     */
    public TasteProfileAdapter(long userId, FragmentActivity activity, List<SearchSelection> data) {
        this.activity = activity;
        this.items.addAll(data);
        this.userId = userId;
    }

    @Override
    public synchronized int getItemCount() {
        // Example: three items with a browse type give 4 rows, the last being the footer; an empty
        // list gives 0 rows even with a browse type set.
        return items.size() + ((items.size() > 0 && this.browseType != null)? 1 : 0);
    }

    @Override
    public synchronized long getItemId(int position) {
        // The footer position has no item, so its id is Long.MAX_VALUE.
        SearchSelection item = this.getItem(position);
        return item != null ? item.wineId : Long.MAX_VALUE;
    }

    @Override
    public synchronized int getItemViewType(int position) {
        // The position right after the last item is the footer, e.g. position 3 when there are
        // three items.
        if (position == this.items.size()) {
            return R.layout.fragment_taste_profile_empty_state;
        }
        return R.layout.item_style;
    }

    public synchronized SearchSelection getItem(int position) {
        // Returns null for NO_POSITION and for the footer position, which lets click handlers
        // ignore rows without an item.
        if (position < this.items.size() && position != RecyclerView.NO_POSITION) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders arrive already typed by onCreateViewHolder, so the instanceof checks route each
        // one to its own filling.
        TasteProfileViewHolder holder1 = (TasteProfileViewHolder) holder;
        if (holder1 instanceof RatedItemViewHolder) {
            SearchSelection item = getItem(position);
            RatedItemViewHolder ratedHolder = (RatedItemViewHolder) holder1;
            ratedHolder.nameView.setText(item.name);
            // All four status views are hidden first, so a recycled row shows only the one chosen
            // below.
            ratedHolder.ratingsView.setVisibility(View.GONE);
            ratedHolder.averageRatingView.setVisibility(View.GONE);
            ratedHolder.notYetRatedView.setVisibility(View.GONE);
            ratedHolder.nonRatingSourceView.setVisibility(View.GONE);
            // Precedence: the non-rating source label first, then rating data when there is at
            // least one rating, else the not-yet-rated text.
            if (showNonRatingSource && !Source.RATINGS.equals(item.source) && !Source.NOT_APPLICABLE.equals(item.source)) {
                ratedHolder.nonRatingSourceView.setVisibility(View.VISIBLE);
            } else if (item.ratingsCount > 0) {
                // OR-ing the underline flag keeps the other paint flags and does no harm on a
                // recycled view that already has it.
                ratedHolder.ratingsView.setPaintFlags(ratedHolder.ratingsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ratedHolder.ratingsView.setVisibility(View.VISIBLE);
                ratedHolder.averageRatingView.setVisibility(View.VISIBLE);
                ReviewViewHelper.setRatingTextAndIcon(ratedHolder.averageRatingView, item.rating);
                // The count serves as both plural quantity and format argument, e.g. 5 picks the
                // plural form and fills in 5.
                ratedHolder.ratingsView.setText(ratedHolder.ratingsView.getContext().getResources().getQuantityString(R.plurals.x_ratings, item.ratingsCount, item.ratingsCount));
            } else {
                ratedHolder.notYetRatedView.setVisibility(View.VISIBLE);
            }
            // Shows the name of the item's type enum constant as it is.
            ratedHolder.typeView.setText(item.type.name());
            // The country view is cleared when sourceName is null, so a recycled row does not keep
            // the previous country.
            if (item.sourceName != null) {
                ratedHolder.countryView.setText(CountryQueries.getCountryNameByCode(item.sourceName));
                ratedHolder.countryView.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity, item.sourceName), null, null, null);
            } else {
                ratedHolder.countryView.setText(null);
                ratedHolder.countryView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        } else if (holder1 instanceof EmptyStateViewHolder) {
            Pair<Long, Long> stats;
            long unexploredCount;
            EmptyStateViewHolder emptyStateHolder = (EmptyStateViewHolder) holder1;
            // Footer rows exist only with a non-null browse type, so the switch value is set here;
            // any other type leaves the footer as inflated.
            switch (this.browseType) {
                case STYLE:
                    // Counts are looked up for the application's current user id, not the
                    // adapter's userId.
                    stats = WinePreferenceQueries.getRatedStyleCounts(CoreApplication.getUserId());
                    // The first count is subtracted from the second, e.g. a pair of 12 and 40
                    // gives 28 unexplored styles.
                    unexploredCount = stats.second - stats.first;
                    emptyStateHolder.showAllView.setText(R.string.show_all_styles);
                    emptyStateHolder.headlineView.setCompoundDrawablesWithIntrinsicBounds(0, this.ratingsMode ? R.drawable.styles_ratings : R.drawable.styles_preferences, 0, 0);
                    emptyStateHolder.headlineView.setText(R.string.styles_you_have_yet_to_try);
                    emptyStateHolder.messageView.setText(this.activity.getString(R.string.you_have_x_more_styles_to_explore, new Object[]{Long.valueOf(unexploredCount)}));
                    // A new listener is made on each bind, and it reads browseType only when
                    // clicked.
                    emptyStateHolder.showAllView.setOnClickListener(new StyleBrowserClickListener(this));
                    break;
                case REGION:
                    stats = WinePreferenceQueries.getRatedRegionCounts(CoreApplication.getUserId());
                    unexploredCount = stats.second - stats.first;
                    emptyStateHolder.showAllView.setText(R.string.show_all_regions);
                    emptyStateHolder.headlineView.setCompoundDrawablesWithIntrinsicBounds(0, this.ratingsMode ? R.drawable.regions_ratings : R.drawable.regions_preferences, 0, 0);
                    emptyStateHolder.headlineView.setText(R.string.regions_you_have_yet_to_try);
                    emptyStateHolder.messageView.setText(this.activity.getString(R.string.you_have_x_more_regions_to_explore, new Object[]{Long.valueOf(unexploredCount)}));
                    emptyStateHolder.showAllView.setOnClickListener(new RegionBrowserClickListener(this));
                    break;
                case GRAPE:
                    stats = WinePreferenceQueries.getRatedGrapeCounts(CoreApplication.getUserId());
                    unexploredCount = stats.second - stats.first;
                    emptyStateHolder.showAllView.setText(R.string.show_all_grapes);
                    emptyStateHolder.headlineView.setCompoundDrawablesWithIntrinsicBounds(0, this.ratingsMode ? R.drawable.grapes_ratings : R.drawable.grapes_preferences, 0, 0);
                    emptyStateHolder.headlineView.setText(R.string.grapes_you_have_yet_to_try);
                    emptyStateHolder.messageView.setText(this.activity.getString(R.string.you_have_x_more_grapes_to_explore, new Object[]{Long.valueOf(unexploredCount)}));
                    emptyStateHolder.showAllView.setOnClickListener(new GrapeBrowserClickListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when no screen applies, and then the row gets no click listener.
        Intent intent = null;
        TasteProfileViewHolder holder;
        if (viewType == R.layout.item_style) {
            RatedItemViewHolder ratedHolder = new RatedItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false));
            holder = ratedHolder;
            // Click wiring happens once per holder here, not at bind time, so a ratedType change
            // after holders exist does not reach them.
            if (ratedType != null) {
                if (UserUtils.isCurrentUser(userId)) {
                    switch (ratedType) {
                        case REGION:
                            ratedHolder.notYetRatedView.setText(R.string.you_have_not_rated_this_region);
                            // Region rows also show the country view, which bind fills from
                            // sourceName.
                            ratedHolder.countryView.setVisibility(View.VISIBLE);
                            intent = new Intent(activity, RegionDetailActivity.class);
                            break;
                        case GRAPE:
                            ratedHolder.notYetRatedView.setText(R.string.you_have_not_rated_this_grape);
                            intent = new Intent(activity, GrapeDetailActivity.class);
                            break;
                        // Any other rated type, STYLE included, opens the style detail screen.
                        default:
                            ratedHolder.notYetRatedView.setText(R.string.you_have_not_rated_this_style);
                            intent = new Intent(activity, StyleDetailActivity.class);
                            break;
                    }
                } else if (ObjectTypeId.STYLE.equals(ratedType)) {
                    intent = new Intent();
                    intent.setClassName(activity, "com.soltator.activities.AllUserWineStyleVintagesActivity");
                    intent.putExtra("userId", userId);
                }
                if (intent != null) {
                    // The one Intent is reused for every tap on this holder, and its object and
                    // style extras are overwritten each time.
                    holder.itemView.setOnClickListener(new RatedItemClickListener(this, ratedHolder, intent));
                }
            }
        } else {
            holder = new EmptyStateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_taste_profile_empty_state, parent, false));
            // The footer row itself is not tappable; only its show-all view gets a listener, at
            // bind time.
            holder.itemView.setOnClickListener(null);
        }
        return holder;
    }

    /**
     * Common base, so onBindViewHolder can cast any holder before checking its kind.
     */
    public static abstract class TasteProfileViewHolder extends RecyclerView.ViewHolder {
        public TasteProfileViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class EmptyStateViewHolder extends TasteProfileViewHolder {
        public final TextView headlineView;
        public final TextView messageView;
        public final TextView showAllView;

        public EmptyStateViewHolder(View inflate) {
            super(inflate);
            showAllView = (TextView) inflate.findViewById(R.id.show_all);
            headlineView =(TextView) inflate.findViewById(R.id.empty_headline);
            messageView = (TextView) inflate.findViewById(R.id.empty_message);
            TextView discover = (TextView) inflate.findViewById(R.id.discover_something_new);
        }
    }

    /**
     * Looks up the row's text views once, so binding does no repeated lookups.
     */
    public static final class RatedItemViewHolder extends TasteProfileViewHolder {
        public final TextView averageRatingView;
        public final TextView nameView;
        public final TextView ratingsView;
        public final TextView notYetRatedView;
        public final TextView countryView;
        public final TextView typeView;
        public final TextView nonRatingSourceView;

        public RatedItemViewHolder(View v) {
            super(v);
            averageRatingView = (TextView) v.findViewById(R.id.avg_rating);
            nameView = (TextView) v.findViewById(R.id.name);
            ratingsView = (TextView) v.findViewById(R.id.ratings);
            notYetRatedView = (TextView) v.findViewById(R.id.not_yet_rated);
            countryView = (TextView) v.findViewById(R.id.country);
            typeView = (TextView) v.findViewById(R.id.type_of);
            nonRatingSourceView = (TextView) v.findViewById(R.id.non_rating_source);
        }
    }

    /**
     * Compares two SearchSelection lists for DiffUtil; the constructor takes the new list first,
     * then the old one.
     */
    public static class ItemDiffCallback extends DiffUtil.Callback {
        public final List<SearchSelection> newItems;
        public final List<SearchSelection> oldItems;

        public ItemDiffCallback(List<SearchSelection> newItems, List<SearchSelection> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are the same entity when their wine ids match, the same key getItemId reports.
            return oldItems.get(oldItemPosition).wineId == newItems.get(newItemPosition).wineId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents match when name and ratings count are equal; other fields such as rating or
            // source are not compared.
            return oldItems.get(oldItemPosition).name.equals(newItems.get(newItemPosition).name)
                    &&
                    oldItems.get(oldItemPosition).ratingsCount == newItems.get(newItemPosition).ratingsCount;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // No payload is given, so changed rows are bound in full instead of partially.
            return null;
        }
    }
}
