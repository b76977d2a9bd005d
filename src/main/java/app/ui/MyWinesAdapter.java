/*
 * Backs the user's own-wines list with a cursor-driven RecyclerView adapter whose rows come from
 * SQL built at filter time. The Filter's performFiltering rebuilds the base query from the current
 * sort, country filter and flags. When a search string is given, it narrows that query with a
 * union of full-text MATCH subqueries, and publishResults swaps the new cursor in and closes the
 * old one. Each row becomes a UserVintageUnified in toUnifiedVintage and is drawn by
 * VintageRowBinder, either in full or through partial payloads for review statistics and wishlist
 * state. getSectionName supplies fast-scroll labels keyed on the sort order, and updateCellarCount
 * stores a changed bottle count, logs a cellar record and hands it to a background worker.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.soltator.VintageQueries;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.AddCellarRecordWorker;

import java.text.Normalizer;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.navigation.VintageRowBinder;
import app.util2.AnalyticsSource;
import app.util2.UrlUtils;
import app.listeners.ActionClickListener;
import app.listeners.ClickHandler2;
import analytics.Analytics;
import app.search.filters.SortOrder;
import app.core.DatabaseHelper;
import converters.CurrencyConverter;
import yn.MatchStatusConverter;
import yn.MedianTypeConverter;
import yn.UploadStatusConverter;
import converters.VintageTypeConverter;

import soltator.web.app.R;

/**
 * Filterable lets a search box drive the queries, SectionedAdapter lets the fast scroller ask for
 * a label per position, and the stable ids switched on in the constructor are what loadVintage
 * uses to find a row.
 */
public final class MyWinesAdapter extends BaseWineAdapter implements Filterable, FastScrollRecyclerView.SectionedAdapter {
    /**
     * Used as the context when getSectionName formats creation dates.
     */
    public final FragmentActivity activity;
    public final AnalyticsSource listType = AnalyticsSource.MY_WINES;
    /**
     * The converters turn stored strings into currency and median-type values while
     * toUnifiedVintage reads a row; one instance serves every row of this adapter.
     */
    public final CurrencyConverter currencyConverter = new CurrencyConverter();
    public final MatchStatusConverter matchStatusConverter = new MatchStatusConverter();
    public final UploadStatusConverter uploadStatusConverter = new UploadStatusConverter();
    public final MedianTypeConverter medianTypeConverter = new MedianTypeConverter();
    public final VintageTypeConverter vintageTypeConverter = new VintageTypeConverter();

    /**
     * Search words after accent stripping, passed to the row binder; null whenever the current
     * query is empty.
     */
    public String[] searchTokens;
    /**
     * Replaced on every filter run by a query rebuilt from the sort and filter fields, so the
     * constructor's value only lasts until the first filter call.
     */
    public String baseSql;
    /**
     * Passed into VintageQueries.buildVintageQuery together with countryFilter, sortType, userId
     * and blended on each filter run.
     */
    public String sortKey = "";
    /**
     * Empty means no country restriction; any placeholders it holds must line up with
     * countryFilterArgs.
     */
    public String countryFilter = "";
    /** The values of countryFilter's parameters, in order. */
    public String[] countryFilterArgs = new String[0];
    /**
     * Drives both the query that is built and the kind of label getSectionName returns.
     */
    public SortOrder sortType = SortOrder.LATEST_WINES;
    public boolean blended = true;
    /**
     * Read only in onCreateViewHolder, so it affects holders created after it changes.
     */
    public boolean selectionMode;
    /**
     * Appended verbatim after ORDER BY in both query branches; null or empty leaves the order to
     * the base query.
     */
    public String sortOrder;
    public Resources resources;
    /**
     * The last constraint the filter ran with, kept so callers can see the current search.
     */
    public CharSequence constraint;
    public long userId;
    /**
     * Handed unchanged to VintageRowBinder for every bound row.
     */
    public UserVintageUnified.ActionType actionType;
    /**
     * Set in onAttachedToRecyclerView; scheduleRefresh needs it, so it must not run before the
     * adapter is attached.
     */
    public RecyclerView recyclerView;
    public static final int noPosition = 0;
    public String title;
    /** The base query holds the filter twice (the latest-row subquery, then the outer rows): its values twice, then the given ones. */
    public final String[] filterArgs(String[] after) {
        // Example: countryFilterArgs {"FR"} and twelve search values give fourteen arguments:
        // "FR", "FR", then the twelve values in order.
        int n = countryFilterArgs.length;
        String[] args = new String[2 * n + after.length];
        System.arraycopy(countryFilterArgs, 0, args, 0, n);
        System.arraycopy(countryFilterArgs, 0, args, n, n);
        System.arraycopy(after, 0, args, 2 * n, after.length);
        return args;
    }

    /**
     * Follows the android.widget.Filter contract: performFiltering runs on the filter's worker
     * thread and publishResults on the UI thread. Both are synchronized on this Filter object.
     */
    public Filter filter = new Filter() {

        @Override
        public synchronized FilterResults performFiltering(CharSequence constraint) {
            int noPosition = MyWinesAdapter.noPosition;

            Objects.toString(constraint);

            // Stored before querying so the adapter knows which search produced the cursor that
            // follows.
            MyWinesAdapter.this.constraint = constraint;
            // Rebuilt here so a change to the sort type, country filter, sort key, user or blended
            // flag takes effect on the next filter call.
            baseSql = VintageQueries.buildVintageQuery(resources, sortType, countryFilter, sortKey, userId, blended);
            FilterResults results = new FilterResults();
            Cursor cursor;
            // A null constraint is treated the same as an empty one and takes the unfiltered
            // branch.
            String query = constraint != null ? constraint.toString() : "";
            if (!"".equals(query)) {
                // Records the search string with the analytics service before the query runs.
                Analytics.getInstance().setKey("qstr", query);
                // NFD splits accented letters into a base letter plus combining marks, and the
                // marks are then removed. Example: "Château Margaux" becomes "Chateau Margaux",
                // then the tokens ["Chateau", "Margaux"].
                String[] tokens = Normalizer
                    .normalize(query, Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                    .split(" ");
                // Holds every token, including one-letter tokens and the empty strings that two
                // spaces in a row produce, even though the MATCH pattern skips them.
                searchTokens = tokens;
                // Full-text prefix pattern: every token longer than one character, wrapped in wildcards
                StringBuilder tokenizedQueryBuilder = new StringBuilder(100);
                // Example: ["Chateau", "Margaux"] builds "*Chateau*Margaux*". If every token is
                // one character or shorter, the pattern stays a lone "*".
                tokenizedQueryBuilder.append("*");
                for (String string : tokens) {
                    if (string.length() > 1) {
                        tokenizedQueryBuilder.append(string);
                        tokenizedQueryBuilder.append("*");
                    }
                }
                String tokenizedQuery = tokenizedQueryBuilder.toString();

                StringBuilder builder = new StringBuilder(1000);
                builder.append(baseSql);
                // Restricts the base rows to user vintages whose id appears in the full-text
                // union, which depends on the base query using the alias UV for the user vintage
                // table.
                builder.append(" HAVING UV.");
                builder.append(UserVintageDao.Properties.Local_id.columnName);
                builder.append(" IN (");
                builder.append(searchSql);
                builder.append(")");
                // ORDER BY has to come after the HAVING clause in SQL, so it is appended last.
                if (!TextUtils.isEmpty(sortOrder)) {
                    builder.append(" ORDER BY " + sortOrder);
                }
                final String rawSearchSql = builder.toString();
                noPosition = MyWinesAdapter.noPosition;

                // Stores the exact SQL with analytics alongside the query string set above.
                Analytics.getInstance().setKey("rawSearchSql", rawSearchSql);
                long startTime = System.currentTimeMillis();

                // One bound argument per MATCH clause of searchSql
                cursor = DatabaseHelper.rawQuery(rawSearchSql, filterArgs(
                    new String[]{tokenizedQuery, tokenizedQuery, tokenizedQuery, tokenizedQuery,
                        tokenizedQuery, tokenizedQuery, tokenizedQuery, tokenizedQuery,
                        tokenizedQuery, tokenizedQuery, tokenizedQuery, tokenizedQuery}));

                long endTime = System.currentTimeMillis();
            } else {
                // Cleared so rows bound after an empty search get no search tokens.
                searchTokens = null;
                StringBuilder builder = new StringBuilder(1000);
                builder.append(baseSql);
                if (!TextUtils.isEmpty(sortOrder)) {
                    builder.append(" ORDER BY " + sortOrder);
                }
                String baseSearchSql = builder.toString();
                // Without the search clause only the country filter's placeholders remain, so only
                // its values are passed.
                cursor = DatabaseHelper.rawQuery(baseSearchSql, filterArgs(new String[0]));
            }

            // If the query returns no cursor, the result reports zero items and publishResults
            // leaves the current cursor in place.
            if (cursor != null) {
                noPosition = MyWinesAdapter.noPosition;
                cursor.getCount();
                results.count = cursor.getCount();
                results.values = cursor;
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }

        @Override
        public synchronized void publishResults(CharSequence charSequence, FilterResults filterResults) {
            int noPosition = MyWinesAdapter.noPosition;
            // A null result is skipped, so a failed query keeps the list showing its previous
            // rows.
            if (filterResults.values != null) {
                Cursor c = (Cursor) filterResults.values;
                // swapCursor hands back the cursor it replaced; closing it here releases the
                // previous query's resources once the new one is shown.
                c = swapCursor(c);
                if (c != null) {
                    c.close();
                }
            }
        }

    };
    /**
     * Built once in the constructor as a UNION of twelve full-text subqueries, each with one MATCH
     * placeholder, all returning user vintage local ids.
     */
    public final String searchSql;

    /**
     * Builds one ORDER BY term that separates rows with a value from rows without. Example:
     * ("price", true, false, false) gives "CASE WHEN price IS NOT NULL AND price IS NOT '' THEN 0
     * ELSE 1 END,". For a numeric key, rows with a value yield 0 and sort before the rows yielding
     * 1.
     */
    public static String buildSortCase(String column, boolean emptyToNull, boolean isString, boolean last) {
        StringBuilder sb = new StringBuilder();
        // With emptyToNull set, an empty string also counts as missing. The last flag leaves out
        // the trailing comma so the final term can close the list.
        sb.append("CASE WHEN ").append(column).append(" IS NOT NULL ").append(emptyToNull ? "AND " + column + " IS NOT ''" : "")
            .append(" THEN ")
            .append(isString ? column + " COLLATE NOCASE" : "0")
            .append(" ELSE 1 END")
            .append(!last ? "," : "");

        return sb.toString();
    }

    public void scheduleRefresh() {
        // Waits for the system short animation time before a full data refresh, giving running
        // item animations time to finish first.
        recyclerView.postDelayed(this::notifyDataSetChanged, resources.getInteger(android.R.integer.config_shortAnimTime));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payload) {
        FeedItemViewHolder viewHolder = (FeedItemViewHolder) holder;

        // With no payload, the whole row is bound again from the cursor.
        if (payload.isEmpty()) {
            VintageRowBinder.bindItem(viewHolder, toUnifiedVintage(cursor), actionType, searchTokens);
        } else {
            payload.size();
            for (Object o : payload) {
                // Review payloads only touch the like and comment labels, and only when the review
                // carries activity statistics.
                if (o instanceof ReviewBackend) {
                    if (((ReviewBackend) o).activity != null && ((ReviewBackend) o).activity.statistics != null) {
                        ActivityStatistics statistics = ((ReviewBackend) o).activity.statistics;
                        // A count of zero leaves the label as it was instead of writing "0".
                        if (statistics.getLikes_count() > 0) {
                            viewHolder.reviewLike.setText(String.valueOf(statistics.getLikes_count()));
                        }
                        if (statistics.getComments_count() > 0) {
                            viewHolder.reviewComment.setText(String.valueOf(statistics.getComments_count()));
                        }
                    }
                } else if (o instanceof Boolean) {
                    // A Boolean payload is the wishlist state; it only changes the checkbox. Any
                    // other payload type is ignored.
                    boolean isWishlisted = (Boolean) o;
                    viewHolder.wishlist.setChecked(isWishlisted);
                }

            }
        }
    }

    public MyWinesAdapter(final FragmentActivity activity, Resources resources, String baseSql) {
        // Starts without a cursor; rows appear after the first filter run delivers one.
        super(null);
        this.activity = activity;
        this.resources = resources;
        this.baseSql = baseSql;
        this.title = "My wines";
        // Stable ids let getItemId identify a row, which loadVintage relies on to fetch the entity
        // behind a holder.
        setHasStableIds(true);

        // Union of user vintage ids matched by the full-text tables of every related entity
        StringBuilder sb = new StringBuilder(2500);
        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        // Each branch reaches a full-text table through its rowid, joined to the real table's
        // rowid. UNION drops duplicate ids when a vintage matches in several tables.
        sb.append(" JOIN virt_USER_VINTAGE ON virt_USER_VINTAGE.rowid = uv.rowid");
        sb.append(" WHERE virt_USER_VINTAGE MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN VINTAGE v ON uv.vintage_id = v.id");
        sb.append(" JOIN virt_VINTAGE ON virt_VINTAGE.rowid = v.rowid");
        sb.append(" WHERE virt_VINTAGE MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN VINTAGE v ON uv.vintage_id = v.id");
        sb.append(" JOIN WINE w ON v.wine_id = w.id");
        sb.append(" JOIN virt_WINE ON virt_WINE.rowid = w.rowid");
        sb.append(" WHERE virt_WINE MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN VINTAGE v ON uv.vintage_id = v.id");
        sb.append(" JOIN WINE w ON v.wine_id = w.id");
        sb.append(" JOIN WINERY r ON w.winery_id = r.id");
        sb.append(" JOIN virt_WINERY ON virt_WINERY.rowid = r.rowid");
        sb.append(" WHERE virt_WINERY MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN VINTAGE v ON uv.vintage_id = v.id");
        // Joins through the food pairing table, so a wine with several matching foods yields the
        // same id more than once until UNION removes the duplicates.
        sb.append(" JOIN FOOD_TO_WINE f2w ON v.wine_id = f2w.wine_id");
        sb.append(" JOIN FOOD f ON f2w.food_id = f.id");
        sb.append(" JOIN virt_FOOD ON virt_FOOD.rowid = f.rowid");
        sb.append(" WHERE virt_FOOD MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        // Places are searched twice: once as the scan location here, and again as the location of
        // the vintage's price in the next branch.
        sb.append(" JOIN PLACE p ON uv.scan_location_id = p.local_id");
        sb.append(" JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid");
        sb.append(" WHERE virt_PLACE MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN PRICE pr ON uv.price_id = pr._id");
        sb.append(" JOIN PLACE p ON p.local_id == pr.location_id");
        sb.append(" JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid");
        sb.append(" WHERE virt_PLACE MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN VINTAGE v ON uv.vintage_id = v.id");
        sb.append(" JOIN WINE w ON v.wine_id = w.id");
        sb.append(" JOIN REGION r ON w.region_id = r.id");
        sb.append(" JOIN virt_REGION ON virt_REGION.rowid = r.rowid");
        sb.append(" WHERE virt_REGION MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN VINTAGE v ON uv.vintage_id = v.id");
        sb.append(" JOIN WINE w ON v.wine_id = w.id");
        sb.append(" JOIN REGION r ON w.region_id = r.id");
        // Countries are reached by code through the wine's region; the branch after this one
        // reaches them through the user's corrections instead.
        sb.append(" JOIN COUNTRY co ON co.code = r.country");
        sb.append(" JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid");
        sb.append(" WHERE virt_COUNTRY MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN CORRECTIONS c ON uv.local_id = c.user_vintage_id");
        sb.append(" JOIN COUNTRY co ON co.code = c.country");
        sb.append(" JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid");
        sb.append(" WHERE virt_COUNTRY MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        sb.append(" JOIN CORRECTIONS c ON uv.local_id = c.user_vintage_id");
        sb.append(" JOIN virt_CORRECTIONS ON virt_CORRECTIONS.rowid = c.rowid");
        sb.append(" WHERE virt_CORRECTIONS MATCH (?) ");
        sb.append(" UNION ");

        sb.append("SELECT uv.")
            .append(UserVintageDao.Properties.Local_id.columnName)
            .append(" FROM ")
            .append("USER_VINTAGE")
            .append(" uv");
        // Matches text in the user's own review of the vintage.
        sb.append(" JOIN REVIEW r ON uv.review_id = r.local_id");
        sb.append(" JOIN virt_REVIEW ON virt_REVIEW.rowid = r.rowid");
        sb.append(" WHERE virt_REVIEW MATCH (?) ");

        this.searchSql = sb.toString();
    }

    /**
     * Get vintage string section
     */
    @Override
    public String getSectionName(int position) {
        String sectionName = null;
        try {
            // Moves the shared cursor; bindCursor reads from the same cursor, so the row under it
            // changes as a side effect.
            cursor.moveToPosition(position);
            UserVintageUnified userVintage = toUnifiedVintage(cursor);
            // Cases follow the declaration order of SortOrder
            switch (sortType.ordinal()) {
                // Both price sorts label sections with the unified price amount.
                case 1:
                case 2:
                    sectionName = String.valueOf(userVintage.getPriceAmountUni());
                    break;
                case 3:
                    sectionName = String.valueOf(userVintage.getAvgRating());
                    break;
                case 4:
                    sectionName = String.valueOf(userVintage.getReviewRating());
                    break;
                case 5:
                    // Uses the first character of the winery name, so an empty name throws and
                    // falls through to the empty label.
                    sectionName = userVintage.getWineryName().substring(0, 1);
                    break;
                case 6:
                    sectionName = String.valueOf(userVintage.getDrinkingWindow().getStart_year());
                    break;
                case 7:
                    sectionName = userVintage.getVintageYear();
                    break;
                default:
                    // The default covers ordinal 0 and any ordinal above 7, labelling by
                    // abbreviated month of the creation date.
                    sectionName = DateUtils.formatDateTime(activity, userVintage.getCreatedAt().getTime(), DateUtils.FORMAT_ABBREV_MONTH);
                    break;
            }
        } catch (Exception e) {
            /* Ignored */
        }
        // Null and empty labels both come out as "", so the fast scroller always gets a string.
        return TextUtils.isEmpty(sectionName) ? "" : sectionName;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        FeedItemViewHolder viewHolder = (FeedItemViewHolder) holder;
        UserVintageUnified userVintage = toUnifiedVintage(cursor);
        VintageRowBinder.bindItem(viewHolder, userVintage, actionType, searchTokens);
    }

    @SuppressLint("Range")
    public UserVintageUnified toUnifiedVintage(Cursor cursor) {
        UserVintageUnified userVintage = new UserVintageUnified();
        // The custom columns are counted as an offset for readEntity, so the base entity columns
        // are read after that many leading columns; each custom column is then read by name.
        DatabaseHelper.getUserVintageDao2().readEntity(cursor, userVintage, UserVintageUnified.CustomColumns.values().length);
        // Binds the entity to the app's shared DAO session.
        userVintage.__setDaoSession(DatabaseHelper.getDaoSession());
        userVintage.section = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        userVintage.vintageYear = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_YEAR_UNI.name()));
        userVintage.wineName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.WINE_NAME_UNI.name()));
        userVintage.wineryName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.WINERY_NAME_UNI.name()));
        userVintage.regionName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REGION_NAME_UNI.name()));
        userVintage.countryCode = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.COUNTRY_CODE.name()));
        userVintage.avgRating = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING.name()));
        userVintage.medianAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MEDIAN_AMOUNT.name()));
        userVintage.medianType = medianTypeConverter.convertToEntityProperty(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MEDIAN_TYPE.name())));
        userVintage.marketPriceId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_ID.name()));
        userVintage.marketPriceAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_AMOUNT.name()));
        userVintage.priceType = medianTypeConverter.convertToEntityProperty(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_TYPE.name())));
        userVintage.pricePlaceName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_PLACE_NAME.name()));
        userVintage.priceAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_AMOUNT.name()));
        userVintage.priceAmountUni = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI.name()));
        userVintage.priceBottleQuantity = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_BOTTLE_QUANTITY.name()));
        userVintage.priceCurrency = currencyConverter.convertToEntityProperty(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_CURRENCY.name())));
        userVintage.reviewId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns._REVIEW_ID.name()));
        userVintage.localReviewId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.LOCAL_REVIEW_ID.name()));
        userVintage.reviewNote = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_NOTE.name()));
        userVintage.reviewDate = new Date(cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_DATE.name())));
        userVintage.reviewRating = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_RATING.name()));
        userVintage.activityId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_ACTIVITY_ID.name()));
        final String matchStatus = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MATCH_STATUS.name()));
        // A null status becomes MatchStatus.None; a string that names no constant makes valueOf
        // throw.
        userVintage.matchStatus = matchStatus != null ? MatchStatus.valueOf(matchStatus) : MatchStatus.None;
        final String uploadStatus = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.UPLOAD_STATUS.name()));
        // Unlike the match status, a null upload status stays null.
        userVintage.uploadStatus = uploadStatus != null ? UploadStatus.valueOf(uploadStatus) : null;
        // Only a stored 1 counts as featured; any other value, including null, gives false.
        userVintage.featured = 1 == cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.FEATURED.name()));
        userVintage.placeName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PLACE_NAME.name()));
        userVintage.drinkingWindowStartYear = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.DRINKING_WINDOW_START_YEAR.name()));
        userVintage.drinkingWindowEndYear = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.DRINKING_WINDOW_END_YEAR.name()));
        final int indexComments = cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT.name());
        // isNull keeps a missing count as null so it differs from a real zero; likes and rating
        // count below follow the same rule.
        userVintage.activityStatisticsCommentsCount = cursor.isNull(indexComments) ? null : cursor.getInt(indexComments);
        final int indexLikes = cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT.name());
        userVintage.activityStatisticsLikesCount = cursor.isNull(indexLikes) ? null : cursor.getInt(indexLikes);
        userVintage.statisticsRatingsAverage = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI.name()));
        userVintage.currency = currencyConverter.convertToEntityProperty(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.CURRENCY.name())));
        String user_image = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.USER_IMAGE.name()));
        // The user image is set only when present, after its URL is passed through
        // UrlUtils.httpsUrl.
        if (user_image != null) {
            user_image = UrlUtils.httpsUrl(user_image);
            Uri userImage = Uri.parse(user_image);
            userVintage.userImage = userImage;
        }

        String imageUrl = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.IMAGE.name()));
        // Rows without a label image get a fixed default image address.
        if (imageUrl == null) {
            imageUrl = "https://images.example/labels/default_label.jpg";
        }
        // Local file URIs are parsed as they are; any other address is first passed through
        // UrlUtils.httpsUrl.
        if (imageUrl.contains("file://")) {
            userVintage.image = Uri.parse(imageUrl);
        } else {
            userVintage.image = Uri.parse(UrlUtils.httpsUrl(imageUrl));
        }

        userVintage.actionType = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTION.name()));

        final String vintageType = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_TYPE.name()));
        // Enum.valueOf throws if the stored text names no VintageType constant.
        userVintage.vintageType = null != vintageType ? Enum.valueOf(VintageType.class, vintageType) : null;

        final int indexRatingCount = cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_RATING_COUNT.name());
        userVintage.ratingsCount = cursor.isNull(indexRatingCount) ? null : cursor.getInt(indexRatingCount);
        return userVintage;
    }

    public void setMenuItemVisible(final int resource, final android.view.Menu menu) {
        // Only ever makes the item visible. A null menu or an id not found in the menu does
        // nothing.
        if (menu != null) {
            MenuItem item = menu.findItem(resource);

            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_list_item, parent, false);
        FeedItemViewHolder viewHolder = new FeedItemViewHolder(itemView);

        // Listeners are created once per holder. The trailing or leading int picks which action a
        // shared listener class performs, for example 0 and 1 on WineActionListener for the cellar
        // and action buttons.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
        viewHolder.cellar.setOnClickListener(new WineActionListener(this, viewHolder, 0));
        viewHolder.cellarAdd.setOnClickListener(new WineRowClickListener(this, viewHolder, 0));
        viewHolder.cellarRemove.setOnClickListener(new CellarButtonClickListener(this, viewHolder, 0));
        viewHolder.personalInfoSection.setOnClickListener(new ActionClickListener(5, this, viewHolder));
        viewHolder.edit.setOnClickListener(new ClickHandler2(5, this, viewHolder));
        viewHolder.action.setOnClickListener(new WineActionListener(MyWinesAdapter.this, viewHolder, 1));
        // In selection mode the cellar add and remove buttons replace the wishlist toggle. Holders
        // made before the mode changed keep their old visibility.
        if (selectionMode) {
            viewHolder.cellarAdd.setVisibility(View.VISIBLE);
            viewHolder.cellarRemove.setVisibility(View.VISIBLE);
            viewHolder.wishlist.setVisibility(View.GONE);
        }
        viewHolder.edit.animate().setListener(new EditAnimatorListener(viewHolder));
        viewHolder.wishlist.setOnClickListener(new WineRowClickListener(this, viewHolder, 1));
        viewHolder.reviewLike.setOnClickListener(new CellarButtonClickListener(this, viewHolder, 1));
        return viewHolder;
    }

    /**
     * Writes a changed bottle count to the label, the stored vintage and a new cellar history row,
     * then passes the record to a background worker.
     */
    public static void updateCellarCount(final FeedItemViewHolder holder, int cellarCount, CellarHistoryType cellarHistoryType) {
        // The label is updated before the vintage check, so it changes even when nothing is
        // stored.
        holder.cellarCount.setText(String.valueOf(cellarCount));
        UserVintage userVintage = loadVintage(holder);
        // Without a vintage id there is nothing to attach a cellar record to, so the count is
        // neither saved nor logged.
        if (userVintage.getVintage_id() == null) {
            return;
        }
        userVintage.setCellar_count(cellarCount);
        userVintage.update();

        UserCellar cellar = new UserCellar();
        cellar.setLocal_cellar_id(userVintage.getVintage_id());
        cellar.setType(cellarHistoryType);
        cellar.setCreated_at(new Date());
        // Each call logs one record with count 1 and the current time, whatever the new total is;
        // cellarHistoryType tells what kind of change it was.
        cellar.setCount(1);
        DatabaseHelper.getUserCellarDao2().insert(cellar);

        // The record and the updated vintage go to AddCellarRecordWorker after the local insert,
        // with the boolean argument set to true.
        AddCellarRecordWorker.enqueueCellarRecord(cellar, userVintage, true);
    }

    public static UserVintage loadVintage(FeedItemViewHolder holder) {
        // Loads the user vintage whose key equals the holder's item id, which relies on the stable
        // ids set in the constructor.
        return DatabaseHelper.getUserVintageDao2().load(holder.getItemId());
    }
}
