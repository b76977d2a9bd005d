/*
 * Builds and runs raw SQLite statistics queries over the current user's saved vintages. Each query
 * is limited to either the cellar collection or the wishlist, and returns one WineListItem per
 * country, food pairing, grape, place, wine type or wine style. Each load method builds a DISTINCT
 * or UNION subquery keyed by vintage id, appends the source's marker column through
 * reviewIdColumn, and filters on it with ratedWineWhereClause or ratedWineAndClause, so those
 * three methods must agree on the column for each source. For the collection source, a second
 * query over the same subquery first sums bottle counts per group into a map, and the main loop
 * attaches those totals to matching items as cellarCount. Any other source ends in an
 * IllegalArgumentException, and every main query returns its groups ordered by vintage count,
 * largest first.
 */
package app.collection;

import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;


import com.soltator.CoreApplication;
import com.soltator.database.R;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import converters.WineTypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.collection.WineListItem;

import app.core.DatabaseHelper;

import util.SqlBuilder;

import app.search.filters.WineListSource;

/**
 * Specialises the inherited statistics query for the user's own lists; within this class, the
 * inherited resources supply only the localized wine type labels.
 */
public final class CollectionStatsQuery extends WineStatsQuery {
    public WineTypeConverter converter = new WineTypeConverter();

    /**
     * Hands both values to WineStatsQuery; the load methods below branch on the inherited
     * wineSource and read labels from the inherited resources.
     */
    public CollectionStatsQuery(WineListSource source, Resources resources) {
        super(source, resources);
    }

    /**
     * Returns a fragment that starts with a comma, so it can be appended directly after the last
     * column of a subquery's SELECT list: the UV cellar count column for the collection, or the UV
     * wishlisted-at column for the wishlist. That extra column is what the outer filter and the
     * cellar SUM read. Because it takes part in DISTINCT, rows that differ only in this value stay
     * separate. Note that this method tests its argument, not the wineSource field.
     */
    @Override
    public final String reviewIdColumn(WineListSource type) {
        WineListSource wineListSource = WineListSource.MYCOLLECTION_WINES;
        WineListSource wineListSource2 = WineListSource.WISHLISTED_WINES;
        // The nested conditional yields an empty string for any other source, but that value never
        // escapes because the check below throws first.
        String name = type == wineListSource ? SqlBuilder.newBuilder(", UV.").append(UserVintageDao.Properties.Cellar_count.columnName).toString() : type == wineListSource2 ? SqlBuilder.newBuilder(", UV.").append(UserVintageDao.Properties.Wishlisted_at.columnName).toString() : "";
        if (type == wineListSource || type == wineListSource2) {
            return name;
        }
        throw new IllegalArgumentException("Type must be MY_COLLECTION");
    }

    /**
     * Used when the subquery is the whole FROM clause and has no WHERE yet. It filters on the
     * column that reviewIdColumn added to the subquery, so both methods must name the same
     * column for each source.
     */
    @Override
    public final String ratedWineWhereClause() {
        // For the collection this yields " WHERE " plus the cellar count column plus " <> 0",
        // which drops vintages holding no bottles. For the wishlist it yields an IS NOT NULL test
        // that drops rows without a wishlisted-at value.
        String name = "";
        if (wineSource == WineListSource.MYCOLLECTION_WINES) {
            name = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" WHERE "), UserVintageDao.Properties.Cellar_count.columnName, " <> 0");
        } else if (wineSource == WineListSource.WISHLISTED_WINES) {
            name = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" WHERE "), UserVintageDao.Properties.Wishlisted_at.columnName, " IS NOT NULL");
        }
        // The empty default is never returned: a source that matched neither branch above falls
        // through to the throw.
        if (wineSource == WineListSource.MYCOLLECTION_WINES || wineSource == WineListSource.WISHLISTED_WINES) {
            return name;
        }
        throw new IllegalArgumentException("Type must be MY_COLLECTION");
    }

    /**
     * Same filter as ratedWineWhereClause but prefixed with AND, for outer queries that already
     * contain a WHERE; loadCountries appends it after its COUNTRY IS NOT NULL test. The leading
     * space keeps it from fusing with the preceding SQL text.
     */
    @Override
    public final String ratedWineAndClause() {
        String name = "";
        if (wineSource == WineListSource.MYCOLLECTION_WINES) {
            name = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" AND "), UserVintageDao.Properties.Cellar_count.columnName, " <> 0");
        } else if (wineSource == WineListSource.WISHLISTED_WINES) {
            name = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" AND "), UserVintageDao.Properties.Wishlisted_at.columnName, " IS NOT NULL");
        }
        if (wineSource == WineListSource.MYCOLLECTION_WINES || wineSource == WineListSource.WISHLISTED_WINES) {
            return name;
        }
        throw new IllegalArgumentException("Type must be MY_COLLECTION");
    }

    /**
     * Counts distinct vintages per country code and turns each code into an English country name.
     * Three UNION branches find a country through corrections or the wine's region, through the
     * winery's region, or through LIGHT_WINERY. Each branch is limited to the current user, whose
     * id is concatenated into the SQL text.
     */
    @Override
    public final ArrayList<WineListItem> loadCountries() {
        ArrayList<WineListItem> countries = new ArrayList();
        HashMap<String, Integer> countryToUserVintageCount = new HashMap();
        // First branch: the country comes from the user's correction when one with a non-empty
        // country exists for this user vintage, and otherwise from the wine's own region. Both
        // joins are LEFT, so a vintage with neither still yields a row, with a NULL country. The
        // IFNULL result is aliased COUNTRY, and in a UNION the first branch's column names label
        // the whole result.
        String subQuery = (" ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", IFNULL( C." + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName + ") AS COUNTRY " + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V ") + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName + " JOIN " + "WINE" + " W ";
        subQuery = subQuery + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName + " LEFT JOIN " + "REGION" + " R ";
        subQuery = subQuery + " ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName + " LEFT JOIN " + "CORRECTIONS" + " C ";
        subQuery = subQuery + " ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName + " AND C." + CorrectionsDao.Properties.Country.columnName + " != " + "''" + "  WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " UNION " + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", R." + RegionDao.Properties.Country.columnName + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V ";
        subQuery = subQuery + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName + " JOIN " + "WINE" + " W ";
        // Second branch: for wines whose own Region_id equals '' while their winery has a
        // non-empty region id, the country is taken from the winery's region instead.
        subQuery = subQuery + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName + " JOIN " + "WINERY" + " WR ";
        subQuery = subQuery + " ON WR." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName + " LEFT JOIN " + "REGION" + " R ";
        subQuery = subQuery + " ON R." + RegionDao.Properties.Id.columnName + " = WR." + WineryDao.Properties.Region_id.columnName + " WHERE W." + WineDao.Properties.Region_id.columnName + " == " + "''" + "  AND WR." + WineryDao.Properties.Region_id.columnName + " != " + "''" + "  AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " UNION " + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", LW." + LightWineryDao.Properties.Country.columnName + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V ";
        // Third branch: vintages whose Wine_id matches a LIGHT_WINERY Id take that row's country;
        // this path joins through VINTAGE only, without WINE.
        subQuery = subQuery + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName + " JOIN " + "LIGHT_WINERY" + " LW ";
        subQuery = subQuery + " ON LW." + LightWineryDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " ) ";
        // Rows with a NULL country are dropped here, and the source filter is appended with AND
        // because WHERE is already present. For example, a collection holding three French
        // vintages and one Italian vintage, all with bottles, gives France with 3 and then Italy
        // with 1. COUNT(DISTINCT) counts a vintage once per country even if two branches reach it.
        String query = android.support.v4.media.ViewHelper.builderOf("SELECT COUNTRY , COUNT(distinct  VINTAGE_ID) AS count FROM ", subQuery, " WHERE COUNTRY IS NOT NULL") + ratedWineAndClause() + " GROUP BY COUNTRY  ORDER BY count DESC";
        // Only the collection tracks bottles in the cellar
        if (this.wineSource == WineListSource.MYCOLLECTION_WINES) {
            // The totals select and group by RegionDao's country column name, and the reads below
            // look the column up by that same name, so it has to equal the subquery's COUNTRY
            // alias. SUM adds each row's cellar count: French vintages holding 3 and 2 bottles
            // give a cellar total of 5, while the main query counts them as 2.
            String cellarQuery = SqlBuilder.newBuilder("SELECT ").append(RegionDao.Properties.Country.columnName).append(", SUM( ").append(UserVintageDao.Properties.Cellar_count.columnName).append(") AS count FROM ").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY ").append(RegionDao.Properties.Country.columnName).toString();
            // Runs before the main query so the map is complete when the items are built.
            Cursor tempCursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (tempCursor != null) {
                while (tempCursor.moveToNext()) {
                    countryToUserVintageCount.put(tempCursor.getString(tempCursor.getColumnIndex(RegionDao.Properties.Country.columnName)), tempCursor.getInt(tempCursor.getColumnIndex("count")));
                }
                tempCursor.close();
            }
        } else if (this.wineSource != WineListSource.MYCOLLECTION_WINES && this.wineSource != WineListSource.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(query, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WineListItem countryItem = new WineListItem();
                // TextUtils.isEmpty treats both null and the empty string as empty, so rows with
                // an empty country code produce no item even though the SQL kept them.
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName)))) {
                    // A Locale built with an empty language and the stored code as its country
                    // gives that country's English display name, for example "FR" becomes
                    // "France".
                    String countryName = new Locale("", cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName))).getDisplayCountry(Locale.ENGLISH);
                    countryItem.countryName = countryName;
                    countryItem.countryCount = cursor.getInt(cursor.getColumnIndex("count"));
                    String countryCode = cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName));
                    countryItem.countryCode = countryCode;
                    String countryName2 = cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName));
                    // cellarCount is set only when the cellar query produced a total for this
                    // code; for the wishlist the map stays empty, so the field is left untouched.
                    if (countryToUserVintageCount.containsKey(countryName2)) {
                        countryItem.cellarCount = countryToUserVintageCount.get(countryName2);
                    }
                    countries.add(countryItem);
                }
            }
            cursor.close();
        }
        return countries;
    }

    /**
     * Counts distinct vintages per paired food. Every join in the subquery is inner, so only
     * vintages whose wine has at least one FOOD_TO_WINE row appear. A vintage whose wine pairs
     * with three foods contributes to three items.
     */
    @Override
    public final ArrayList<WineListItem> loadFoodPairings() {
        ArrayList<WineListItem> foodPairings = new ArrayList();
        HashMap<Integer, Integer> foodIdToUserVintageCount = new HashMap();
        String subQuery = (" ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", F." + FoodDao.Properties.Id.columnName + ", F." + FoodDao.Properties.Name.columnName + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V ") + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName + " JOIN " + "WINE" + " W ";
        subQuery = (subQuery + " ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName + " JOIN " + "FOOD_TO_WINE" + " FTW ") + " ON W." + WineDao.Properties.Id.columnName + " = FTW." + FoodToWineDao.Properties.WineId.columnName + " JOIN " + "FOOD" + " F ";
        subQuery = ((subQuery + " ON FTW." + FoodToWineDao.Properties.FoodId.columnName + " = F." + FoodDao.Properties.Id.columnName) + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()) + " ) ";
        // Groups by the food name column, while the cellar totals below group by food Id. Each
        // item takes the Id that SQLite reports for its name group and looks up its cellar total
        // by that Id, so foods sharing a name form one item.
        String queryCount = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" SELECT ").append(FoodDao.Properties.Id.columnName).append(", ").append(FoodDao.Properties.Name.columnName).append(", COUNT(DISTINCT ").append(UserVintageDao.Properties.Vintage_id.columnName).append(") AS count FROM").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY "), FoodDao.Properties.Name.columnName, " ORDER BY count DESC");
        // Only the collection tracks bottles in the cellar
        if (this.wineSource == WineListSource.MYCOLLECTION_WINES) {
            // Sums the cellar counts per food Id over the same filtered subquery, so each total
            // covers exactly the vintages counted above.
            String cellarQuery = SqlBuilder.newBuilder("SELECT ").append(FoodDao.Properties.Id.columnName).append(", SUM( ").append(UserVintageDao.Properties.Cellar_count.columnName).append(") AS count FROM ").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY ").append(FoodDao.Properties.Id.columnName).toString();
            Cursor tempCursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (tempCursor != null) {
                while (tempCursor.moveToNext()) {
                    foodIdToUserVintageCount.put(tempCursor.getInt(tempCursor.getColumnIndex(FoodDao.Properties.Id.columnName)), tempCursor.getInt(tempCursor.getColumnIndex("count")));
                }
                tempCursor.close();
            }
        } else if (this.wineSource != WineListSource.MYCOLLECTION_WINES && this.wineSource != WineListSource.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(queryCount, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WineListItem foodItem = new WineListItem();
                // getColumnIndexOrThrow raises IllegalArgumentException if the name or count
                // column is missing from the result, whereas the Id lookup uses getColumnIndex.
                String name = cursor.getString(cursor.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                foodItem.foodName = name;
                foodItem.foodCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                foodItem.foodId = cursor.getInt(cursor.getColumnIndex(FoodDao.Properties.Id.columnName));
                int foodId = foodItem.foodId;
                if (foodIdToUserVintageCount.containsKey(Integer.valueOf(foodId))) {
                    foodItem.cellarCount = foodIdToUserVintageCount.get(Integer.valueOf(foodId));
                }
                foodPairings.add(foodItem);
            }
            cursor.close();
        }
        return foodPairings;
    }

    /**
     * Unfiltered variant: passing true keeps the extra join text out of the wine-grape branch.
     */
    @Override
    public final ArrayList<WineListItem> loadGrapes() {
        return loadGrapesFiltered(true);
    }

    /**
     * Counts distinct vintages per grape, taking grapes from the user's corrections where they
     * exist and from the wine's own grape list otherwise. When isNotFiltered is false, the
     * inherited grapeWineJoin text is spliced in right after the GRAPE_TO_WINE join and before
     * GRAPE is joined, so it must be valid SQL in that position.
     */
    @Override
    public final ArrayList<WineListItem> loadGrapesFiltered(boolean isNotFiltered) {
        ArrayList<WineListItem> grapes = new ArrayList();
        HashMap<Integer, Integer> grapeIdToUserVintageCount = new HashMap();
        // Binds the current user id to the single "?" in the corrections branch. Both rawQuery
        // calls reuse the same subquery and pass these arguments, so the number of placeholders
        // and the number of arguments must stay equal.
        String[] userIdArgs = {String.valueOf(CoreApplication.getUserId())};
        String from_grape_wine_query = isNotFiltered ? "" : grapeWineJoin;
        // The first branch takes the grapes from the user's corrections, matching
        // GRAPE_TO_CORRECTIONS CorrectionsId to the user vintage's Local_id, for the current
        // user's vintages only.
        String subQuery = ("( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", G." + GrapeDao.Properties.Name.columnName + " , G." + GrapeDao.Properties.Id.columnName + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "GRAPE_TO_CORRECTIONS") + " GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName + " JOIN " + "GRAPE" + " G";
        subQuery = (subQuery + " ON G." + GrapeDao.Properties.Id.columnName + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = ?") + " UNION  SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", G." + GrapeDao.Properties.Name.columnName + ", G." + GrapeDao.Properties.Id.columnName + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V";
        subQuery = (subQuery + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName + " JOIN " + "WINE" + " W") + " ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName + " JOIN " + "GRAPE_TO_WINE" + " GTW";
        // Wines whose grapes were corrected by the user are taken from the corrections part only
        subQuery = (((((subQuery + " ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName) + from_grape_wine_query) + " JOIN " + "GRAPE" + " G") + " ON G." + GrapeDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName) + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " AND UV." + UserVintageDao.Properties.Local_id.columnName + " NOT IN") + " ( SELECT " + CorrectionsDao.Properties.UserVintageId.columnName + " FROM " + "CORRECTIONS" + " WHERE GRAPE_ID != '' ) " + " ) ";
        // Groups by grape Id, the same key the cellar totals use, so each item matches its cellar
        // total one to one.
        String queryCount = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" SELECT ").append(GrapeDao.Properties.Id.columnName).append(", ").append(GrapeDao.Properties.Name.columnName).append(", count(distinct  VINTAGE_ID) AS count FROM ").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY "), GrapeDao.Properties.Id.columnName, " ORDER BY count DESC");
        // Only the collection tracks bottles in the cellar
        if (this.wineSource == WineListSource.MYCOLLECTION_WINES) {
            // Selects the grape name alongside the Id, but only the Id and count are read back
            // into the map.
            String cellarQuery = SqlBuilder.newBuilder(" SELECT ").append(GrapeDao.Properties.Name.columnName).append(", ").append(GrapeDao.Properties.Id.columnName).append(", ").append("SUM( ").append(UserVintageDao.Properties.Cellar_count.columnName).append(") AS count FROM ").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY ").append(GrapeDao.Properties.Id.columnName).toString();
            Cursor tempCursor = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, userIdArgs);
            if (tempCursor != null) {
                while (tempCursor.moveToNext()) {
                    grapeIdToUserVintageCount.put(tempCursor.getInt(tempCursor.getColumnIndex(GrapeDao.Properties.Id.columnName)), tempCursor.getInt(tempCursor.getColumnIndex("count")));
                }
                tempCursor.close();
            }
        } else if (this.wineSource != WineListSource.MYCOLLECTION_WINES && this.wineSource != WineListSource.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }
        // Receives userIdArgs as well, because queryCount embeds the same subquery with its
        // placeholder.
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(queryCount, userIdArgs);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WineListItem grapeItem = new WineListItem();
                // The grape name is looked up by FoodDao's Name column name, so that name must
                // equal the GrapeDao Name column selected in the subquery, or
                // getColumnIndexOrThrow throws.
                String name = cursor.getString(cursor.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                grapeItem.grapeName = name;
                grapeItem.grapeCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                grapeItem.grapeId = cursor.getInt(cursor.getColumnIndex(GrapeDao.Properties.Id.columnName));
                if (grapeIdToUserVintageCount.containsKey(Integer.valueOf(grapeItem.grapeId))) {
                    grapeItem.cellarCount = grapeIdToUserVintageCount.get(Integer.valueOf(grapeItem.grapeId));
                }
                grapes.add(grapeItem);
            }
            cursor.close();
        }
        return grapes;
    }

    /**
     * Counts distinct vintages per place. A vintage belongs to a place if it was scanned there or
     * its price entry names that place. Both routes match against the place's Local_id, not its
     * Id.
     */
    @Override
    public final ArrayList<WineListItem> loadPlaces() {
        ArrayList<WineListItem> places = new ArrayList();
        HashMap<Integer, Integer> placeIdToUserVintageCount = new HashMap();
        // The place's Local_id is aliased PLACE_LOCAL_ID so it can be selected and read apart from
        // the place Id. If a vintage was scanned and priced at the same place, both branches yield
        // identical rows, which UNION merges, and COUNT(DISTINCT) would count it once anyway.
        String subQuery = ("( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", L." + PlaceDao.Properties.Id.columnName + ", L." + PlaceDao.Properties.Name.columnName + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID" + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "PLACE" + " L ") + " ON L." + PlaceDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Scan_location_id.columnName + " WHERE UV." + UserVintageDao.Properties.Scan_location_id.columnName + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " UNION " + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", L." + PlaceDao.Properties.Id.columnName + ", L." + PlaceDao.Properties.Name.columnName + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID" + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "PRICE" + " P ";
        subQuery = (((subQuery + " ON P." + PriceDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Price_id.columnName) + " JOIN " + "PLACE" + " L ") + " ON L." + PlaceDao.Properties.Local_id.columnName + " = P." + PriceDao.Properties.LocationId.columnName) + " WHERE P." + PriceDao.Properties.LocationId.columnName + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " )";
        // ID and NAME are written literally here, while the reads use PlaceDao's Id and Name
        // column names, so those must equal ID and NAME. Grouping is by name, so different places
        // sharing a name form one item.
        String queryCount = "SELECT ID, NAME , PLACE_LOCAL_ID, COUNT(DISTINCT  VINTAGE_ID) AS count FROM " + subQuery + ratedWineWhereClause() + " GROUP BY NAME  ORDER BY count DESC";
        // Only the collection tracks bottles in the cellar
        if (this.wineSource == WineListSource.MYCOLLECTION_WINES) {
            // Groups the cellar sums by place Id; the main loop matches them using the Id that
            // SQLite reports for each name group.
            String cellarQuery = SqlBuilder.newBuilder("SELECT ").append(PlaceDao.Properties.Id.columnName).append(", SUM( ").append(UserVintageDao.Properties.Cellar_count.columnName).append(") AS count FROM").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY ").append(PlaceDao.Properties.Id.columnName).toString();
            Cursor c = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (c != null) {
                while (c.moveToNext()) {
                    placeIdToUserVintageCount.put(c.getInt(c.getColumnIndex(PlaceDao.Properties.Id.columnName)), c.getInt(c.getColumnIndex("count")));
                }
                c.close();
            }
        } else if (this.wineSource != WineListSource.MYCOLLECTION_WINES && this.wineSource != WineListSource.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(queryCount, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WineListItem placeItem = new WineListItem();
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PlaceDao.Properties.Name.columnName));
                placeItem.placeName = name;
                // Read as a long, unlike the int Id and count, because it is kept as the item's
                // local place reference.
                placeItem.placeLocalId = cursor.getLong(cursor.getColumnIndexOrThrow("PLACE_LOCAL_ID"));
                placeItem.placeCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                placeItem.source = "offline";
                int placeId = cursor.getInt(cursor.getColumnIndex(PlaceDao.Properties.Id.columnName));
                if (placeIdToUserVintageCount.containsKey(Integer.valueOf(placeId))) {
                    placeItem.cellarCount = placeIdToUserVintageCount.get(Integer.valueOf(placeId));
                }
                places.add(placeItem);
            }
            cursor.close();
        }
        return places;
    }

    /**
     * Counts distinct vintages per wine type, using the type id from the user's correction when it
     * is non-empty and the wine's own Type_id otherwise. Each result is labelled with a localized
     * string from resources.
     */
    @Override
    public final ArrayList<WineListItem> loadWineTypes() {
        String wineTypeName;
        ArrayList<WineListItem> types = new ArrayList();
        HashMap<Integer, Integer> typeIdToUserVintageCount = new HashMap();
        // A correction row joins only when its wine type id is not '', so an empty correction
        // falls back to the wine's own type. If both are NULL, TYPE_ID is NULL and forms its own
        // group, which Cursor.getInt later reads as 0.
        String subQuery = ("( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", IFNULL (C." + CorrectionsDao.Properties.Wine_type_id.columnName + ", W." + WineDao.Properties.Type_id.columnName + " ) AS TYPE_ID " + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V ") + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName + " JOIN " + "WINE" + " W ";
        subQuery = ((subQuery + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName + " LEFT JOIN " + "CORRECTIONS" + " C ") + " ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName + " AND C." + CorrectionsDao.Properties.Wine_type_id.columnName + " != '' WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()) + ")";
        String queryCount = "SELECT TYPE_ID , COUNT(DISTINCT  VINTAGE_ID) AS count FROM " + subQuery + ratedWineWhereClause() + " GROUP BY TYPE_ID  ORDER BY count DESC";
        // Only the collection tracks bottles in the cellar
        if (this.wineSource == WineListSource.MYCOLLECTION_WINES) {
            // Selects and groups by WineDao's Type_id column name, and both cursors are read by
            // that same name, so it must equal the TYPE_ID alias.
            String cellarQuery = SqlBuilder.newBuilder("SELECT ").append(WineDao.Properties.Type_id.columnName).append(", SUM( ").append(UserVintageDao.Properties.Cellar_count.columnName).append(") AS count FROM").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY ").append(WineDao.Properties.Type_id.columnName).toString();
            Cursor c = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (c != null) {
                while (c.moveToNext()) {
                    typeIdToUserVintageCount.put(c.getInt(c.getColumnIndex(WineDao.Properties.Type_id.columnName)), c.getInt(c.getColumnIndex("count")));
                }
                c.close();
            }
        } else if (this.wineSource != WineListSource.MYCOLLECTION_WINES && this.wineSource != WineListSource.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(queryCount, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WineListItem wineTypeItem = new WineListItem();
                int wineTypeId = cursor.getInt(cursor.getColumnIndex(WineDao.Properties.Type_id.columnName));
                WineType type = WineTypeConverter.fromId(wineTypeId);
                // Each of the six listed WineType values maps to its localized resource string;
                // any other value falls through to the unknown label.
                switch (type) {
                    case RED:
                        wineTypeName = this.resources.getString(R.string.localized_red_wine);
                        break;
                    case WHITE:
                        wineTypeName = this.resources.getString(R.string.localized_white_wine);
                        break;
                    case SPARKLING:
                        wineTypeName = this.resources.getString(R.string.localized_sparkling);
                        break;
                    case ROSE:
                        wineTypeName = this.resources.getString(R.string.localized_rose_wine);
                        break;
                    case FORTIFIED:
                        wineTypeName = this.resources.getString(R.string.localized_fortified_wine);
                        break;
                    case DESSERT:
                        wineTypeName = this.resources.getString(R.string.localized_dessert_wine);
                        break;
                    default:
                        wineTypeName = this.resources.getString(R.string.localized_unknown);
                        break;
                }
                wineTypeItem.wineType = type;
                wineTypeItem.wineTypeName = wineTypeName;
                wineTypeItem.wineTypeCount = cursor.getInt(cursor.getColumnIndex("count"));
                // The id is stored on the item as a string and parsed back to an int for the map
                // lookup; for example, TYPE_ID 2 becomes "2" and then key 2.
                wineTypeItem.wineTypeId = String.valueOf(cursor.getInt(cursor.getColumnIndex(WineDao.Properties.Type_id.columnName)));
                String typeId = wineTypeItem.wineTypeId;
                int wineTypeIdInt = Integer.parseInt(typeId);
                if (typeIdToUserVintageCount.containsKey(Integer.valueOf(wineTypeIdInt))) {
                    wineTypeItem.cellarCount = typeIdToUserVintageCount.get(Integer.valueOf(wineTypeIdInt));
                }
                types.add(wineTypeItem);
            }
            cursor.close();
        }
        return types;
    }

    /**
     * Counts distinct vintages per wine style; wines whose Style_id matches no WINE_STYLE row are
     * left out by the inner join.
     */
    @Override
    public final ArrayList<WineListItem> loadWineStyles() {
        ArrayList<WineListItem> vintageStyles = new ArrayList();
        HashMap<Integer, Integer> styleIdToUserVintageCount = new HashMap();
        String subQuery = (" ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", WS." + WineStyleDao.Properties.Id.columnName + ", WS." + WineStyleDao.Properties.Name.columnName + reviewIdColumn(this.wineSource) + " FROM " + "USER_VINTAGE" + " UV " + " JOIN " + "VINTAGE" + " V ") + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName + " JOIN " + "WINE" + " W ";
        subQuery = (subQuery + " ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName + " JOIN " + "WINE_STYLE" + " WS ") + " ON W." + WineDao.Properties.Style_id.columnName + " = WS." + WineStyleDao.Properties.Id.columnName + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() + " ) ";
        // The style name is aliased to lowercase name, which is the label the reads below use.
        // Grouping is by style Id, as in the cellar totals, so each item lines up with its own
        // cellar sum.
        String queryCount = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(" SELECT ").append(WineStyleDao.Properties.Id.columnName).append(", ").append(WineStyleDao.Properties.Name.columnName).append(" AS name ").append(", COUNT(DISTINCT ").append(UserVintageDao.Properties.Vintage_id.columnName).append(") AS count").append("  FROM ").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY "), WineStyleDao.Properties.Id.columnName, " ORDER BY count DESC");
        // Only the collection tracks bottles in the cellar
        if (this.wineSource == WineListSource.MYCOLLECTION_WINES) {
            // Uses the same subquery and source filter as queryCount, so the cellar sums cover
            // exactly the vintages counted per style.
            String cellarQuery = SqlBuilder.newBuilder("SELECT ").append(WineStyleDao.Properties.Id.columnName).append(", SUM(").append(UserVintageDao.Properties.Cellar_count.columnName).append(") AS count FROM").append(subQuery).append(ratedWineWhereClause()).append(" GROUP BY ").append(WineStyleDao.Properties.Id.columnName).toString();
            Cursor c = DatabaseHelper.getInstance().database.rawQuery(cellarQuery, null);
            if (c != null) {
                while (c.moveToNext()) {
                    styleIdToUserVintageCount.put(c.getInt(c.getColumnIndex(WineStyleDao.Properties.Id.columnName)), c.getInt(c.getColumnIndex("count")));
                }
                c.close();
            }
        } else if (this.wineSource != WineListSource.MYCOLLECTION_WINES && this.wineSource != WineListSource.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(queryCount, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WineListItem styleItem = new WineListItem();
                // Looks up the aliased name column rather than WineStyleDao's Name column name,
                // which the outer SELECT renamed.
                String name = cursor.getString(cursor.getColumnIndex("name"));
                styleItem.styleName = name;
                styleItem.styleCount = cursor.getInt(cursor.getColumnIndex("count"));
                styleItem.styleId = cursor.getInt(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                if (styleIdToUserVintageCount.containsKey(Integer.valueOf(styleItem.styleId))) {
                    styleItem.cellarCount = styleIdToUserVintageCount.get(Integer.valueOf(styleItem.styleId));
                }
                vintageStyles.add(styleItem);
            }
            cursor.close();
        }
        return vintageStyles;
    }
}
