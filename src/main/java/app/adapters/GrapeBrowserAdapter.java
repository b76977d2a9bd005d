/*
 * Lists wine styles, regions and grapes from the local database, matched against a search and
 * marked with the user's ratings. Static builders assemble one SELECT per table, joined by UNION,
 * with the column order prefixed rowid, table name, tableid, name, ordering, _id that bindCursor
 * reads by index. SearchFilter runs these queries on a worker thread, sets filterWords and
 * isFiltering, and swaps the new cursor in. Each bound row looks up its tableid in ratingSummaries
 * to choose between the not-rated text and an average-rating chip, and clicks report to host.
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
import app.ui.BaseWineAdapter;
import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;
import app.util2.ExploreFilters;
import app.util2.TextUtilities;
import app.core.DatabaseHelper;
import app.callbacks3.SearchFilter.SearchSelection;
import util.SqlBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GrapeBrowserAdapter extends BaseWineAdapter implements Filterable {
    /**
     * Set only to GRAPE by the constructor, so queries contain just the grape segment and rows
     * show the grape not-rated text.
     */
    public final List<WineAttribute> filterTypes;
    /**
     * Search words from SearchFilter with diacritics removed; null or empty shows names without
     * bolding.
     */
    public String[] filterWords;
    public final boolean withCountries;
    public boolean isFiltering;
    public SearchFilter filter;
    /**
     * Matched to rows by wineId against the tableid column; null leaves every row in the not-rated
     * state.
     */
    public List<SearchSelection> ratingSummaries;
    public static String baseQuery;
    public final GrapeBrowserHost host;


    /**
     * Builds one segment selecting rows by tableid. Only ordering 1 omits the UNION prefix, so it
     * must be the leading segment. The _id offset keeps tables apart: rowid 7 gives _id 7 for
     * WINE_STYLE, 1007 for GRAPE and 1000007 for REGION.
     */
    public static String buildTableSelect(String what, int ordering, List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        if (ordering != 1) {
            builder.append("UNION ");
        }
        SqlBuilder.appendAll(builder, "Select '", what, "' || T.rowid, '", what);
        return builder.append("', T.id AS tableid").append(", T.name as name, ").append(ordering).append(" AS ordering,").append(" T.rowid + ").append(!what.equals("REGION") ? !what.equals("GRAPE") ? 0 : 1000 : 1000000).append(" AS _id").append(" FROM ").append(what).append(" T").append(" WHERE tableid IN (").append(TextUtilities.joinWithoutNulls(ids)).append(") ").toString();
    }

    /**
     * Emits segments for the listed attributes in the order style, region, grape, with ordering 1,
     * 2 and 3. Region and grape segments get UNION unless their attribute is first in filterTypes;
     * style never does, and grape never selects countries. ORDER BY C.NAME, NAME is appended only
     * when order is set and no grape segment exists, as alias C is joined only for the other
     * tables; otherwise orderBy is used. Example: [GRAPE] gives one grape segment without UNION,
     * then orderBy.
     */
    public static String buildSearchQuery(List<WineAttribute> filterTypes, String orderBy, boolean addCountries, boolean ftsQuery, boolean order) {
        StringBuilder builder = new StringBuilder()
                .append(filterTypes.contains(WineAttribute.WINE_STYLE) ? buildTableQuery("WINE_STYLE", 1, addCountries, ftsQuery, false) : "");
        StringBuilder withRegions = builder.append(filterTypes.contains(WineAttribute.REGION)
                ? buildTableQuery("REGION", 2, addCountries, ftsQuery, filterTypes.indexOf(WineAttribute.REGION) != 0) : "");
        return withRegions.append(filterTypes.contains(WineAttribute.GRAPE)
                        ? buildTableQuery("GRAPE", 3, false, ftsQuery, filterTypes.indexOf(WineAttribute.GRAPE) != 0) : "")
                .append(order && !filterTypes.contains(WineAttribute.GRAPE) ? " ORDER BY C.NAME, NAME" : orderBy).toString();
    }

    /**
     * Default list of three styles (the first three ids of ExploreFilters.getCountryGrapeIds(),
     * which must hold at least three or subList throws), three regions and three grapes, sorted by
     * ordering then name. The SQL is cached in baseQuery on first call, so later changes to those
     * ids are not seen.
     */
    public static Cursor buildDefaultCursor() {
        if (baseQuery == null) {
            baseQuery = buildTableSelect("WINE_STYLE", 1, ExploreFilters.getCountryGrapeIds().subList(0, 3))
                    + buildTableSelect("REGION", 2, Arrays.asList(new Long[]{383L, 394L, 25L}))
                    + buildTableSelect("GRAPE", 3, Arrays.asList(new Long[]{2L, 5L, 14L})) + "ORDER BY ordering, name";
        }
        return DatabaseHelper.rawQuery(baseQuery, null);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public final void bindCursor(RecyclerView.ViewHolder holder, Cursor c) {
        GrapeBrowserHolder grapeHolder = (GrapeBrowserHolder) holder;
        // Index 2 is tableid and 3 is name, per the builders' column order, so wineId is the table
        // id, not the rowid.
        long wineId = c.getLong(2);
        String name = c.getString(3);
        String[] words = this.filterWords;
        if (words != null && words.length > 0) {
            TextView nameView = grapeHolder.nameView;
            nameView.setText(TextUtils.addFilterBolding(nameView.getContext(), name, this.filterWords, false, R.color.ruby));
        } else {
            grapeHolder.nameView.setText(name);
        }

        // Reset to the not-rated state first, as a recycled holder may still show an earlier row's
        // rating.
        grapeHolder.notRatedView.setVisibility(View.VISIBLE);
        if (this.filterTypes.contains(WineAttribute.WINE_STYLE)) {
            grapeHolder.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if (this.filterTypes.contains(WineAttribute.REGION)) {
            grapeHolder.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if (this.filterTypes.contains(WineAttribute.GRAPE)) {
            grapeHolder.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }

        grapeHolder.ratingsView.setVisibility(View.GONE);
        grapeHolder.avgRatingChip.setVisibility(View.GONE);
        grapeHolder.itemView.setOnClickListener(new GrapeClickListener(this, wineId));
        List<SearchSelection> summaries = this.ratingSummaries;
        if (summaries != null) {
            Iterator<SearchSelection> iterator = summaries.iterator();
            SearchSelection selection;
            // Only the first summary matching this row is used
            do {
                // No summary for this row: return with the defaults set above.
                if (!iterator.hasNext()) {
                    return;
                }

                selection = iterator.next();
            } while (selection.wineId != wineId);

            // A match with zero ratings keeps the defaults; with ratingsCount 3, say, the chip
            // shows the average, the plural text is built for 3, and the click listener becomes
            // the rated one carrying the summary.
            if (selection.ratingsCount > 0) {
                grapeHolder.notRatedView.setVisibility(View.GONE);
                grapeHolder.ratingsView.setVisibility(View.VISIBLE);
                grapeHolder.avgRatingChip.setVisibility(View.VISIBLE);
                grapeHolder.avgRatingChip.setText(TextUtils.getRatingString(selection.rating));
                TextView ratingsView = grapeHolder.ratingsView;
                Resources resources = ratingsView.getContext().getResources();
                int ratingsCount = selection.ratingsCount;
                ratingsView.setText(resources.getQuantityString(R.plurals.x_ratings, ratingsCount, Integer.valueOf(ratingsCount)));
                grapeHolder.itemView.setOnClickListener(new RatedGrapeClickListener(this, selection, wineId));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrapeBrowserAdapter.GrapeBrowserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grape_browser_search, parent, false));
    }

    public interface GrapeBrowserHost {

    }

    /**
     * withCountries is fixed true and filterTypes to GRAPE, so SearchFilter always goes through
     * buildSearchQuery, never buildDefaultCursor. The summaries list is kept by reference.
     */
    public GrapeBrowserAdapter(Cursor c, GrapeBrowserHost host, ArrayList ratingSummaries) {
        super(c);
        this.host = host;
        this.setHasStableIds(true);
        this.withCountries = true;
        this.filterTypes = Collections.singletonList(WineAttribute.GRAPE);
        this.filter = new SearchFilter(this);
        this.ratingSummaries = ratingSummaries;
    }

    /**
     * Builds one full-text segment with buildTableSelect's columns and _id offsets. addCountries
     * adds the row's country and countrycount, the number of rows in that table sharing the
     * country. Rows join the virt_ table of the same name by rowid, and COUNTRY C for every table
     * but GRAPE. ftsQuery adds one MATCH (?) placeholder, so callers bind one argument per
     * segment.
     */
    public static String buildTableQuery(String what, int ordering, boolean addCountries, boolean ftsQuery, boolean order) {
        StringBuilder builder = new StringBuilder();
        if (order) {
            builder.append("UNION ");
        }

        String ftsName = "virt_" + what;
        builder.append("Select '");
        builder.append(what);
        SqlBuilder.appendAll(builder, "' || T.rowid, '", what, "', T.id AS tableid", ", T.name as name, ");
        builder.append(ordering);
        builder.append(" AS ordering,");
        builder.append(" T.rowid + ");
        builder.append(!what.equals("REGION") ? !what.equals("GRAPE") ? 0 : 1000 : 1000000);
        builder.append(" AS _id");
        if (addCountries) {
            builder.append(", T.country as country");
            builder.append(", countries.count as countrycount");
        }

        android.support.v4.media.WineFactsHelper.appendAll(builder, " FROM ", what, " T ");
        if (addCountries) {
            android.support.v4.media.WineFactsHelper.appendAll(builder, "JOIN (SELECT country, count(*) as count from ", what, " GROUP BY country) countries on T.country = countries.country ");
        }

        SqlBuilder.appendAll(builder, "JOIN ", ftsName, " ON ", ftsName);
        builder.append(".rowid = T.rowid ");
        if (!"GRAPE".equals(what)) {
            builder.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }

        if (ftsQuery) {
            android.support.v4.media.WineFactsHelper.appendAll(builder, "WHERE ", ftsName, " MATCH (?) ");
        }

        return builder.toString();
    }

    public static final class GrapeBrowserHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView notRatedView;
        public final Chip avgRatingChip;
        public final TextView ratingsView;

        public GrapeBrowserHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView)this.itemView.findViewById(R.id.name);
            this.notRatedView = (TextView)this.itemView.findViewById(R.id.not_rated_yet);
            this.avgRatingChip = (Chip)this.itemView.findViewById(R.id.avg_rating);
            this.ratingsView = (TextView)this.itemView.findViewById(R.id.ratings);
        }
    }
}
