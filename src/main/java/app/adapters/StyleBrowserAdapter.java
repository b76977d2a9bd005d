/*
 * Lists wine styles in a RecyclerView from a database cursor and builds the SQL that feeds that
 * cursor. The static builders assemble UNION queries over the WINE_STYLE, REGION and GRAPE tables.
 * Each row carries a typed key, the table id, a name, an ordering rank and a shifted _id.
 * StyleBrowserFilter runs these queries for the typed text and swaps the resulting cursor in.
 * bindCursor then looks up each row's table id in the ratings list and shows either a rating chip
 * and count or a not-rated note, and wires the row's click to the listener.
 */
package app.adapters;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wine.attributes.WineAttribute;
import app.callbacks3.SearchFilter;
import app.core.DatabaseHelper;
import app.ui.BaseWineAdapter;
import app.util2.ExploreFilters;
import app.util2.TextUtilities;

import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StyleBrowserAdapter extends BaseWineAdapter implements Filterable {
    /**
     * StyleClickListener reads this field to report a tap, and RatedStyleClickListener is handed
     * the same adapter.
     */
    public final OnStyleSelectedListener listener;
    /**
     * Set true in the constructor; the filter reads it to choose country-grouped queries over
     * buildDefaultCursor.
     */
    public final boolean hasStableIds;
    public final List<WineAttribute> styleTypes;
    /**
     * Rating summaries that bindCursor matches by wineId against column 2; when null, every row
     * shows as not rated.
     */
    public List<SearchFilter.SearchSelection> ratings;
    public StyleBrowserFilter filter = new StyleBrowserFilter(this);
    /**
     * Words of the current search, written by the filter and used to bold matches; null when the
     * search is empty.
     */
    public String[] queryTokens;
    public boolean hasActiveQuery;
    /**
     * Shared by all instances: holds the default UNION SQL after its first build, so later calls
     * reuse the string.
     */
    public static String SEARCH_QUERY_CACHE;

    /**
     * Looks up the four row views once per inflated row, so binding needs no further findViewById
     * calls.
     */
    public static final class StyleViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView notRatedView;
        public final Chip avgRatingChip;
        public final TextView ratingsView;

        public StyleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            notRatedView = itemView.findViewById(R.id.not_rated_yet);
            avgRatingChip = itemView.findViewById(R.id.avg_rating);
            ratingsView = itemView.findViewById(R.id.ratings);
        }
    }

    public interface OnStyleSelectedListener {
        void onStyleSelected(SearchFilter.SearchSelection selection, long id);
    }

    /**
     * Fixes the browsed types to WINE_STYLE alone, so bindCursor picks the style wording and the
     * filter binds one full-text parameter.
     */
    public StyleBrowserAdapter(Cursor cursor, OnStyleSelectedListener listener, ArrayList<SearchFilter.SearchSelection> ratings) {
        super(cursor);

        this.listener = listener;
        setHasStableIds(true);
        hasStableIds = true;
        styleTypes = Collections.singletonList(WineAttribute.WINE_STYLE);
        this.ratings = ratings;
    }

    /**
     * Builds the SQL on the first call and runs it on every call. It takes the first three ids
     * from ExploreFilters plus fixed region and grape ids; subList(0, 3) throws
     * IndexOutOfBoundsException if fewer than three ids come back.
     */
    public static Cursor buildDefaultCursor() {
        if (SEARCH_QUERY_CACHE == null) {
            List<Long> countries = ExploreFilters.getCountryGrapeIds();

            SEARCH_QUERY_CACHE = buildUnionSelect("WINE_STYLE", 1, countries.subList(0, 3)) +
                    buildUnionSelect("REGION", 2, Arrays.asList(383l, 394l, 25l)) +
                    buildUnionSelect("GRAPE", 3, Arrays.asList(2l, 5l, 14l)) + "ORDER BY ordering, name";
        }
        return DatabaseHelper.rawQuery(SEARCH_QUERY_CACHE, null);
    }

    /**
     * Emits one SELECT for the table, filtered to the listed ids. Only ordering 1 omits the UNION
     * prefix, so the first segment must use ordering 1 for the joined SQL to parse. Example: GRAPE
     * rowid 7 gives key 'GRAPE' || 7 and _id 1007, while REGION rowid 7 gives _id 1000007.
     */
    public static String buildUnionSelect(String type, int ordering, List<Long> countries) {
        StringBuilder query = new StringBuilder();
        if (ordering != 1) {
            query.append("UNION ");
        }
        // Each table gets its own _id offset so rows from the union stay distinct
        query.append("Select '").append(type).append("' || T.rowid, '")
                .append(type)
                .append("', T.id AS tableid")
                .append(", T.name as name, ")
                .append(ordering)
                .append(" AS ordering,")
                .append(" T.rowid + ")
                .append(type.equals("REGION") ? 1000000 : type.equals("GRAPE") ? 1000 : 0)
                .append(" AS _id")
                .append(" FROM ").append(type).append(" T")
                .append(" WHERE tableid IN (").append(TextUtilities.joinWithoutNulls(countries)).append(") ");
        return query.toString();
    }

    /**
     * Concatenates one segment per requested type in the fixed order WINE_STYLE, REGION, GRAPE. A
     * segment gets the UNION prefix when its type is not at index 0 of the list.
     */
    public static String buildSearchQuery(List<WineAttribute> types, String defaultOrderSubquery, boolean byCountry, boolean useFullText, boolean skipCountrySegment) {
        StringBuilder query = new StringBuilder();

        // GRAPE is passed byCountry false because its select has no COUNTRY join. For the same
        // reason, the C.NAME ordering applies only when no grape segment exists.
        query.append(types.contains(WineAttribute.WINE_STYLE) ? buildTypeSelect("WINE_STYLE", 1, byCountry, useFullText, false) : "")
                .append(types.contains(WineAttribute.REGION) ? buildTypeSelect("REGION", 2, byCountry, useFullText, types.indexOf(WineAttribute.REGION) != 0) : "")
                .append(types.contains(WineAttribute.GRAPE) ? buildTypeSelect("GRAPE", 3, false, useFullText, types.indexOf(WineAttribute.GRAPE) != 0) : "")
                .append(skipCountrySegment && !types.contains(WineAttribute.GRAPE) ? " ORDER BY C.NAME, NAME" : defaultOrderSubquery);
        return query.toString();
    }

    /**
     * Produces the same row shape as buildUnionSelect, but joins the virt_ table of the same name
     * on rowid. With useFullText, each segment adds one MATCH (?) placeholder, so callers must
     * bind one argument per segment.
     */
    public static String buildTypeSelect(String type, int ordering, boolean byCountry, boolean useFullText, boolean union) {
        StringBuilder query = new StringBuilder();
        if (union) {
            query.append("UNION ");
        }
        String tableName = "virt_" + type;
        query.append("Select '").append(type).append("' || T.rowid, '")
                .append(type)
                .append("', T.id AS tableid")
                .append(", T.name as name, ")
                .append(ordering)
                .append(" AS ordering,")
                .append(" T.rowid + ")
                .append(type.equals("REGION") ? 1000000 : type.equals("GRAPE") ? 1000 : 0)
                .append(" AS _id");

        // Adds each row's country and its per-country row count, which the filter's countrycount
        // desc ordering relies on.
        if (byCountry) {
            query.append(", T.country as country");
            query.append(", countries.count as countrycount");
        }

        query.append(" FROM ").append(type).append(" T ");
        if (byCountry) {
            // Counts rows per country in the same table; for example, three styles sharing a
            // country each get countrycount 3.
            query.append("JOIN (SELECT country, count(*) as count from ")
                    .append(type)
                    .append(" GROUP BY country) countries on T.country = countries.country ");
        }
        query.append("JOIN ").append(tableName).append(" ON ").append(tableName).append(".rowid = T.rowid ");
        // Grape rows skip this join, so the alias C exists only in style and region segments.
        if (!"GRAPE".equals(type)) {
            query.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }
        if (useFullText) {
            query.append("WHERE ").append(tableName).append(" MATCH (?) ");
        }

        return query.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_browser_search, parent, false));
    }

    @Override
    public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        // Column 2 is T.id (tableid) and column 3 is the name, so the id matched against ratings
        // is the table id, not _id.
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        long wineStyleId = cursor.getLong(2);
        String styleName = cursor.getString(3);

        if (queryTokens != null && queryTokens.length > 0)
            viewHolder.nameView.setText(TextUtils.addFilterBolding(viewHolder.nameView.getContext(), styleName, queryTokens, false, R.color.ruby));
        else
            viewHolder.nameView.setText(styleName);

        // Visibility and the click listener are reset on every bind because recycled holders keep
        // the state of the row they showed before.
        viewHolder.notRatedView.setVisibility(View.VISIBLE);
        if (styleTypes.contains(WineAttribute.WINE_STYLE)) {
            viewHolder.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if (styleTypes.contains(WineAttribute.REGION)) {
            viewHolder.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if (styleTypes.contains(WineAttribute.GRAPE)) {
            viewHolder.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }

        viewHolder.ratingsView.setVisibility(View.GONE);
        viewHolder.avgRatingChip.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(new StyleClickListener(this, wineStyleId));

        // Stops at the first rating with a matching wineId. A match with zero ratings keeps the
        // not-rated state and the plain click listener.
        if (ratings != null) {
            for (SearchFilter.SearchSelection ratingResult : ratings)
                if (ratingResult.wineId == wineStyleId) {
                    if (ratingResult.ratingsCount > 0) {
                        viewHolder.notRatedView.setVisibility(View.GONE);
                        viewHolder.ratingsView.setVisibility(View.VISIBLE);
                        viewHolder.avgRatingChip.setVisibility(View.VISIBLE);
                        viewHolder.avgRatingChip.setText(TextUtils.getRatingString(ratingResult.rating));
                        TextView textView = viewHolder.ratingsView;
                        Resources res = textView.getContext().getResources();
                        textView.setText(res.getQuantityString(R.plurals.x_ratings, ratingResult.ratingsCount, ratingResult.ratingsCount));
                        viewHolder.itemView.setOnClickListener(new RatedStyleClickListener(this, ratingResult, wineStyleId));
                    }
                    break;
                }
        }
    }

    @Override
    public Filter getFilter() {
        // Returns the one filter created with this adapter, so all searches share its synchronized
        // methods.
        return filter;
    }
}
