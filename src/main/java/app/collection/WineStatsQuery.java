/*
 * Builds and runs raw SQLite aggregate queries over the signed-in user's USER_VINTAGE rows and
 * returns counts per country, food, grape, place, wine type and wine style, each as a WineListItem
 * list sorted by count in descending order. Each load method puts the user id from CoreApplication
 * into an inner SELECT, groups and counts in an outer SELECT, then copies each cursor row into a
 * new WineListItem. The wineSource given to the constructor is shared by all of them. When it is
 * RATED_WINES, reviewIdColumn and the two rated clauses, or an extra REVIEW join for grapes, limit
 * counts to user vintages whose review has a rating other than 0.0. Every load method reads
 * through the DatabaseHelper singleton and closes its cursor after the loop.
 */
package app.collection;

import app.core.DatabaseHelper;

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
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import java.util.ArrayList;
import java.util.Locale;

import app.search.filters.WineListSource;

import converters.WineTypeConverter;

import app.collection.WineListItem;

/**
 * Holds no cursor or connection between calls, so each load method builds its SQL again from the
 * current user id and wineSource.
 */
public class WineStatsQuery {
    // Keeps only grape-to-wine rows of wines that are made from exactly one grape.
    public static final String grapeWineJoin = " INNER JOIN (SELECT " + GrapeToWineDao.Properties.WineId.columnName + " FROM " + "GRAPE_TO_WINE" + " as GTWINNERJOINPARENTHESIS"
            + " GROUP BY " + GrapeToWineDao.Properties.WineId.columnName + " HAVING COUNT(" + GrapeToWineDao.Properties.WineId.columnName + ") = 1) as GTWINNERJOIN on GTW." + GrapeToWineDao.Properties.WineId.columnName + " = GTWINNERJOIN." + GrapeToWineDao.Properties.WineId.columnName;


    /**
     * Turns the integer TYPE_ID read in loadWineTypes into a WineType, which picks the localized
     * label.
     */
    public WineTypeConverter wineTypeMapper = new WineTypeConverter();

    /**
     * Fixed at construction, so whether the rated-only filters apply cannot change for the life of
     * the object.
     */
    public final WineListSource wineSource;
    /**
     * Used only by loadWineTypes to look up the localized type names.
     */
    public Resources resources;

    public WineStatsQuery(WineListSource wineSource, Resources resource) {
        this.wineSource = wineSource;
        this.resources = resource;
    }


    /**
     * Adds the review id as one more selected column so an outer query can filter on it. Every
     * branch of a UNION must call this with the same source so all branches keep the same column
     * count. With RATED_WINES each branch gains a third or fifth column; otherwise nothing is
     * added.
     */
    public String reviewIdColumn(WineListSource wineListSource) {
        if (wineListSource == WineListSource.RATED_WINES) {
            return ", UV." + UserVintageDao.Properties.Review_id.columnName;
        }
        return "";
    }


    /**
     * For an outer query over a derived table that has no WHERE yet, so it starts with WHERE. A
     * user vintage counts as rated only when it has a review id and that review's rating is not
     * exactly 0.0. The single space returned otherwise keeps the concatenated SQL well formed.
     */
    public String ratedWineWhereClause() {
        if (wineSource == WineListSource.RATED_WINES) {
            return " WHERE " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL "
                    + " AND " + UserVintageDao.Properties.Review_id.columnName +
                    " NOT IN ( SELECT " + ReviewDao.Properties.Local_id.columnName + " FROM " + "REVIEW" + " WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 )";
        }
        return " ";
    }

    /**
     * Same rated-only filter as ratedWineWhereClause, but it starts with AND, for queries that
     * already have a WHERE. The review id column is unqualified, so it must resolve to exactly one
     * column in the FROM it is appended to.
     */
    public String ratedWineAndClause() {
        if (wineSource == WineListSource.RATED_WINES) {
            return " AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL"
                    + " AND " + UserVintageDao.Properties.Review_id.columnName +
                    " NOT IN ( SELECT " + ReviewDao.Properties.Local_id.columnName + " FROM " + "REVIEW" + " WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 )";
        }
        return " ";
    }


    /**
     * Counts the user's vintages per country code, resolving each vintage's country through
     * several fallbacks, and skips empty country values.
     */
    public ArrayList<WineListItem> loadCountries() {
        ArrayList<WineListItem> countries = new ArrayList<>();

        // Three UNIONed branches. First: the corrected country when a CORRECTIONS row with a
        // non-empty country exists, else the wine's region country, or NULL when neither matches.
        // Second: for wines whose region id is '' it uses the winery's region country. Third: the
        // country of a LIGHT_WINERY row whose id equals the vintage's wine id. UNION drops
        // identical rows, so a vintage yielding the same country in two branches counts once. One
        // that yields NULL in the first and a country in the second keeps only the country once
        // the outer filter drops NULL.
        String SQLQuery = " ( SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", IFNULL( C." + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName + ") AS COUNTRY "
                + reviewIdColumn(wineSource)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN "
                + "VINTAGE"
                + " V  ON V."
                + VintageDao.Properties.Id.columnName
                + " = UV."
                + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN "
                + "WINE"
                + " W  ON W."
                + WineDao.Properties.Id.columnName
                + " = V."
                + VintageDao.Properties.Wine_id.columnName
                + " LEFT JOIN "
                + "REGION"
                + " R  ON R."
                + RegionDao.Properties.Id.columnName
                + " = W."
                + WineDao.Properties.Region_id.columnName
                + " LEFT JOIN "
                + "CORRECTIONS"
                + " C  ON C."
                + CorrectionsDao.Properties.UserVintageId.columnName
                + " = UV."
                + UserVintageDao.Properties.Local_id.columnName
                + " AND C."
                + CorrectionsDao.Properties.Country.columnName
                + " != '' "
                + " WHERE UV."
                + UserVintageDao.Properties.User_id.columnName
                + " = "
                + CoreApplication.getUserId()
                + " UNION "
                + " SELECT UV."
                + UserVintageDao.Properties.Local_id.columnName
                + ", R."
                + RegionDao.Properties.Country.columnName
                + reviewIdColumn(wineSource)
                + " FROM "
                + "USER_VINTAGE"
                + " UV  JOIN "
                + "VINTAGE"
                + " V  ON V."
                + VintageDao.Properties.Id.columnName
                + " = UV."
                + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN "
                + "WINE"
                + " W  ON W."
                + WineDao.Properties.Id.columnName
                + " = V."
                + VintageDao.Properties.Wine_id.columnName
                + " JOIN "
                + "WINERY"
                + " WR  ON WR."
                + WineryDao.Properties.Id.columnName
                + " = W."
                + WineDao.Properties.Winery_id.columnName
                + " LEFT JOIN "
                + "REGION"
                + " R  ON R."
                + RegionDao.Properties.Id.columnName
                + " = WR."
                + WineryDao.Properties.Region_id.columnName
                + " WHERE W."
                + WineDao.Properties.Region_id.columnName
                + " == '' "
                + " AND WR."
                + WineryDao.Properties.Region_id.columnName
                + " != '' "
                + " AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " UNION "
                + " SELECT UV."
                + UserVintageDao.Properties.Local_id.columnName
                + ", LW."
                + LightWineryDao.Properties.Country.columnName
                + reviewIdColumn(wineSource)
                + " FROM "
                + "USER_VINTAGE"
                + " UV  JOIN "
                + "VINTAGE"
                + " V  ON V."
                + VintageDao.Properties.Id.columnName
                + " = UV."
                + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN "
                + "LIGHT_WINERY"
                + " LW  ON LW."
                + LightWineryDao.Properties.Id.columnName
                + " = V."
                + VintageDao.Properties.Wine_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " ) ";


        // Counts rows per COUNTRY after the rated filter. Because the rated clause is appended
        // after the COUNTRY test, it needs the review id column that reviewIdColumn added to each
        // branch.
        String statement = "SELECT COUNTRY , count( "
                + " LOCAL_ID) AS count FROM " + SQLQuery + " WHERE COUNTRY IS NOT NULL" + ratedWineAndClause() + " GROUP BY COUNTRY  ORDER BY count DESC";

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(statement, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                WineListItem countryTable = new WineListItem();
                // Rows whose country is null or empty are left out of the result, so the list can
                // be shorter than the number of groups.
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName)))) {
                    // Builds a locale with no language to get the English country name. For
                    // example, the code "fr" becomes "France", while the raw code is kept in
                    // countryCode.
                    countryTable.setCountryName(new Locale("", cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName))).getDisplayCountry(Locale.ENGLISH));
                    countryTable.setCounter(cursor.getInt(cursor.getColumnIndex("count")));
                    countryTable.setCountryCode((cursor.getString(cursor.getColumnIndex(RegionDao.Properties.Country.columnName))));
                    countries.add(countryTable);
                }

            }
            cursor.close();
        }
        return countries;
    }

    /**
     * Counts the user's vintages per food linked to the wine. Wines with no FOOD_TO_WINE row do
     * not appear.
     */
    public ArrayList<WineListItem> loadFoodPairings() {

        ArrayList<WineListItem> food_pairings = new ArrayList<>();

        // All joins are inner joins, so a user vintage contributes one row for each food linked to
        // its wine.
        String SQLQuery = " from USER_VINTAGE UV JOIN VINTAGE b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName + " JOIN WINE c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName + " JOIN FOOD_TO_WINE d ON c." + WineDao.Properties.Id.columnName + " = d." + FoodToWineDao.Properties.WineId.columnName + " JOIN FOOD e ON d." + FoodToWineDao.Properties.FoodId.columnName + " = e." + FoodDao.Properties.Id.columnName + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId();

        // The count is not DISTINCT, so two user-vintage rows for the same vintage both count.
        // Grouping is by food name, so foods that share a name merge, and the id read back comes
        // from one row of that group as SQLite chooses.
        String statement = "select e. " + FoodDao.Properties.Id.columnName + ", e." + FoodDao.Properties.Name.columnName + ", " + "count( " + "UV." + UserVintageDao.Properties.Vintage_id.columnName + ") as count" + SQLQuery + ratedWineAndClause()
                + " GROUP BY e." + FoodDao.Properties.Name.columnName + " ORDER BY count DESC";

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(statement, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                WineListItem foodPair = new WineListItem();

                foodPair.setFood_name(cursor.getString(cursor.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName)));
                foodPair.setFood_counter(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                foodPair.setFood_id((cursor.getInt((cursor.getColumnIndex(FoodDao.Properties.Id.columnName)))));

                food_pairings.add(foodPair);

            }
            cursor.close();
        }

        return food_pairings;
    }

    /**
     * Calls the filtered form with true, which adds no single-grape join, so blended wines count
     * once for each of their grapes.
     */
    public ArrayList<WineListItem> loadGrapes() {
        return loadGrapesFiltered(true);
    }

    /**
     * When notInBlend is false, only wines with exactly one GRAPE_TO_WINE row are kept; when true,
     * all wines are kept.
     */
    public ArrayList<WineListItem> loadGrapesFiltered(boolean notInBlend) {
        ArrayList<WineListItem> grapes = new ArrayList<>();

        // The inner join with grapeWineJoin comes after the LEFT JOIN to GRAPE_TO_WINE. It
        // therefore also drops wines with no grape link, and it drops the whole vintage, user
        // grape corrections included, when the wine has zero or two or more grape links.
        String grapeWineJoinStatement = notInBlend ? "" : grapeWineJoin;

        // Yields one row per combination of wine grape link and grape correction. When any
        // GRAPE_TO_CORRECTIONS row matches the user vintage, the corrected grape replaces the
        // wine's grape in every row. With RATED_WINES an inner REVIEW join replaces the rated
        // clauses. The outer WHERE drops vintages with no grape at all.
        String SQLQuery = "(SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL THEN GC." + GrapeDao.Properties.Name.columnName + " ELSE G." + GrapeDao.Properties.Name.columnName + " END AS NAME"
                + ", CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL THEN GC." + GrapeDao.Properties.Id.columnName + " ELSE G." + GrapeDao.Properties.Id.columnName + " END AS ID"
                + " FROM " + "USER_VINTAGE" + " UV"
                + " JOIN " + "VINTAGE" + " V ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName
                + (wineSource == WineListSource.RATED_WINES ? " JOIN REVIEW REV ON UV." + UserVintageDao.Properties.Review_id.columnName + " = REV." + ReviewDao.Properties.Local_id.columnName + " AND REV." + ReviewDao.Properties.Rating.columnName + " != 0.0" : "")
                + " JOIN " + "WINE" + " W ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName
                + " LEFT JOIN " + "GRAPE_TO_WINE" + " GTW ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName
                + grapeWineJoinStatement
                + " LEFT JOIN " + "GRAPE" + " G ON G." + GrapeDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName
                + " LEFT JOIN " + "GRAPE_TO_CORRECTIONS" + " GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " LEFT JOIN " + "GRAPE" + " GC ON GC." + GrapeDao.Properties.Id.columnName + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " )"
                + " WHERE " + GrapeDao.Properties.Id.columnName + " IS NOT NULL";

        // Counts DISTINCT user vintages because the joins can repeat a vintage. For example,
        // vintage 7 whose wine has grapes 3 and 5 and one correction to grape 9 gives two rows,
        // both with grape 9, and adds 1 to grape 9 only.
        String statement = "SELECT " + GrapeDao.Properties.Name.columnName + ", " + GrapeDao.Properties.Id.columnName + ", " + "count( " + "DISTINCT LOCAL_ID) AS count FROM " + SQLQuery
                + " GROUP BY " + GrapeDao.Properties.Id.columnName + " ORDER BY count DESC";

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(statement, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                WineListItem grape = new WineListItem();
                // The name is read with the FoodDao Name constant, which must match the NAME alias
                // of the grape query.
                grape.setGrapeName(cursor.getString(cursor.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName)));
                grape.setGrapeCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                grape.setGrapeId((cursor.getInt((cursor.getColumnIndex(GrapeDao.Properties.Id.columnName)))));


                grapes.add(grape);

            }
            cursor.close();
        }

        return grapes;
    }

    /**
     * Counts the user's vintages per place name, where a vintage is linked to a place through its
     * scan location or through the location of its price.
     */
    public ArrayList<WineListItem> loadPlaces() {

        ArrayList<WineListItem> places = new ArrayList<>();


        // The first branch joins PLACE on the scan location and the second joins through PRICE to
        // its location. UNION drops rows identical in all columns, and the outer DISTINCT count
        // removes the rest of the overlap.
        String SQLQuery = "( SELECT L." + PlaceDao.Properties.Id.columnName + ", " + "L." + PlaceDao.Properties.Name.columnName + ", " + "L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID"
                + ", UV." + UserVintageDao.Properties.Local_id.columnName + reviewIdColumn(wineSource)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "PLACE" + " L  ON L." + PlaceDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Scan_location_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.Scan_location_id.columnName + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " UNION " + " SELECT L." + PlaceDao.Properties.Id.columnName + ", " + "L." + PlaceDao.Properties.Name.columnName + ", " + "L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID"
                + ", UV." + UserVintageDao.Properties.Local_id.columnName + reviewIdColumn(wineSource)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "PRICE" + " P  ON P." + PriceDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Price_id.columnName
                + " JOIN " + "PLACE" + " L  ON L." + PlaceDao.Properties.Local_id.columnName + " = P." + PriceDao.Properties.LocationId.columnName
                + " WHERE P." + PriceDao.Properties.LocationId.columnName + " IS NOT NULL AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + " )";
        // COUNT(DISTINCT LOCAL_ID) means a vintage tied to the same place both by scan and by
        // price counts once. Grouping is by NAME, so distinct places sharing a name merge, and
        // PLACE_LOCAL_ID comes from one row of that group as SQLite chooses.
        String statement = "SELECT ID, NAME,  PLACE_LOCAL_ID, COUNT(DISTINCT " + " LOCAL_ID) AS count FROM " + SQLQuery
                + ratedWineWhereClause() + " GROUP BY NAME "
                + " ORDER BY count DESC";

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(statement, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                WineListItem placeTable = new WineListItem();
                placeTable.setPlaceName(cursor.getString(cursor.getColumnIndexOrThrow(PlaceDao.Properties.Name.columnName)));
                // The place's local id is read here, not its ID column, so callers refer to places
                // by local id.
                placeTable.setPlaceLocalId(cursor.getLong(cursor.getColumnIndexOrThrow("PLACE_LOCAL_ID")));
                placeTable.setPlaceCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                // Every place from this query is tagged "offline".
                placeTable.setPlaceSource("offline");
                places.add(placeTable);

            }
            cursor.close();
        }
        return places;
    }

    /**
     * Counts the user's vintages per wine type and maps each type id to a localized display name.
     */
    public ArrayList<WineListItem> loadWineTypes() {

        ArrayList<WineListItem> wine_types = new ArrayList<>();

        // Takes the corrected wine type when the user vintage has a CORRECTIONS row with a
        // non-empty type, else the wine's own type. With RATED_WINES the review id column is
        // selected for the outer filter.
        String SQLQuery = "( SELECT IFNULL (C." + CorrectionsDao.Properties.Wine_type_id.columnName + ", W." + WineDao.Properties.Type_id.columnName + " ) AS TYPE_ID, UV." + UserVintageDao.Properties.Vintage_id.columnName + reviewIdColumn(wineSource)
                + " FROM " + "USER_VINTAGE"
                + " UV  JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName + " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName + " LEFT JOIN " + "CORRECTIONS"
                + " C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV."
                + UserVintageDao.Properties.Local_id.columnName + " AND C." + CorrectionsDao.Properties.Wine_type_id.columnName + " != '' WHERE"
                + " UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId()
                + ")";

        // Counts VINTAGE_ID without DISTINCT, so two user vintages of the same vintage add 2 to
        // their type.
        String statement = "SELECT TYPE_ID , count( "
                + " VINTAGE_ID) AS count FROM " + SQLQuery + ratedWineWhereClause() + " GROUP BY TYPE_ID ORDER BY count DESC";

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(statement, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                WineListItem wine_type = new WineListItem();
                String display;
                // The column is looked up by the WineDao type-id name, which must match the
                // TYPE_ID alias for the index to be found.
                WineType type = wineTypeMapper.toWineType(cursor.getInt(cursor.getColumnIndex(WineDao.Properties.Type_id.columnName)));
                switch (type) {

                    case WHITE:
                        display = resources.getString(R.string.localized_white_wine);
                        break;
                    case SPARKLING:
                        display = resources.getString(R.string.localized_sparkling);
                        break;
                    case ROSE:
                        display = resources.getString(R.string.localized_rose_wine);
                        break;
                    case FORTIFIED:
                        display = resources.getString(R.string.localized_fortified_wine);
                        break;
                    case DESSERT:
                        display = resources.getString(R.string.localized_dessert_wine);
                        break;
                    case RED:
                        display = resources.getString(R.string.localized_red_wine);
                        break;
                    // Any type not listed above, including values the converter maps to other
                    // constants, gets the localized "unknown" label but keeps its numeric id
                    // below.
                    default:
                        display = resources.getString(R.string.localized_unknown);
                }

                wine_type.setWineType(type);
                wine_type.setWineTypeName(display);
                wine_type.setWineTypeCount(cursor.getInt(cursor.getColumnIndex("count")));
                // The id is stored as the string form of the integer, for example 1 becomes "1".
                wine_type.setWineTypeId(String.valueOf(cursor.getInt((cursor.getColumnIndex(WineDao.Properties.Type_id.columnName)))));
                wine_types.add(wine_type);

            }
            cursor.close();
        }
        return wine_types;
    }

    /**
     * Counts the user's vintages per wine style. The inner join to WINE_STYLE leaves out wines
     * with no matching style.
     */
    public ArrayList<WineListItem> loadWineStyles() {

        ArrayList<WineListItem> wine_styles = new ArrayList<>();

        String SQLQuery = " from USER_VINTAGE UV JOIN VINTAGE b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName
                + " JOIN WINE c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName
                + " JOIN WINE_STYLE d ON c." + WineDao.Properties.Style_id.columnName + " = d." + WineStyleDao.Properties.Id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId();

        // Groups by style id, not name, so styles that share a name stay separate. The count is
        // not DISTINCT and adds one for each user-vintage row, and the style name is aliased
        // "name" for the cursor lookup below.
        String statement = "select d." + WineStyleDao.Properties.Id.columnName + ", d." + WineStyleDao.Properties.Name.columnName + " as name" + ", count( " + " UV." + UserVintageDao.Properties.Vintage_id.columnName + ") as count" + SQLQuery + ratedWineAndClause()
                + " GROUP BY d." + WineStyleDao.Properties.Id.columnName + " ORDER BY count DESC";

        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(statement, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                WineListItem wineStyle = new WineListItem();
                wineStyle.setStyleName((cursor.getString(cursor.getColumnIndex("name"))));
                wineStyle.setStyleCount((cursor.getInt(cursor.getColumnIndex("count"))));
                wineStyle.setStyleId((cursor.getInt(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName))));
                wine_styles.add(wineStyle);

            }
            cursor.close();
        }
        return wine_styles;
    }
}
