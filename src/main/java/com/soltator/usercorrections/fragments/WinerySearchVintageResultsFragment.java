/*
 * Searches one winery's vintages in the local database as the user types. Each SearchEvent cancels
 * any running AsyncTask. For non-blank text it starts a new task that builds a raw SQL filter word
 * by word and runs it off the main thread. In onPostExecute the task puts the results, the query
 * and the label-scan flag into the SearchResultsAdapter made in onCreateView. searchTask holds the
 * one pending task; it is cleared when a task finishes, is replaced, or the fragment is destroyed.
 * Events arrive only between onStart and onStop.
 */
package com.soltator.usercorrections.fragments;

import app.winery.SearchResultsAdapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.usercorrections.R;

import app.core.DatabaseHelper;

import events.SearchEvent;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import result.SearchResultItem;

import org.greenrobot.eventbus.ThreadMode;

import wine.search.WineSearch;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class WinerySearchVintageResultsFragment extends VintageBoxFragment {
    public long wineryId;
    /**
     * At most one task is kept; a cancelled AsyncTask skips onPostExecute, so results from an
     * earlier query are not shown.
     */
    public AsyncTask<Void, Void, List<Vintage>> searchTask;


    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        wineryId = getArguments().getLong("arg_winery_id");
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.list);
        // Replaces the superclass's BaseWineAdapter; the cast in onPostExecute relies on this
        // being a SearchResultsAdapter. The grid flag is true when more than one column was
        // requested.
        adapter = new SearchResultsAdapter((AppCompatActivity) getActivity(), columnCount > 1);
        if (columnCount <= 1) {
            rv.setAdapter(adapter);
        } else {
            rv.setAdapter(adapter);
        }

        return v;
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SearchEvent event) {
        final String query = event.text.trim();

        // Cancels before the query is checked, so clearing the text also stops a running search;
        // the list then keeps its last contents.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }

        if (!TextUtils.isEmpty(query)) {
            searchTask = new AsyncTask<Void, Void, List<Vintage>>() {
                @Override
                protected List<Vintage> doInBackground(Void... params) {
                    // Splits the raw event text, not the trimmed query, on single spaces; for
                    // example, ' a  b' gives '', 'a', '', 'b', and the empty pieces are skipped
                    // below.
                    String text = event.text;
                    if (TextUtils.isEmpty(text)) {
                        return Collections.emptyList();
                    }
                    String[] split = text.split(" ");
                    String sql = "";
                    // T is the alias greenDAO gives the vintage table in raw queries; the two left
                    // joins reach the wine and then its winery.
                    sql += "left join " + "WINE" + " w on" + "(" + "T" + "." + VintageDao.Properties.Wine_id.columnName + "=" + "w" + "."
                            + WineDao.Properties.Id.columnName + ") ";
                    sql += "left join " + "WINERY" + " wi on" + "(" + "wi" + "." + WineryDao.Properties.Id.columnName + "=" + "w" + "."
                            + WineDao.Properties.Winery_id.columnName + ") ";
                    sql += "  where ";
                    boolean hasAppliedToQuery = false;
                    List<Object> queryParameters = new ArrayList<>();
                    // Only the first 30 pieces, empty ones included, can become conditions, which
                    // caps the word parameters at 180.
                    int length = Math.min(30, split.length);
                    for (int i = 0; i < length; i++) {
                        String normalizedStringLower = split[i];
                        // NFD splits accented letters so that the combining marks can be dropped;
                        // each vowel then becomes the glob single-character wildcard. For example,
                        // 'Château' becomes 'Chateau' and then 'Ch?t???', where each ? accepts any
                        // one character.
                        normalizedStringLower = Normalizer.normalize(normalizedStringLower, Normalizer.Form.NFD)
                                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                                .replaceAll("[aeiou]", "?")
                                .replaceAll("[AEIOU]", "?");

                        if (!TextUtils.isEmpty(normalizedStringLower)) {
                            // GLOB is case-sensitive in SQLite, so a second pattern capitalises
                            // the first letter: 'rosé' gives 'r?s?' and also 'R?s?'. LIKE already
                            // ignores ASCII case.
                            final String normalizedStringUpper = Character.toUpperCase(normalizedStringLower.charAt(0)) + normalizedStringLower.substring(1);
                            // Conditions for different words are joined with AND, so every word
                            // must match either the wine name or the vintage name.
                            if (hasAppliedToQuery) {
                                sql += " and ";
                            } else {
                                hasAppliedToQuery = true;
                            }


                            sql += "(" + "w." + WineDao.Properties.Name.columnName + " like ? " +
                                    "OR " + " w." + WineDao.Properties.Name.columnName + " glob ? " +
                                    "OR " + " w." + WineDao.Properties.Name.columnName + " glob ? " +
                                    "OR " + "T" + "." + VintageDao.Properties.Name.columnName + " like ? " +
                                    "OR " + "T" + "." + VintageDao.Properties.Name.columnName + " glob ? " +
                                    "OR " + "T" + "." + VintageDao.Properties.Name.columnName + " glob ?  )";

                            // Six parameters per word, in the same order as the six placeholders:
                            // the raw word as %word% for LIKE, then the lower and capitalised glob
                            // patterns; this is done for the wine name and again for the vintage
                            // name.
                            queryParameters.add("%" + split[i] + "%");
                            queryParameters.add("*" + normalizedStringLower + "*");
                            queryParameters.add("*" + normalizedStringUpper + "*");
                            queryParameters.add("%" + split[i] + "%");
                            queryParameters.add("*" + normalizedStringLower + "*");
                            queryParameters.add("*" + normalizedStringUpper + "*");
                        }
                    }

                    // Added after all the word parameters because its placeholder is the last one
                    // in the statement.
                    queryParameters.add(wineryId);

                    sql += " AND " + "wi" + "." + WineryDao.Properties.Id.columnName + " " + " = ? ";

                    // Grouping by wine id returns one vintage row per wine, sorted by vintage name
                    // and capped at 100 rows.
                    sql += "" + " group" + " by " + "w" + "." + WineDao.Properties.Id.columnName + "" + " order" + " by " + "T" + "." + VintageDao.Properties.Name.columnName + " "
                            + "asc limit 100";


                    return DatabaseHelper.getVintageDao2().queryRawCreateListArgs(sql, queryParameters).list();
                }

                // Runs on the main thread after the background query; a cancelled task never
                // reaches here.
                @Override protected void onPostExecute(List<Vintage> vintages) {
                    if (!vintages.isEmpty()) {
                        // Requires arguments carrying arg_user_vintage_id; the loaded vintage's
                        // label scan sets the adapter's hasLabelScan flag.
                        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(getArguments().getLong("arg_user_vintage_id"));
                        SearchResultsAdapter searchAdapter = (SearchResultsAdapter) adapter;
                        List<SearchResultItem> results = WineSearch.toVintageResults(vintages, null);
                        boolean hasLabelScan = userVintage.getLabelScan() != null;
                        searchAdapter.searchQuery = query;
                        searchAdapter.items = results;
                        searchAdapter.hasLabelScan = hasLabelScan;
                        searchAdapter.notifyDataSetChanged();

                    } else {
                        // An empty result clears the list rather than keeping the previous query's
                        // rows.
                        adapter.items = Collections.emptyList();
                        adapter.notifyDataSetChanged();
                    }

                    // Clearing the field tells the next event and onDestroy that nothing is
                    // pending.
                    searchTask = null;
                }
            };

            searchTask.execute();
        }
    }

    @Override public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
