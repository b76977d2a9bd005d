/*
 * Binds wine search results into collapsed-style rows and serves as the base for the basic and
 * full variants that ResultsAdapter registers. bindViewHolder first sets the plain name and winery
 * text. When there is a query or there are highlight terms, it wraps each term's matches in
 * <semibold> tags and sets the views to that markup wrapped in <xml>. Clicking a row moves that
 * wine from the COLLAPSED binder's list to the FULL binder's list, tracked through
 * ResultsAdapter.expandedIds. itemAt and getCount read the list under this binder's lock, while
 * ResultsAdapter swaps or clears it.
 */
package app.search2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import adapter.DataBinder;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.SpannableTextView;
import result.SearchResultItem;
import util.SqlBuilder;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class SearchAdapterBase extends DataBinder<SearchViewHolder> {

    public final ResultsAdapter adapter;
    public AppCompatActivity activity;
    /**
     * Replaced wholesale by ResultsAdapter and by row clicks, and cleared when another
     * presentation type becomes active.
     */
    public List<SearchResultItem> wines;
    public String query;
    public Long expandedWineId;
    /**
     * When true, items with a year get the year suffix. Items with a matching vintage get it whatever this
     * flag is.
     */
    public final boolean fullMatch;

    public SearchAdapterBase(ResultsAdapter adapter, AppCompatActivity activity, List<SearchResultItem> wines, String query, boolean fullMatch) {
        super(adapter);
        this.adapter = adapter;
        this.activity = activity;
        this.wines = wines;
        this.query = query;
        this.fullMatch = fullMatch;
    }

    @Override
    public void bindViewHolder(SearchViewHolder holder, final int position) {
        // Cleared first because holders are recycled. A null item, meaning a position past the
        // current list, leaves the row blank.
        holder.nameView.setText("");
        holder.wineryView.setText("");
        final SearchResultItem  item = itemAt(position);
        if (item == null) return;

        Wine wine = item.getWine();
        if (wine != null) {
            holder.nameView.setText(item.getWine().getName());
            if (fullMatch || item.hasMatchingVintage()) {
                holder.nameView.setText(holder.nameView.getText() +
                        (item.hasYear() ? wineSuffix(item) : ""));
            }
        }

        String wineryHighLight;
        String nameHighlighted;
        // Winery pass: each usable term is highlighted in turn on the string already marked up, so
        // later terms see the earlier <semibold> tags. highlightMatch skips any match that falls
        // inside a tag.
        if (hasQuery(item)) {
            String[] searchTerms = searchTerms(item);
            String wineryName;
            try {
                wineryName = item.getWineryName() != null ? item.getWineryName() : "";
            } catch (Exception e) {
                Log.e("j", "error", e);
                wineryName = "";
            }
            holder.wineryView.setText(wineryName);
            wineryHighLight = null;
            for (String word : searchTerms) {
                if (!TextUtils.isEmpty(word.trim())) {
                    try {
                        // Bare separator terms are skipped, since they would otherwise match
                        // characters of the inserted tags.
                        if (!word.trim().equals("/") && !word.trim().equals(".") && !word.trim().equals(">") && !word.trim().equals("<") && !word.trim().equals("//")) {
                            wineryHighLight = highlightMatch(wineryName, word);
                            wineryName = wineryHighLight;
                        }
                    } catch (Exception e) {
                        Log.e("j", "Exception: ", e);
                    }
                }
            }
        } else {
            String wineryName;
            try {
                wineryName = item.getWineryName() != null ? item.getWineryName() : "";
            } catch (Exception e) {
                Log.e("j", "Exception: ", e);
                wineryName = "";
            }


            if (!TextUtils.isEmpty(wineryName)) {
                holder.wineryView.setText(wineryName);
            }
            wineryHighLight = null;
        }
        // Name pass: the name, plus the year suffix when it applies, is rebuilt rather than read
        // back from the view. It is then stripped of accents before each term, so an accented name
        // can match an unaccented query.
        if (hasQuery(item)) {
            String[] searchTerms = searchTerms(item);

            String name = "";
            if (wine != null) {
                try {
                    if (wine.getName() != null) {
                        name = wine.getName();
                        if (fullMatch || item.hasMatchingVintage()) {
                            name += item.hasYear() ? wineSuffix(item) : "";
                        }
                    }
                } catch (Exception e) {
                    Log.e("j", "Exception: ", e);
                }
            }
            nameHighlighted = null;
            for (String word : searchTerms) {
                if (!TextUtils.isEmpty(word.trim())) {
                    try {
                        if (!word.trim().equals("/") && !word.trim().equals(".") && !word.trim().equals(">") && !word.trim().equals("<") && !word.trim().equals("//")) {
                            // NFD splits letters from their accent marks, and the regex removes
                            // the marks. For example, an e with an acute accent becomes a plain e.
                            name = Normalizer.normalize(name, Normalizer.Form.NFD);
                            name = name.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

                            // a trailing separator is not part of the highlighted match
                            if (word.length() > 0 && (word.charAt(word.length() - 1) == '.' || word.charAt(word.length() - 1) == '/' || word.charAt(word.length() - 1) == '>' || word.charAt(word.length() - 1) == '<'))
                                word = word.substring(0, word.length() - 1);

                            name = highlightMatch(name, word);
                            nameHighlighted = name;
                        } else
                            continue;
                    } catch (Exception e) {
                        Log.e("j", "Exception: ", e);
                    }
                }
            }
        } else {
            if (wine != null) {
                holder.nameView.setText(wine.getName());
                if (fullMatch || item.hasMatchingVintage()) {
                    holder.nameView.setText(holder.nameView.getText() +
                            (item.hasYear() ? wineSuffix(item) : ""));
                }
            } else {
                holder.nameView.setText("");
            }
            nameHighlighted = null;
        }

        // Expanding a wine finds its index in the master list and records index to id in
        // expandedIds. It then rebuilds COLLAPSED as all wines minus every expanded one, and FULL
        // as the expanded ones in expandedIds key order. This runs under the same ResultsAdapter
        // lock that setPresentationType takes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (adapter) {
                    // Example: for wines [A, B, C], clicking B stores 1 to B, so COLLAPSED becomes
                    // [A, C] and FULL becomes [B]. A wine missing from the master list leaves
                    // everything unchanged.
                    int foundIndex = -1;
                    for (SearchResultItem start : adapter.wines) {
                        if (start.getId() == item.getId()) {
                            foundIndex = adapter.wines.indexOf(start);
                            break;
                        }
                    }
                    if (foundIndex >= 0) {
                        adapter.expandedIds.put(foundIndex, item.getId());
                        List<SearchResultItem> normal = new ArrayList<>(adapter.wines);
                        List<SearchResultItem> expanded = new ArrayList<>();

                        for (int index = 0; index < adapter.expandedIds.size(); index++) {
                            int keyAt = adapter.expandedIds.keyAt(index);
                            Long id = adapter.expandedIds.get(keyAt, null);
                            SearchResultItem found = null;
                            for (SearchResultItem wine : adapter.wines) {
                                if (wine.getId() == id) {
                                    found = wine;
                                    break;
                                }
                            }
                            if (found != null) {
                                normal.remove(found);
                                expanded.add(found);
                            }
                        }
                        ((SearchAdapterBase) adapter.getBinderForType(ResultsAdapter.PresentationType.COLLAPSED)).wines = normal;
                        ((SearchAdapterBase) adapter.getBinderForType(ResultsAdapter.PresentationType.FULL)).wines = expanded;
                        adapter.getBinderForType(ResultsAdapter.PresentationType.COLLAPSED)
                                .setPriority(position);
                    }
                }
            }
        });
        // The markup replaces the plain text only when at least one term passed the filters;
        // otherwise the text set earlier stays.
        if (nameHighlighted!=null)
            holder.nameView.setText("<xml>"+nameHighlighted+"</xml>");
        if (wineryHighLight != null)
            holder.wineryView.setText("<xml>" + wineryHighLight + "</xml>");
    }

    /**
     * Returns null for positions beyond the current list, which bindViewHolder treats as a blank
     * row.
     */
    public final SearchResultItem itemAt(int position) {
        synchronized (this) {
            return position < wines.size() ? wines.get(position) : null;
        }
    }

    /**
     * Gives a space followed by the year.
     */
    public static String wineSuffix(SearchResultItem item) {
        return SqlBuilder.start(" ")
                .append(item.getYear())
                .toString();
    }

    /**
     * Highlight terms take priority over the query. Splitting on single spaces can give empty terms,
     * which callers skip.
     */
    public final String[] searchTerms(SearchResultItem item) {
        return item.getHighlights() != null && !item.getHighlights().isEmpty() ?
                item.getHighlights().toArray(new String[item.getHighlights().size()]) :
                query.split(" ");
    }

    /**
     * Also true with an empty query when the item has highlight terms.
     */
    public final boolean hasQuery(SearchResultItem item) {
        return !TextUtils.isEmpty(query) || (item.getHighlights() != null && !item.getHighlights().isEmpty());
    }

    // Wraps each case-insensitive occurrence of the pattern in <semibold> tags,
    // skipping occurrences that lie inside a known markup tag.
    public static String highlightMatch(String string, String pattern) {
        // i starts at -2 so the first pass searches from index 0, and a -1 from indexOf ends the
        // loop. Matching lowercases both sides, but the inserted text keeps the original casing.
        int i = -2;
        while (i != -1) {
            if (string.toLowerCase().contains(pattern.trim().toLowerCase())) {
                if (i == -2) {
                    i = 0;
                }
                i = string.toLowerCase().indexOf(pattern.trim().toLowerCase(), i);
                if (i != -1) {
                    // If the next '>' comes before any '<', the match may sit inside a tag. The
                    // text between the preceding '<' (or '</') and that '>' is checked with
                    // SpannableTextView.isTag, and for a tag the search resumes at the '>'.
                    int open = string.indexOf("<", i);
                    int close = string.indexOf(">", i);
                    if (close != -1 && (open > close || open == -1)) {

                        int lastOpen = string.lastIndexOf("<", close);
                        if (SpannableTextView.isTag(lastOpen != -1 ?
                                string.substring(lastOpen + (string.charAt(lastOpen + 1) == '/' ? 2 : 1), close) : null)) {
                            i = close;
                            continue;
                        }
                    }
                    // Example: highlightMatch("Chateau", "tea") gives
                    // "Cha<semibold>tea</semibold>u". i then moves forward by 21, the length of
                    // the two tags without the match, so the search resumes past the inserted
                    // opening tag.
                    string = string.substring(0, i) + "<semibold>" + string.substring(i, i + pattern.trim().length()) + "</semibold>" + string.substring(i + pattern.trim().length(), string.length());
                    i += "<semibold></semibold>".length();
                }
            } else {
                break;
            }

        }
        return string;
    }

    @Override
    public SearchViewHolder createViewHolder(ViewGroup parent) {
        return new SearchViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.search_collapsed_item, parent, false));
    }

    @Override
    public final int getCount() {
        // Uses the same lock as itemAt, so the size and the element reads come from one list
        // state.
        synchronized (this) {
            return wines.size();
        }
    }
}
