/*
 * Builds and runs raw SQLite queries over the user's wine records in USER_VINTAGE: cellar totals,
 * review and wishlist counts, recent scans, highly rated entries, and one large listing query.
 * buildVintageQuery joins each user-vintage row to its vintage, wine, winery, region, statistics,
 * prices, review, label scan, drinking window and activity. Its CASE expressions let user
 * corrections override catalog values, and it adds a section label chosen by the sort order.
 * aliasColumn yields each "expr AS name," fragment the select lists are built from. User ids and
 * filter text are written straight into the SQL text.
 */
package com.soltator;

import app.core.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.search3.FilterBuilder;
import app.search.filters.SortOrder;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.DrinkingWindowDao;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.MarketPriceDao;
import com.soltator.databasemanager.vivinomodels.MedianDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.PriceDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStatisticsDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.restmanager.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Holds only static helpers; nothing here keeps state between calls, so each method can be called
 * on its own.
 */
public final class VintageQueries {

    public static final int DEFAULT_VALUE = 0;

    static {
        new HashSet<>();
    }

    /**
     * Returns " value AS name," with a leading space and a trailing comma, so fragments can be
     * appended back to back into a select list. The element that closes a select list must
     * therefore not come from here; buildVintageQuery ends its list with " UV.*" for that reason.
     * The alias is written with its string form, unquoted.
     */
    public static String aliasColumn(String value, UserVintageUnified.CustomColumns alias_name) {
        final CoreApplication coreApplication = CoreApplication.instance;
        return " " + value + " AS " + alias_name + ",";
    }

    /**
     * Returns a two-element array: index 0 is the number of distinct vintages with a positive
     * Cellar_count for userid, index 1 is the summed bottle count. When the cursor is null or has
     * no first row, both are 0.
     */
    public static int[] getCellarStats(DaoSession session, long userid) {

        int cellarCount, cellarSum;

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT SUM(");
        sb.append(UserVintageDao.Properties.Cellar_count.columnName);
        sb.append(") as cellar,COUNT() as count FROM (");
        sb.append("SELECT T.");
        sb.append(UserVintageDao.Properties.Cellar_count.columnName);
        sb.append(" FROM ");
        sb.append("USER_VINTAGE");
        sb.append(" T WHERE T.");
        sb.append(UserVintageDao.Properties.Cellar_count.columnName);
        // Rows with a zero or negative Cellar_count are left out, so vintages that are only
        // wishlisted or rated don't raise either figure.
        sb.append(" > 0 ");
        sb.append(" AND T.");
        sb.append(UserVintageDao.Properties.User_id.columnName);
        sb.append(" = ").append(userid);
        sb.append(" GROUP BY ");
        sb.append(UserVintageDao.Properties.Vintage_id.columnName);
        sb.append(")");

        // The inner query groups by vintage, so "count" is the number of distinct vintages with
        // bottles in the cellar and "cellar" sums one Cellar_count per vintage. Every row of a
        // vintage holds that vintage's bottle count (the cellar sync writes it to each), so rows
        // of 3 and 3 for vintage A and 1 for vintage B give count 2 and a cellar sum of 4.
        Cursor cursor = session.getDatabase().rawQuery(sb.toString(), null);

        // The outer aggregate has no GROUP BY, so it returns one row even when nothing matches;
        // then COUNT() is 0 and SUM is NULL.
        if (cursor != null && cursor.moveToFirst()) {
            cellarCount     = cursor.getInt(cursor.getColumnIndex("count"));
            cellarSum       = cursor.getInt( cursor.getColumnIndexOrThrow("cellar") );
            cursor.close();
        }
        else {
            cellarCount = cellarSum = 0;
        }

        // The order (count, then sum) is the contract callers index into.
        return new int[] { cellarCount, cellarSum };
    }

    /**
     * Counts REVIEW rows reachable from the current user's USER_VINTAGE rows through review_id =
     * local_id. A review linked from two user-vintage rows is counted twice, because the join
     * yields one row per link.
     */
    public static int countUserReviews() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT count(*) FROM REVIEW r JOIN USER_VINTAGE uv ON uv.review_id=r.local_id WHERE uv.user_id = ").append(CoreApplication.getUserId());

        // longForQuery reads the first column of the first result row; the long is then narrowed
        // to int.
        long reviews = DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, query.toString(), null);

        return (int) reviews;
    }

    /**
     * @return number of unique vintage whislisted
     */
    public static int countWishlistedVintages() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT COUNT(distinct ");
        query.append(UserVintageDao.Properties.Vintage_id.columnName);
        query.append(") as count FROM ");
        query.append("USER_VINTAGE");
        query.append(" WHERE ");
        query.append(UserVintageDao.Properties.Wishlisted_at.columnName);
        // A null Wishlisted_at means the row is not on the wishlist; DISTINCT folds several rows
        // of the same vintage into one count.
        query.append(" IS NOT NULL AND ");
        query.append(UserVintageDao.Properties.User_id.columnName);
        query.append(" = ").append(CoreApplication.getUserId());

        long total = DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, query.toString(), null);
        return (int)total;
    }

    /**
     * Returns only SQL text; nothing runs here. filters and searchQuery must be SQL condition text
     * written against the aliases declared below (UV, V, W, W2, R, C, and so on). filters is
     * applied twice: inside the LATEST subquery and in the outer WHERE. searchQuery goes only to
     * the outer WHERE. isCellar decides whether the single-grape inner join is added. resources
     * supplies the localized section labels.
     */
    public static String buildVintageQuery(Resources resources, SortOrder order, String filters, String searchQuery, long user_id, boolean isCellar) {
        StringBuilder sb = new StringBuilder();
        // Joins the two conditions with AND only when both are non-empty. For example, "W.NAME
        // LIKE '%x%'" with "V.YEAR = 2015" gives "W.NAME LIKE '%x%' AND V.YEAR = 2015". If either
        // is empty, the other is used unchanged.
        String query = searchQuery + (TextUtils.isEmpty(searchQuery) || TextUtils.isEmpty(filters) ? "" : " AND ") + filters;

        // These aliases are referenced by the CASE expressions, the sort sections and callers'
        // filter text, so renaming one means updating all of them.
        String JOIN_VINTAGE                     = " LEFT JOIN VINTAGE V ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName;
        String JOIN_WINE                        = " LEFT JOIN WINE W ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName;
        String JOIN_WINERY                      = " LEFT JOIN WINERY W2 ON W2." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName;
        String JOIN_REGION                      = " LEFT JOIN REGION R ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName;
        String JOIN_CORRECTIONS                 = " LEFT JOIN CORRECTIONS C ON C."+ CorrectionsDao.Properties.UserVintageId.columnName+" = UV."+ UserVintageDao.Properties.Local_id.columnName;
        // Grape corrections are matched to the corrections row through its user-vintage id, not
        // through a corrections id.
        String JOIN_GRAPE_TO_CORRECTIONS        = " LEFT JOIN GRAPE_TO_CORRECTIONS GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = C." + CorrectionsDao.Properties.UserVintageId.columnName;

        // Vintage and wine statistics rows share the id of the vintage or wine they describe; the
        // market price and median rows are reached through PRICE_AVAILABILITY.
        String JOIN_VINTAGE_STATISTICS          = " LEFT JOIN VINTAGE_STATISTICS VS ON VS." + VintageStatisticsDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Id.columnName;
        String JOIN_WINE_STATISTICS             = " LEFT JOIN WINE_STATISTICS WS ON WS." + WineStatisticsDao.Properties.Id.columnName + " = W." + WineDao.Properties.Id.columnName;
        String JOIN_PRICE_AVAILABILITY          = " LEFT JOIN PRICE_AVAILABILITY PA ON PA." + PriceAvailabilityDao.Properties.VintageId.columnName + " = V." + VintageDao.Properties.Id.columnName;
        String JOIN_MARKET_PRICE                = " LEFT JOIN MARKET_PRICE MP ON MP." + MarketPriceDao.Properties.Id.columnName + " = PA." + PriceAvailabilityDao.Properties.Market_price_id.columnName;
        String JOIN_MEDIAN                      = " LEFT JOIN MEDIAN M ON M." + MedianDao.Properties.Id.columnName + " = PA." + PriceAvailabilityDao.Properties.Median_id.columnName;

        String JOIN_REVIEW                      = " LEFT JOIN REVIEW R2 ON R2." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName;
        String JOIN_USER                        = " LEFT JOIN USER U ON U." + UserDao.Properties.Id.columnName + " = R2." + ReviewDao.Properties.UserId.columnName;

        // Food and grape links are one-to-many, so these joins can multiply rows. The final GROUP
        // BY on UV's local id folds them back to one row per user vintage.
        String JOIN_FOOD_TO_WINE                = " LEFT JOIN FOOD_TO_WINE FTW ON W." + WineDao.Properties.Id.columnName + " = FTW." + FoodToWineDao.Properties.WineId.columnName;
        String JOIN_GRAPE_TO_WINE               = " LEFT JOIN GRAPE_TO_WINE GTW ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName;
        // Outside the cellar only wines with a single grape are kept
        String JOIN_GRAPE_TO_WINE_SINGLE        = isCellar ? "" : " INNER JOIN (SELECT " + GrapeToWineDao.Properties.WineId.columnName + " FROM " + "GRAPE_TO_WINE" + " as GTWINNERJOINPARENTHESIS GROUP BY " + GrapeToWineDao.Properties.WineId.columnName + " HAVING COUNT("+ GrapeToWineDao.Properties.WineId.columnName +") = 1) as GTWINNERJOIN on GTW." + GrapeToWineDao.Properties.WineId.columnName + " = GTWINNERJOIN." + GrapeToWineDao.Properties.WineId.columnName;

        // P is the price the user recorded on this row. P2 is the place of that price, while PL
        // below is the scan location; both use the PLACE table under separate aliases.
        String JOIN_PRICES                      = " LEFT JOIN PRICE P ON UV."+UserVintageDao.Properties.Price_id.columnName+" = P."+ PriceDao.Properties.Id.columnName;

        String JOIN_PLACE                       = " LEFT JOIN PLACE P2 ON P2." + PlaceDao.Properties.Local_id.columnName + " = P." + PriceDao.Properties.LocationId.columnName;
        String JOIN_LABEL_SCANS                 = " LEFT JOIN LABEL_SCAN LS ON LS."+LabelScanDao.Properties.Local_id.columnName+" = UV."+UserVintageDao.Properties.Local_label_id.columnName;
        String JOIN_SCAN_LOCATION               = " LEFT JOIN PLACE PL ON PL."+ PlaceDao.Properties.Local_id.columnName+" = UV."+UserVintageDao.Properties.Scan_location_id.columnName;
        String JOIN_DRINKING_WINDOW             = " LEFT JOIN DRINKING_WINDOW D ON D."+DrinkingWindowDao.Properties.Id.columnName+" = UV."+UserVintageDao.Properties.Drinking_window_id.columnName;

        // Light winery rows are matched by the wine's id, not by a winery id.
        String JOIN_LIGHT_WINERY                = " LEFT JOIN LIGHT_WINERY LW ON LW." + LightWineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Id.columnName;

        // Activity is matched by the user vintage's server Id, and its statistics by the
        // activity's Id.
        String JOIN_ACTIVITY                    = " LEFT JOIN ACTIVITY A ON A." + ActivityDao.Properties.Object_id.columnName + " = UV." + UserVintageDao.Properties.Id.columnName;
        String JOIN_ACTIVITY_STATISTICS         = " LEFT JOIN ACTIVITY_STATISTICS ACS ON ACS." + ActivityStatisticsDao.Properties.Id.columnName + " = A." + ActivityDao.Properties.Id.columnName;

        // Order matters: each ON clause uses aliases introduced earlier (MP and M need PA, U needs
        // R2, P2 needs P, ACS needs A). The single-grape join must follow JOIN_GRAPE_TO_WINE
        // because it compares GTW. Being an INNER JOIN, it also drops rows whose wine has no grape
        // rows or no wine at all, since GTW's wine id is then NULL.
        String JOINS = JOIN_VINTAGE + JOIN_WINE + JOIN_WINERY + JOIN_REGION + JOIN_CORRECTIONS + JOIN_GRAPE_TO_CORRECTIONS
                + JOIN_VINTAGE_STATISTICS + JOIN_WINE_STATISTICS + JOIN_PRICE_AVAILABILITY + JOIN_MARKET_PRICE + JOIN_MEDIAN
                + JOIN_REVIEW + JOIN_USER
                + JOIN_FOOD_TO_WINE + JOIN_GRAPE_TO_WINE + JOIN_GRAPE_TO_WINE_SINGLE
                + JOIN_PRICES
                + JOIN_PLACE + JOIN_LABEL_SCANS + JOIN_SCAN_LOCATION + JOIN_DRINKING_WINDOW
                + JOIN_LIGHT_WINERY
                + JOIN_ACTIVITY + JOIN_ACTIVITY_STATISTICS;

        // The user vintage's local id becomes the result's _id column, and it is also the outer
        // GROUP BY key.
        String _ID_COLUMN                           = aliasColumn("UV."+UserVintageDao.Properties.Local_id.columnName, UserVintageUnified.CustomColumns._id);

        // A non-null corrected year wins over the catalog year: correction 2012 with vintage 2010
        // gives 2012. An empty-string correction is not NULL, so it still wins here, unlike the
        // year section built further down.
        String VINTAGE_YEAR_UNI_COLUMN              = aliasColumn(""
                +"CASE "
                +" WHEN C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS NOT NULL"
                +" THEN C."+CorrectionsDao.Properties.Vintage_year.columnName
                +" ELSE V."+VintageDao.Properties.Year.columnName
                +" END"+"", UserVintageUnified.CustomColumns.VINTAGE_YEAR_UNI
        );

        String WINE_NAME_UNI_COLUMN                 = aliasColumn(""
                +"CASE "
                +" WHEN C."+CorrectionsDao.Properties.Wine_name.columnName+" IS NOT NULL"
                +" THEN C."+CorrectionsDao.Properties.Wine_name.columnName
                +" ELSE W."+WineDao.Properties.Name.columnName
                +" END"+"", UserVintageUnified.CustomColumns.WINE_NAME_UNI
        );

        // Precedence is correction, then light winery, then the catalog winery reached through the
        // wine. Region and country below follow the same three-step order.
        String WINERY_NAME_UNI_COLUMN               = aliasColumn(""
                +"CASE "
                +" WHEN C."+CorrectionsDao.Properties.Winery_name.columnName+" IS NOT NULL"
                +" THEN C."+CorrectionsDao.Properties.Winery_name.columnName
                +" WHEN LW." +LightWineryDao.Properties.Name.columnName+" IS NOT NULL"
                +" THEN LW." +LightWineryDao.Properties.Name.columnName
                +" ELSE W2."+WineryDao.Properties.Name.columnName
                +" END"+"", UserVintageUnified.CustomColumns.WINERY_NAME_UNI
        );

        String REGION_NAME_UNI_COLUMN               = aliasColumn(""
                +"CASE "
                +" WHEN C."+CorrectionsDao.Properties.Region_name.columnName+" IS NOT NULL"
                +" THEN C."+CorrectionsDao.Properties.Region_name.columnName
                +" WHEN LW."+LightWineryDao.Properties.Region.columnName+" IS NOT NULL"
                +" THEN LW."+LightWineryDao.Properties.Region.columnName
                +" ELSE R."+RegionDao.Properties.Name.columnName
                +" END"+"", UserVintageUnified.CustomColumns.REGION_NAME_UNI
        );

        String COUNTRY_CODE_COLUMN                  = aliasColumn(""
                +"CASE "
                +" WHEN C."+CorrectionsDao.Properties.Country.columnName+" IS NOT NULL"
                +" THEN C."+CorrectionsDao.Properties.Country.columnName
                +" WHEN LW."+LightWineryDao.Properties.Country.columnName+" IS NOT NULL"
                +" THEN LW."+LightWineryDao.Properties.Country.columnName
                +" ELSE R."+RegionDao.Properties.Country.columnName
                +" END"+"", UserVintageUnified.CustomColumns.COUNTRY_CODE
        );

        // The raw vintage average is kept alongside the unified one, so callers can tell whether
        // the vintage has its own statistics.
        String VINTAGE_AVG_RATING_COLUMN            = aliasColumn("VS." + VintageStatisticsDao.Properties.Ratings_average.columnName, UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING);

        // When the vintage's statistics status equals BELOW_THRESHOLD, the wine-level average is
        // shown instead. Any other status, including NULL when no statistics row exists, falls to
        // the vintage average, which is then NULL as well.
        String AVG_RATING_UNI_COLUMN                = aliasColumn(""
                +"CASE "
                +" WHEN VS."+VintageStatisticsDao.Properties.Status.columnName+" = '"+StatisticsStatus.BELOW_THRESHOLD+"'"
                +" THEN WS."+WineStatisticsDao.Properties.Ratings_average.columnName
                +" ELSE VS."+VintageStatisticsDao.Properties.Ratings_average.columnName
                +" END"+"", UserVintageUnified.CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI
        );

        // Per-bottle price: a user amount of 60 for 3 bottles gives 20. Without a user amount, the
        // median amount is used. A zero bottle quantity makes SQLite return NULL for the division
        // rather than fail.
        String PRICE_AMOUNT_UNI_COLUMN              = aliasColumn(""
                +"CASE "
                +" WHEN P."+PriceDao.Properties.Amount.columnName+" IS NOT NULL"
                +" THEN P."+PriceDao.Properties.Amount.columnName+" / "+"P."+PriceDao.Properties.Bottle_quantity.columnName
                +" ELSE M."+MedianDao.Properties.Amount.columnName
                +" END"+"", UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI
        );

        // Filled by the switch with an SQL expression whose value becomes each row's SECTION
        // label. Every branch assigns it, so the initial empty string is never used.
        String SORT_COLUMN              = "";

        // Read once and embedded as a literal, so the drinking-window sections reflect the year in
        // which the query text was built.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // The section expression depends on the position of the sort order
        switch (order.ordinal()) {
            // Ordinal 0 gives every row a NULL section. Ordinals 6 and anything above 7 fall to
            // the default drinking-window branch.
            case 0:
                SORT_COLUMN = "NULL";
                break;

            case 1:
            case 2:
                // Thresholds start at 100, 500 and 1000 and are replaced only when a stored price
                // range exists.
                PriceRange condition = FilterBuilder.getStoredPriceRange(false);
                int lowPrice = 100, midToHigh = 500, highPrice = 1000;
                if (condition != null) {
                    // An exception leaves every threshold assigned before it in place. If defaults
                    // is null, all three keep their starting values; if only price_range is null,
                    // the low and middle bounds come from the stored range and the high bound
                    // stays 1000.
                    try {
                        Range defaults = condition.defaults;
                        lowPrice = (int) defaults.minimum;
                        // The casts truncate fractions, so a stored minimum of 99.9 becomes 99.
                        midToHigh = (int) defaults.maximum;
                        highPrice = (int) condition.price_range.maximum;
                    }
                    catch (Exception e) {

                    }
                }

                // The user's per-bottle price is tested first; when P.AMOUNT is NULL, the
                // comparisons yield NULL and evaluation moves on to the median. With the starting
                // thresholds, 60 for 3 bottles (20) gives '< 100', and no user price with a median
                // of 700 gives '< 1000'. With neither, the localized "without verified price"
                // label is used. The labels double as section titles.
                SORT_COLUMN = ""
                        + "CASE WHEN P.AMOUNT / P.BOTTLE_QUANTITY < "+lowPrice+ " THEN '< "+lowPrice+"'"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY < "+midToHigh+ " THEN '< "+midToHigh+"'"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY < "+highPrice+ " THEN '< "+highPrice+"'"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY >= " +highPrice+" THEN '>= " +highPrice+"'"
                        + " WHEN M.AMOUNT < "+lowPrice+ " THEN '< "+lowPrice+"' "
                        + " WHEN M.AMOUNT < "+midToHigh+ " THEN '< "+midToHigh+"' "
                        + " WHEN M.AMOUNT < "+highPrice+ " THEN '< "+highPrice+"' "
                        + " WHEN M.AMOUNT >= " +highPrice+" THEN '>= " +highPrice+"' "
                        + " ELSE "+ DatabaseUtils.sqlEscapeString(resources.getString(R.string.without_verified_price_section))+" END"+"";
                break;

            case 3:
                // A NULL or zero vintage average gets the localized "without average rating"
                // label; otherwise CAST truncates, so 3.8 lands in section 3.
                SORT_COLUMN = new StringBuilder("CASE WHEN VS.").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" IS NULL OR VS.").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" IS 0 THEN ")
                        .append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.without_average_rating)))
                        .append(" ELSE cast(VS.").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" AS int) END").toString();
                break;

            case 4:
                // Same bucketing as above, applied to the user's own review rating instead of the
                // vintage average.
                SORT_COLUMN = new StringBuilder("CASE WHEN R2.").append(ReviewDao.Properties.Rating.columnName).append(" IS NULL OR R2.").append(ReviewDao.Properties.Rating.columnName).append(" IS 0 THEN ")
                        .append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.without_rating)))
                        .append(" ELSE cast(R2.").append(ReviewDao.Properties.Rating.columnName).append(" AS int) END").toString();
                break;

            // Unlike WINERY_NAME_UNI, empty strings are skipped here as well as NULLs, and the
            // wine name is the last fallback. SUBSTR takes one character, so "Abc" gives "A"; the
            // comparison keeps case, so "a" and "A" make separate sections.
            case 5:
                // First letter of the winery name
                SORT_COLUMN = ""
                        + "SUBSTR( CASE WHEN C.WINERY_NAME IS NOT NULL AND C.WINERY_NAME IS NOT '' THEN C.WINERY_NAME"
                        + " WHEN LW.NAME IS NOT NULL AND LW.NAME IS NOT '' THEN LW.NAME"
                        + " WHEN W2.NAME IS NOT NULL AND W2.NAME IS NOT '' THEN W2.NAME"
                        + " ELSE W."+WineDao.Properties.Name.columnName
                        + " END, 1, 1)";
                break;

            // A non-empty corrected year wins. An empty corrected year gives '' when the wine's
            // vintage type is NULL, and the localized "unspecified" label when it is 0, even if
            // the catalog year is set. Any other vintage type passes to the catalog year checks,
            // which follow the same pattern. For example, correction '' with vintage type 0 gives
            // "unspecified", while no correction with catalog year 2010 gives 2010.
            case 7:
                SORT_COLUMN = ""
                        + "CASE "
                        + " WHEN (C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS NOT NULL"
                        + " AND C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS NOT '')"
                        + " THEN C."+CorrectionsDao.Properties.Vintage_year.columnName
                        + " WHEN ((C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS NOT NULL"
                        + " AND C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS '')"
                        + " AND (W."+WineDao.Properties.Vintage_type.columnName+" IS NULL))"
                        + " THEN ''"
                        + " WHEN ((C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS NOT NULL"
                        + " AND C."+CorrectionsDao.Properties.Vintage_year.columnName+" IS '')"
                        + " AND (W."+WineDao.Properties.Vintage_type.columnName+" = 0))"
                        + " THEN "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.unspecified))
                        + " WHEN (V."+VintageDao.Properties.Year.columnName + " IS NOT NULL"
                        + " AND V."+VintageDao.Properties.Year.columnName + " IS NOT '')"
                        + " THEN V."+VintageDao.Properties.Year.columnName
                        + " WHEN ((V."+VintageDao.Properties.Year.columnName+" IS NULL OR V."+VintageDao.Properties.Year.columnName+" IS '')"
                        + " AND (W."+WineDao.Properties.Vintage_type.columnName+" IS NULL))"
                        + " THEN ''"
                        + " WHEN ((V."+VintageDao.Properties.Year.columnName+" IS NULL OR V."+VintageDao.Properties.Year.columnName+" IS '')"
                        + " AND (W."+WineDao.Properties.Vintage_type.columnName+" = 0))"
                        + " THEN "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.unspecified))
                        + " ELSE V."+VintageDao.Properties.Year.columnName
                        + " END"+"";
                break;

            // With Y the current year: a window starting before Y and ending in Y or Y+1 is "drink
            // now"; any other window covering Y is "within window"; a start after Y is "too
            // early"; an end before Y is "too late". Rows without a drinking window, where both
            // years are NULL, get "unknown". For example, Y-3 to Y+1 is drink now, Y to Y+5 is
            // within, and Y+2 onward is too early.
            default:
                // Drinking window relative to the current year
                SORT_COLUMN = ""
                        + "CASE WHEN D."+DrinkingWindowDao.Properties.Start_year.columnName+" < "+year+" AND D."+DrinkingWindowDao.Properties.End_year.columnName+" <= "+(year + 1)+" AND D."+DrinkingWindowDao.Properties.End_year.columnName+" >= "+year
                        + " THEN "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.drink_now_section))
                        + " WHEN D."+DrinkingWindowDao.Properties.Start_year.columnName+" <= "+year+" AND D."+DrinkingWindowDao.Properties.End_year.columnName+" >= "+year
                        + " THEN "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.within_drinking_window_section))
                        + " WHEN D."+DrinkingWindowDao.Properties.Start_year.columnName+" > "+year
                        + " THEN "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.too_early_section))
                        + " WHEN D."+DrinkingWindowDao.Properties.End_year.columnName+" < "+year
                        + " THEN "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.too_late_section))
                        + " ELSE "+DatabaseUtils.sqlEscapeString(resources.getString(R.string.unknown_section))
                        + " END";
                break;
        }

        // The section expression is the second select column, right after _id.
        String SECTION_COLUMN       = aliasColumn(SORT_COLUMN, UserVintageUnified.CustomColumns.SECTION);

        /* Action can be
        the situation in which the object was scanned
        a review has been associated with the object.
        the object has been added to the wishlist
        a bottle has been added to the cellar
        Reference values are compared in millisecs */

        final int RANGE = 60000;

        // RANGE is one minute. The first event recorded within a minute of creation names the
        // action, checked in the order scan, review, wishlist, cellar. Creating a row at t and
        // wishlisting it at t+30 s gives WAS_WISHLISTED unless it was also scanned within that
        // minute. A NULL timestamp makes its difference NULL, so that branch is skipped.
        // Differences of zero or less also match.
        String ACTION_COLUMN        = aliasColumn(""
                +"CASE "
                +" WHEN (UV."+UserVintageDao.Properties.Scanned_at.columnName+" - UV."+UserVintageDao.Properties.Created_at.columnName+") <= "+RANGE
                +" THEN '"+ UserVintageUnified.ActionType.WAS_SCANNED +"'"
                + " WHEN (R2."+ReviewDao.Properties.Created_at.columnName+" - UV."+UserVintageDao.Properties.Created_at.columnName+") <= "+RANGE
                + " THEN '"+UserVintageUnified.ActionType.WAS_RATED+"'"
                + " WHEN (UV."+UserVintageDao.Properties.Wishlisted_at.columnName+" - UV."+UserVintageDao.Properties.Created_at.columnName+") <= "+RANGE
                + " THEN '"+UserVintageUnified.ActionType.WAS_WISHLISTED+"'"
                + " WHEN (UV."+UserVintageDao.Properties.Cellared_at.columnName+" - UV."+UserVintageDao.Properties.Created_at.columnName+") <= "+RANGE
                + " THEN '"+UserVintageUnified.ActionType.WAS_ADDED_CELLAR+"'"
                + " ELSE '"+UserVintageUnified.ActionType.WAS_ADDED+"' END"+"", UserVintageUnified.CustomColumns.ACTION);

        // sb is still empty at this point, so the select list is built into it from scratch.
        StringBuilder queryBuilder = sb;
        // Every fragment appended here ends with a comma, so the list must keep ending with the
        // comma-free " UV.*" further down.
        queryBuilder.append(_ID_COLUMN);
        queryBuilder.append(SECTION_COLUMN);
        queryBuilder.append(VINTAGE_YEAR_UNI_COLUMN);
        queryBuilder.append(WINE_NAME_UNI_COLUMN);
        queryBuilder.append(WINERY_NAME_UNI_COLUMN);
        queryBuilder.append(REGION_NAME_UNI_COLUMN);
        queryBuilder.append(COUNTRY_CODE_COLUMN);
        queryBuilder.append(VINTAGE_AVG_RATING_COLUMN);
        queryBuilder.append(AVG_RATING_UNI_COLUMN);
        // Median, market price and availability currency come through PRICE_AVAILABILITY; they are
        // NULL when the vintage has no availability row.
        queryBuilder.append(aliasColumn("M." + MedianDao.Properties.Amount.columnName, UserVintageUnified.CustomColumns.MEDIAN_AMOUNT));
        queryBuilder.append(aliasColumn("M." + MedianDao.Properties.Type.columnName, UserVintageUnified.CustomColumns.MEDIAN_TYPE));

        queryBuilder.append(aliasColumn("MP." + MarketPriceDao.Properties.Id.columnName, UserVintageUnified.CustomColumns.MARKET_PRICE_ID));
        queryBuilder.append(aliasColumn("MP." + MarketPriceDao.Properties.Amount.columnName, UserVintageUnified.CustomColumns.MARKET_PRICE_AMOUNT));
        queryBuilder.append(aliasColumn("MP." + MarketPriceDao.Properties.Type.columnName, UserVintageUnified.CustomColumns.MARKET_PRICE_TYPE));

        queryBuilder.append(aliasColumn("PA." + PriceAvailabilityDao.Properties.Currency.columnName, UserVintageUnified.CustomColumns.CURRENCY));
        // Review columns come from the review linked by this row's review_id; R2's local id is
        // exposed separately from its server id.
        queryBuilder.append(aliasColumn("R2." + ReviewDao.Properties.Id.columnName, UserVintageUnified.CustomColumns._REVIEW_ID));
        queryBuilder.append(aliasColumn("R2." + ReviewDao.Properties.Local_id.columnName, UserVintageUnified.CustomColumns.LOCAL_REVIEW_ID));
        queryBuilder.append(aliasColumn("R2." + ReviewDao.Properties.Note.columnName, UserVintageUnified.CustomColumns.REVIEW_NOTE));
        queryBuilder.append(aliasColumn("R2." + ReviewDao.Properties.Created_at.columnName, UserVintageUnified.CustomColumns.REVIEW_DATE));
        queryBuilder.append(aliasColumn("R2." + ReviewDao.Properties.Rating.columnName, UserVintageUnified.CustomColumns.REVIEW_RATING));
        queryBuilder.append(aliasColumn("R2." + ReviewDao.Properties.ActivityId.columnName, UserVintageUnified.CustomColumns.REVIEW_ACTIVITY_ID));
        queryBuilder.append(aliasColumn("ACS." + ActivityStatisticsDao.Properties.Comments_count.columnName, UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT));
        queryBuilder.append(aliasColumn("ACS." + ActivityStatisticsDao.Properties.Likes_count.columnName, UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT));
        queryBuilder.append(aliasColumn("U." + UserDao.Properties.Image_id.columnName, UserVintageUnified.CustomColumns.USER_IMAGE));
        queryBuilder.append(aliasColumn("U." + UserDao.Properties.Is_featured.columnName, UserVintageUnified.CustomColumns.FEATURED));

        queryBuilder.append(aliasColumn("PL." + PlaceDao.Properties.Name.columnName, UserVintageUnified.CustomColumns.PLACE_NAME));

        queryBuilder.append(aliasColumn("P." + PriceDao.Properties.Amount.columnName, UserVintageUnified.CustomColumns.PRICE_AMOUNT));
        queryBuilder.append(aliasColumn("P." + PriceDao.Properties.Bottle_quantity.columnName, UserVintageUnified.CustomColumns.PRICE_BOTTLE_QUANTITY));
        queryBuilder.append(aliasColumn("P." + PriceDao.Properties.Currency.columnName, UserVintageUnified.CustomColumns.PRICE_CURRENCY));
        queryBuilder.append(aliasColumn("P2." + PlaceDao.Properties.Name.columnName, UserVintageUnified.CustomColumns.PRICE_PLACE_NAME));

        queryBuilder.append(aliasColumn("VS." + VintageStatisticsDao.Properties.Ratings_count.columnName, UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_RATING_COUNT));
        queryBuilder.append(ACTION_COLUMN);

        // A label-scan image takes precedence over the catalog vintage image.
        queryBuilder.append((aliasColumn(""
                        +"CASE "
                        +" WHEN LS."+LabelScanDao.Properties.Image_id.columnName+" IS NOT NULL"
                        +" THEN LS."+LabelScanDao.Properties.Image_id.columnName
                        +" ELSE V."+VintageDao.Properties.Image_id.columnName
                        +" END"+"", UserVintageUnified.CustomColumns.IMAGE
                )
        ));

        queryBuilder.append(aliasColumn("D." + DrinkingWindowDao.Properties.Start_year.columnName, UserVintageUnified.CustomColumns.DRINKING_WINDOW_START_YEAR));
        queryBuilder.append(aliasColumn("D." + DrinkingWindowDao.Properties.End_year.columnName, UserVintageUnified.CustomColumns.DRINKING_WINDOW_END_YEAR));

        queryBuilder.append(aliasColumn("LS." + LabelScanDao.Properties.Match_status.columnName, UserVintageUnified.CustomColumns.MATCH_STATUS));
        queryBuilder.append(aliasColumn("LS." + LabelScanDao.Properties.Upload_status.columnName, UserVintageUnified.CustomColumns.UPLOAD_STATUS));

        queryBuilder.append(PRICE_AMOUNT_UNI_COLUMN);
        queryBuilder.append(aliasColumn("W." + WineDao.Properties.Vintage_type.columnName, UserVintageUnified.CustomColumns.VINTAGE_TYPE));
        // Closes the select list without a trailing comma and adds every USER_VINTAGE column under
        // its own name after the aliases.
        queryBuilder.append(" UV.*");
        // The same select list is reused for both the outer query and the LATEST subquery, so each
        // alias appears in both.
        String query2 = queryBuilder.toString();

        final CoreApplication coreApplication = CoreApplication.instance;

        // The outer query repeats all joins and left-joins LATEST, which groups the user's
        // filtered rows per vintage and adds the highest review id and highest server id per
        // vintage. Because LATEST is a LEFT JOIN, it does not remove outer rows; the outer WHERE
        // on user_id plus the combined conditions does. The outer GROUP BY on local id returns one
        // row per user vintage.
        String filteredQuery = "SELECT" + query2 + " FROM " + "USER_VINTAGE" + " UV";


        //if filters are applied the latest user vintage with vintage_id = n is taken
        String finalQuery = filteredQuery +
                JOINS +
                " LEFT JOIN " +
                "(SELECT UV." + UserVintageDao.Properties.Vintage_id.columnName + " AS VINTAGE_ID, MAX(UV." + UserVintageDao.Properties.Review_id.columnName + ") as latest_review_id, MAX(UV." + UserVintageDao.Properties.Id.columnName + ") as latest_user_vintage, " +
                query2 + " FROM  " +
                "USER_VINTAGE" + " AS UV" +
                JOINS +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + user_id  + ((TextUtils.isEmpty(filters))?"":" AND " + filters) + " GROUP BY UV." + UserVintageDao.Properties.Vintage_id.columnName + ")" +
                " as LATEST on " +
                "UV." + UserVintageDao.Properties.Vintage_id.columnName + " = LATEST.VINTAGE_ID " +
                "WHERE " +
                "UV." + UserVintageDao.Properties.User_id.columnName + " = " + user_id  +
                ((TextUtils.isEmpty(query))?"":" AND " + query) +
                " GROUP BY " +
                "UV." + UserVintageDao.Properties.Local_id.columnName
                ;

        // Callers run this text themselves; row order is not set here by any ORDER BY.
        return finalQuery;
    }

    /**
     * Returns at most 50 of the current user's scanned rows, newest created first.
     */
    public static List<UserVintage> getRecentUserVintages() {
        QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
        WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
        WhereCondition[] moreConditions = {UserVintageDao.Properties.Scanned_at.isNotNull()};
        // greenDAO ANDs the condition from WineFactsHelper.forCurrentUser with Scanned_at IS NOT
        // NULL.
        qb.where(userCondition, moreConditions);
        qb.orderDesc(UserVintageDao.Properties.Created_at);
        qb.limit(50);
        return qb.list();
    }

    /**
     * Returns the current user's rows that have a vintage id and a review rated 4 or higher, most
     * recent review first. The WHERE on R's rating drops rows without a review, so the LEFT JOIN
     * acts as an inner join here.
     */
    public static List<UserVintage> getHighlyRatedUserVintages() {
        String sql1 = " LEFT JOIN REVIEW R ON R." + ReviewDao.Properties.Local_id.columnName + " = T." + UserVintageDao.Properties.Review_id.columnName;
        String sql2 = " WHERE R." + ReviewDao.Properties.Rating.columnName + " >= 4 AND T." + UserVintageDao.Properties.Vintage_id.columnName + " IS NOT NULL  AND T." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId();
        String sql3 = " ORDER BY R." + ReviewDao.Properties.Created_at.columnName + " DESC ";

        // greenDAO's queryRaw appends this text after its own select from USER_VINTAGE aliased as
        // T, which is why the clauses use T.
        return DatabaseHelper.getUserVintageDao2().queryRaw(sql1 + sql2 + sql3);
    }
}
