/*
 * Backs a searchable list of wine styles, regions and grapes read through a database cursor,
 * styling each row by the user's stored preference or by a selection made in this session. The
 * filter runs SQL built by the static helpers. A typed query becomes a full-text MATCH per
 * category, combined with UNION. An empty query lists either country-aware rows or a cached
 * id-based default. Filter results replace the adapter's cursor, and selection changes are sent as
 * Boolean payloads so only the row's style is redrawn.
 */
package app.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.ui.BaseWineAdapter;
import app.util2.ExploreFilters;
import app.util2.TextUtilities;
import app.wine.attributes.WineAttribute;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TasteSearchAdapter extends BaseWineAdapter implements Filterable {
    public final List<WineAttribute> categories;
    /**
     * Words of the current filter text, used to bold matches in names; null when no filter text is
     * set.
     */
    public String[] queryWords;
    public boolean filtering;
    public final TasteSelectionListener listener;
    /**
     * Keyed by a row's column 0 value, the type name joined with its rowid; true and false pick
     * the positive and negative styles.
     */
    public final HashMap<String, Boolean> checkedByName;
    public final SearchFilter filter;
    public final boolean countryAware;
    /**
     * Stored preferences keyed by object id; rows look them up by the table id in column 2.
     */
    public final HashMap preferencesById;
    /**
     * Static, so one cached default query is shared by every instance.
     */
    public static String cachedQuery;

    public TasteSearchAdapter(Cursor cursor, TasteSelectionListener listener) {
        this(cursor, listener, false, Arrays.asList(WineAttribute.WINE_STYLE, WineAttribute.REGION, WineAttribute.GRAPE));
    }

    public TasteSearchAdapter(Cursor cursor, TasteSelectionListener listener, boolean countryAware, List<WineAttribute> categories) {
        super(cursor);
        this.checkedByName = new HashMap<>();
        this.filter = new SearchFilter(this);
        this.preferencesById = new HashMap();
        this.listener = listener;
        this.setHasStableIds(true);

        this.countryAware = countryAware;
        this.categories = categories;
    }

    /**
     * Emits one SELECT per requested category, always in the order style, region, grape, then the
     * ordering clause. REGION and GRAPE get a UNION prefix when they are not the first entry of
     * categories, so the first entry must be the first of these present in that order. Example:
     * [WINE_STYLE, REGION, GRAPE] gives the style part, UNION region, UNION grape. With
     * includeGrapeCount and no GRAPE, the ordering argument is replaced by country name, then row
     * name.
     */
    public static String buildQuery(List<WineAttribute> categories, String ordering, boolean includeCountry, boolean bindTextQuery, boolean includeGrapeCount) {
        StringBuilder stringBuilder = new StringBuilder()
                .append(categories.contains(WineAttribute.WINE_STYLE) ? buildTableQuery("WINE_STYLE", 1, includeCountry, bindTextQuery, false) : "")
                .append(categories.contains(WineAttribute.REGION) ? buildTableQuery("REGION", 2, includeCountry, bindTextQuery, categories.indexOf(WineAttribute.REGION) != 0) : "")
                .append(categories.contains(WineAttribute.GRAPE) ? buildTableQuery("GRAPE", 3, false, bindTextQuery, categories.indexOf(WineAttribute.GRAPE) != 0) : "")
                .append(includeGrapeCount && !categories.contains(WineAttribute.GRAPE) ? " ORDER BY C.NAME, NAME" : ordering);
        return stringBuilder.toString();
    }

    /**
     * Every part starts with the same columns: 0 the type name joined with rowid, 1 the type name,
     * 2 the table id, 3 the name, 4 the category's ordering number, 5 _id. The binder and the
     * click listener read these columns by position.
     */
    public static String buildTableQuery(String typeAttribute, int orderingAttribute, boolean includeCountry, boolean bindTextQuery, boolean hasUnion) {
        StringBuilder stringBuilder = new StringBuilder();
        if (hasUnion) stringBuilder.append("UNION ");
        String virtualTable = "virt_" + typeAttribute;
        // The _id offset keeps tables apart: rowid 5 gives _id 5 for WINE_STYLE, 1005 for GRAPE
        // and 1000005 for REGION.
        stringBuilder.append("Select '")
                .append(typeAttribute)
                .append("' || T.rowid, '")
                .append(typeAttribute)
                .append("', T.id AS tableid")
                .append(", T.name as name, ")
                .append(orderingAttribute)
                .append(" AS ordering,")
                .append(" T.rowid + ")
                .append(typeAttribute.equals("REGION") ? 1000000 : typeAttribute.equals("GRAPE") ? 1000 : 0)
                .append(" AS _id");
        // Adds country and countrycount, the number of rows of this type sharing that country,
        // which the country-aware ordering sorts on.
        if (includeCountry) {
            stringBuilder.append(", T.country as country").append(", countries.count as countrycount");
        }
        stringBuilder.append(" FROM ")
                .append(typeAttribute)
                .append(" T ");
        if (includeCountry) {
            stringBuilder
                    .append("JOIN (SELECT country, count(*) as count from ")
                    .append(typeAttribute)
                    .append(" GROUP BY country) countries on T.country = countries.country ");
        }
        // Joining the virtual table by rowid lets MATCH filter the base rows; the join is added
        // even when no text is bound.
        stringBuilder
                .append("JOIN ")
                .append(virtualTable)
                .append(" ON ")
                .append(virtualTable)
                .append(".rowid = T.rowid ");
        // GRAPE parts have no COUNTRY join, so the alias C exists only in style and region parts.
        if (!"GRAPE".equals(typeAttribute)) stringBuilder.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        if (bindTextQuery)
            stringBuilder.append("WHERE ").append(virtualTable).append(" MATCH (?) ");
        return stringBuilder.toString();
    }

    /**
     * Selects rows by a fixed list of table ids instead of by text, with the same leading columns
     * as buildTableQuery. Only ordering number 1 omits UNION, so that part must come first.
     */
    public static String buildUnionPart(String typeAttribute, int orderingAttribute, List<Long> idList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (orderingAttribute != 1) stringBuilder.append("UNION ");
        stringBuilder
                .append("Select '")
                .append(typeAttribute)
                .append("' || T.rowid, '")
                .append(typeAttribute)
                .append("', T.id AS tableid")
                .append(", T.name as name, ")
                .append(orderingAttribute)
                .append(" AS ordering,")
                .append(" T.rowid + ")
                .append(typeAttribute.equals("REGION") ? 1000000 : typeAttribute.equals("GRAPE") ? 1000 : 0)
                .append(" AS _id")
                .append(" FROM ")
                .append(typeAttribute)
                .append(" T").append(" WHERE tableid IN (")
                .append(TextUtilities.joinWithoutNulls(idList))
                .append(") ");
        return stringBuilder.toString();
    }

    /**
     * Replaces the shared default with these ids, sorted by name alone rather than by category
     * first.
     */
    public static void setQuery(ArrayList wineStylesIds, ArrayList regionIds, ArrayList grapeIds) {
        cachedQuery = buildUnionPart("WINE_STYLE", 1, wineStylesIds) + buildUnionPart("REGION", 2, regionIds) + buildUnionPart("GRAPE", 3, grapeIds) + "ORDER BY name";
    }

    /**
     * On first use, builds the default from the first three ids of
     * ExploreFilters.getCountryGrapeIds plus fixed region and grape ids, sorted by category and
     * then name. That list needs at least three ids, or subList throws. Later calls rerun the
     * cached SQL.
     */
    public static Cursor queryAll() {
        if (cachedQuery == null) {
            List<Long> wineStyles = ExploreFilters.getCountryGrapeIds();
            cachedQuery = buildUnionPart("WINE_STYLE", 1, wineStyles.subList(0, 3)) + buildUnionPart("REGION", 2, Arrays.asList(383L, 394L, 25L)) + buildUnionPart("GRAPE", 3, Arrays.asList(2L, 5L, 14L)) + "ORDER BY ordering, name";
        }

        return DatabaseHelper.rawQuery(cachedQuery, null);
    }

    @Override public Filter getFilter() { return this.filter; }

    @Override public void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) { this.bindTasteItem((TasteViewHolder)viewHolder, cursor); }

    /**
     * An empty payload means a full bind; a Boolean payload, as sent by updateSelection, only
     * restyles the card and leaves the text as it is.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payload) {
        TasteViewHolder holder = (TasteViewHolder)viewHolder;
        if (payload.isEmpty()) {
            this.bindTasteItem(holder, this.cursor);
        } else {
            Iterator iterator = payload.iterator();
            while(iterator.hasNext()) {
                Object any = iterator.next();
                if (any instanceof Boolean) updateCardStyle(holder, (Boolean)any);
            }
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TasteViewHolder holder = new TasteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taste_search, parent, false));
        // The listener reads the holder's position at tap time, so a recycled holder needs no new
        // listener.
        holder.itemView.setOnClickListener(new TasteItemClickListener(this, holder));
        return holder;
    }

    /**
     * Starts from the neutral style so a recycled holder drops an earlier row's colours. An
     * INTERESTED or UNINTERESTED preference then sets the positive or negative style. A session
     * selection is applied last, so it overrides the stored preference.
     */
    public final void bindTasteItem(TasteViewHolder vh, Cursor cursor) {
        long wineAttribute = cursor.getLong(2);
        vh.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
        vh.nameView.setBackgroundResource(R.drawable.ripple_smoke_backdrop_shape);
        vh.nameView.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.smoke));
        if (this.preferencesById.containsKey(wineAttribute)) {
            UserWinePreference userWinePreference = (UserWinePreference)this.preferencesById.get(wineAttribute);
            WinePreferenceGroup group = userWinePreference.getWinePreferenceGroup();
            if (group != null) {
                switch (group) {
                    case INTERESTED:
                        updateCardStyle(vh, true);
                        break;
                    case UNINTERESTED:
                        updateCardStyle(vh, false);
                }
            }
        }

        // Name
        String text = cursor.getString(3);
        if (queryWords != null && queryWords.length > 0) {
            TextView nameView = vh.nameView;
            nameView.setText(TextUtils.addFilterBolding(nameView.getContext(), text, queryWords, false, R.color.ruby));
        } else vh.nameView.setText(text);

        // Selected?
        if (checkedByName.containsKey(cursor.getString(0))) {
            Boolean boole = checkedByName.get(cursor.getString(0));
            if (boole != null) updateCardStyle(vh, boole);
        }
    }


    /**
     * Stores the state even when no row has that name, so it applies once such a row is bound. The
     * scan restores the cursor position; an empty cursor or no match sends no change notice.
     */
    public void updateSelection(String selectName, boolean selectState) {
        checkedByName.put(selectName, selectState);
        int position = -1;
        if (cursor.getCount() != 0) {
            int savedCursorPosition = cursor.getPosition();
            cursor.moveToFirst();
            do {
                if (selectName.equals(cursor.getString(0))) {
                    position = cursor.getPosition();
                    break;
                }
            } while (cursor.moveToNext());

            cursor.moveToPosition(savedCursorPosition);
        }

        if (position != -1) this.notifyItemChanged(position, selectState);
    }

    /**
     * Clears earlier entries first; a later preference with the same object id overwrites an
     * earlier one. Rows already shown keep their style until bound again.
     */
    public void setPreferences(ArrayList preferenceList) {
        this.preferencesById.clear();
        Iterator iterator = preferenceList.iterator();
        while(iterator.hasNext()) {
            UserWinePreference preference = (UserWinePreference)iterator.next();
            this.preferencesById.put(preference.getObjectId(), preference);
        }
    }

    public static void updateCardStyle(TasteViewHolder vh, boolean positiveResponse) {
        vh.nameView.setBackgroundResource(positiveResponse ? R.drawable.cash_bright_background : R.drawable.cork_bright_background);
        vh.nameView.setCompoundDrawablesWithIntrinsicBounds(positiveResponse ? R.drawable.super_card_positive_response : R.drawable.super_card_negative_response, 0, 0, 0);
    }

    public static final class TasteViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public TasteViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name);
        }
    }

    public final class SearchFilter extends Filter {
        public final TasteSearchAdapter adapter;
        public SearchFilter(TasteSearchAdapter adapter) { this.adapter = adapter; }

        @Override
        public FilterResults performFiltering(CharSequence sequence) {
            // Shares this filter's lock with publishResults, so a filtering run and a publish
            // never overlap.
            synchronized(this) {
                FilterResults results = new FilterResults();
                Cursor cursor;
                String query = sequence != null ? sequence.toString() : "";
                adapter.filtering = !android.text.TextUtils.isEmpty(query);
                if (adapter.filtering) {
                    // NFD splits letters from their accent marks, which are then removed, so
                    // "Rhône" becomes "Rhone".
                    query = Normalizer.normalize(query, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

                    // Build filter query
                    String[] words = query.split(" ");
                    adapter.queryWords = words;
                    StringBuilder queryBuilder = new StringBuilder(100);
                    // "pinot noir" becomes *pinot*noir*, bound once for each category part.
                    queryBuilder.append("*");
                    for (String word : words) queryBuilder.append(word).append("*");

                    // One parameter per category matches the one MATCH placeholder that each bound
                    // part adds.
                    String[] queryParams = new String[adapter.categories.size()];
                    String bindingText = queryBuilder.toString();
                    for (int i = 0; i < adapter.categories.size(); i++) {
                        queryParams[i] = bindingText;
                    }

                    // Query by filter text
                    cursor = DatabaseHelper.rawQuery(
                        buildQuery(
                            adapter.categories,
                            adapter.countryAware && !adapter.categories.contains(WineAttribute.GRAPE) ? "ORDER BY countrycount desc, ordering, name" : "ORDER BY ordering, name",
                            adapter.countryAware,
                            true,
                            false
                        ), queryParams);
                } else {
                    adapter.queryWords = null;
                    // Without GRAPE, buildQuery replaces the ordering passed here because
                    // includeGrapeCount is true; for example, [REGION] ends in ORDER BY C.NAME,
                    // NAME.
                    if (adapter.countryAware) {
                        cursor = DatabaseHelper.rawQuery(buildQuery(
                                adapter.categories,
                                adapter.categories.contains(WineAttribute.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name",
                                true,
                                false,
                                true
                        ), null);
                    } else cursor = queryAll();
                    cursor.moveToFirst();
                }

                // A null cursor gives zero results and a null value, which publishResults skips,
                // keeping the current cursor.
                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }

                return results;
            }
        }

        @Override
        public synchronized void publishResults(CharSequence sequence, FilterResults filterResults) {
            Object results = filterResults.values;
            if (results != null) {
                // The replaced cursor is closed once the adapter has switched to the new one.
                Cursor oldCursor = adapter.swapCursor((Cursor) results);
                if (oldCursor != null) oldCursor.close();
            }
        }
    }

    /**
     * Receives a tapped row's attribute kind, table id, stored preference type (null if none) and
     * display name.
     */
    public interface TasteSelectionListener {
        void onItemSelected(WineAttribute tasteAttr, long objectId, TypeOf typeOf, String name);
    }
}
