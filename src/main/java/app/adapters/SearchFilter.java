/*
 * Turns the grape browser's search text into a new cursor for GrapeBrowserAdapter.
 * performFiltering, which Filter runs on a worker thread, normalizes the text, records the search
 * words on the adapter, builds SQL with the adapter's static builders and runs it. publishResults
 * then swaps that cursor into the adapter on the UI thread and closes the old one. Both methods
 * are synchronized on this filter.
 */
package app.adapters;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Filter;

import app.wine.attributes.WineAttribute;
import app.core.DatabaseHelper;

import java.text.Normalizer;

public final class SearchFilter extends Filter {
    public final GrapeBrowserAdapter adapter;

    @Override
    public synchronized FilterResults performFiltering(final CharSequence constraint) {
        
        
        FilterResults results = new FilterResults();

        // A null constraint counts as empty text and yields the unfiltered list.
        String constraintStr = constraint != null ? constraint.toString() : "";

        
        adapter.isFiltering = !TextUtils.isEmpty(constraintStr);

        Cursor cursor;
        if (adapter.isFiltering) {
            // Strip diacritics and split into words
            final String normalizedQuery = Normalizer.normalize(constraintStr, Normalizer.Form.NFD);
            // NFD splits accented letters into a base letter plus combining marks, which the regex
            // drops: "Gewürz" becomes "Gewurz". Splitting on single spaces means two spaces in a
            // row give an empty word.
            final String stripped = normalizedQuery.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            adapter.filterWords = stripped.split(" ");

            // Build the FTS match pattern
            final StringBuilder ftsQuery = new StringBuilder(100);
            // The pattern opens with * and adds each word followed by *, so "pinot noir" gives
            // *pinot*noir*.
            ftsQuery.append("*");
            for (String filterWord : adapter.filterWords) {
                ftsQuery.append(filterWord);
                ftsQuery.append("*");
            }

            String query = ftsQuery.toString();
            // Each filter type yields one segment with its own MATCH (?), so the same pattern is
            // bound once per type.
            String[] params = new String[adapter.filterTypes.size()];
            for (int i = 0; i < adapter.filterTypes.size(); i++) {
                params[i] = query;
            }

            // The grape segment never selects countrycount, so the country-count sort is used only
            // when GRAPE is absent.
            String sortOrder = adapter.withCountries && !adapter.filterTypes.contains(WineAttribute.GRAPE) 
                ? "ORDER BY countrycount desc, ordering, name" 
                : "ORDER BY ordering, name";
            
            String sqlQuery = GrapeBrowserAdapter.buildSearchQuery(
                    adapter.filterTypes, 
                    sortOrder, 
                    adapter.withCountries, 
                    true,  // FTS search
                    false  // Don't sort by country name
            );
            
            cursor = DatabaseHelper.rawQuery(sqlQuery, params);
        } else {
            adapter.filterWords = null;
            if (adapter.withCountries) {
                String sortOrder = adapter.filterTypes.contains(WineAttribute.GRAPE)
                    ? "ORDER BY ordering, name"
                    : "ORDER BY countrycount desc, ordering, name";
                    
                String sqlQuery = GrapeBrowserAdapter.buildSearchQuery(
                        adapter.filterTypes, 
                        sortOrder, 
                        true,   // With countries
                        false,  // No FTS search
                        true    // Sort by country name, then name
                );
                
                cursor = DatabaseHelper.rawQuery(sqlQuery, null);
            } else {
                cursor = GrapeBrowserAdapter.buildDefaultCursor();
            }
            cursor.moveToFirst();
        }

        // A null cursor reports zero results, and publishResults then leaves the adapter's current
        // cursor in place.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final synchronized void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            // The cursor returned by swapCursor is closed once the new one is in place.
            final Cursor existing = adapter.swapCursor((Cursor) results.values);
            if (existing != null) {
                existing.close();
            }
        }
    }

    public SearchFilter(GrapeBrowserAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
}
