/*
 * Expands the recent-history section when its show-all row is tapped. It reaches the
 * HistorySection and ShowAllSection at fixed indices 1 and 2, sets collapsed so getCount returns
 * every entry, reports the inserted rows and hides the show-all row.
 */
package app.search2;

import android.view.View;

public final class ShowAllClickListener implements View.OnClickListener {
    public final ShowAllSection.ShowAllListener listener;

    public ShowAllClickListener(ShowAllSection.ShowAllListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        SearchSectionAdapter adapter = ((SearchSectionAdapter) listener);
        HistorySection historySection = (HistorySection) adapter.binders.get(1);
        historySection.collapsed = true;
        int numNewItems = historySection.history.size() - 4;
        historySection.setPriority(3);
        historySection.notifyRangeInserted(4, numNewItems);
        ((ShowAllSection) adapter.binders.get(2)).visible = false;
    }
}
