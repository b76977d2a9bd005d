/*
 * Lists the other wines of one winery for a user vintage, optionally limited to one wine type or
 * excluding several. onCreateView reads the arguments. onViewCreated runs after it and loads the
 * user vintage, then builds a raw join from the vintage table to WINE and runs it synchronously on
 * the main thread. The converted results go into the base class's adapter along with the
 * label-scan flag.
 */
package com.soltator.usercorrections.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;

import app.core.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import result.SearchResultItem;

import wine.search.WineSearch;

public class WineryVintagesByTypeFragment extends VintageBoxFragment {

    public long wineryId;
    public WineType wineType;
    public long userVintageId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        wineryId = getArguments().getLong("arg_winery_id");
        userVintageId = getArguments().getLong("arg_user_vintage_id");
        // Null when arg_wine_type is absent; it is only dereferenced in the branch that checks for
        // that key.
        wineType = (WineType) getArguments().getSerializable("arg_wine_type");
        return v;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String query = "";
        final List<Object> params = new ArrayList<>();

        final UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
        // These two parameters fill the '<> ?' and winery '= ?' placeholders that all three
        // queries share, which leaves the user's own wine out.
        params.add(userVintage.getLocal_vintage().getWine_id());
        params.add(wineryId);

        // The arguments choose the filter. A single type adds a third '= ?' parameter. Otherwise
        // an excluded-types string, if present, is written as it stands into a NOT IN list. With
        // neither, every other wine of the winery is listed.
        if (getArguments().containsKey("arg_wine_type")) {
            query = new StringBuilder(" JOIN WINE W  ON W.").append(WineDao.Properties.Id.columnName)
                    .append(" = T.").append(VintageDao.Properties.Wine_id.columnName)
                    .append(" WHERE W.").append(WineDao.Properties.Id.columnName)
                    .append(" <> ?  AND W.").append(WineDao.Properties.Winery_id.columnName)
                    .append(" = ?  AND W.").append(WineDao.Properties.Type_id.columnName)
                    .append(" = ?  GROUP BY W.").append(WineDao.Properties.Id.columnName)
                    .append(" ORDER BY W.").append(WineDao.Properties.Name.columnName)
                    .toString();
            // Appended third to match the type placeholder, which follows the wine and winery
            // ones.
            params.add(wineType.number());
        } else {
            if (getArguments().containsKey("arg_excluded_wine_types")) {
                // The excluded types go straight into the SQL text and add no parameter, so params
                // stays at two and the argument has to read as a SQL value list, such as 1,2.
                query = new StringBuilder(" JOIN WINE W  ON W.").append(WineDao.Properties.Id.columnName)
                        .append(" = T.").append(VintageDao.Properties.Wine_id.columnName)
                        .append(" WHERE W.").append(WineDao.Properties.Id.columnName)
                        .append(" <> ?  AND W.").append(WineDao.Properties.Winery_id.columnName)
                        .append(" = ?  AND W.").append(WineDao.Properties.Type_id.columnName)
                        .append(" NOT IN (").append(getArguments().getString("arg_excluded_wine_types"))
                        .append(") GROUP BY W.").append(WineDao.Properties.Id.columnName)
                        .append(" ORDER BY W.").append(WineDao.Properties.Name.columnName)
                        .toString();
            } else {
                query = new StringBuilder(" JOIN WINE W  ON W.").append(WineDao.Properties.Id.columnName)
                        .append(" = T.").append(VintageDao.Properties.Wine_id.columnName)
                        .append(" WHERE W.").append(WineDao.Properties.Id.columnName)
                        .append(" <> ?  AND W.").append(WineDao.Properties.Winery_id.columnName)
                        .append(" = ?  GROUP BY W.").append(WineDao.Properties.Id.columnName)
                        .append(" ORDER BY W.").append(WineDao.Properties.Name.columnName)
                        .toString();
            }
        }
        // GROUP BY wine id yields one vintage per wine, ordered by wine name.
        final List<Vintage> dbVintages = DatabaseHelper.getVintageDao2()
                .queryRawCreateListArgs(query, params).list();

        dbVintages.size();
        List<SearchResultItem> searchResultItems = WineSearch.toVintageResults(dbVintages, null);

        // items is replaced as a whole, and notifyDataSetChanged then redraws every row.
        adapter.items = searchResultItems;
        adapter.hasLabelScan = userVintage.getLabelScan() != null;
        adapter.notifyDataSetChanged();

    }



}
