/*
 * Runs the style search for StyleBrowserAdapter. performFiltering turns the typed text into a
 * full-text pattern and an SQL query built by the adapter's static builders. publishResults swaps
 * the resulting cursor into the adapter and closes the old one. The filter also writes the
 * adapter's queryTokens and hasActiveQuery fields, which bindCursor reads.
 */
package app.adapters;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Filter;

import app.wine.attributes.WineAttribute;
import app.core.DatabaseHelper;

import java.text.Normalizer;
import java.util.regex.Pattern;

public final class StyleBrowserFilter extends Filter {
    public final StyleBrowserAdapter adapter;

    public StyleBrowserFilter(StyleBrowserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public synchronized FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        Cursor cursor = null;
        String query = constraint != null ? constraint.toString() : "";
        adapter.hasActiveQuery = !TextUtils.isEmpty(query);
        if (adapter.hasActiveQuery) {

            // Strip accents so the search matches unaccented input
            query = Normalizer.normalize(query, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            query = pattern.matcher(query).replaceAll("");
            // Splitting on single spaces keeps empty tokens; for example, 'a  b' gives a, an empty
            // token, and b.
            adapter.queryTokens = query.split(" ");

            StringBuilder ftsQuery = new StringBuilder(100);
            // Wraps every token in wildcards, so 'pinot noir' becomes '*pinot*noir*'.
            ftsQuery.append("*");
            for (String ftsToken : adapter.queryTokens) {
                ftsQuery.append(ftsToken).append("*");
            }
            String search = ftsQuery.toString();

            // One copy per type, matching the one MATCH placeholder that each segment adds.
            String[] params = new String[adapter.styleTypes.size()];
            for (int i = 0; i < adapter.styleTypes.size(); ++i)
                params[i] = search;

            String queryString = adapter.buildSearchQuery(adapter.styleTypes,
                    adapter.hasStableIds && !adapter.styleTypes.contains(WineAttribute.GRAPE) ? "ORDER BY countrycount desc, ordering, name" :
                            "ORDER BY ordering, name", adapter.hasStableIds, true, false);
            cursor = DatabaseHelper.rawQuery(queryString, params);
        } else {
            adapter.queryTokens = null;
            // Without GRAPE in styleTypes, skipCountrySegment replaces the given ordering with
            // country name, then name.
            if (adapter.hasStableIds) {
                String queryString = adapter.buildSearchQuery(adapter.styleTypes,
                        adapter.styleTypes.contains(WineAttribute.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name",
                        true, false, true);
                cursor = DatabaseHelper.rawQuery(queryString, null);
            } else {
                cursor = StyleBrowserAdapter.buildDefaultCursor();
            }
            cursor.moveToFirst();
        }
        if (cursor != null) {
            int count = cursor.getCount();
            filterResults.count = count;
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public synchronized void publishResults(CharSequence constraint, FilterResults results) {
        // Null results leave the current cursor in place. Otherwise the cursor that swapCursor
        // hands back is closed here.
        if (results.values != null) {
            Cursor resultCursor = (Cursor) results.values;
            Cursor oldCursor = adapter.swapCursor(resultCursor);
            if (oldCursor != null) {
                oldCursor.close();
            }
        }
    }
}
