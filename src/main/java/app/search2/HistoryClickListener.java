/*
 * Forwards a tapped recent or popular row's text to the SearchSectionAdapter's query listener,
 * tagged with HistorySection's static title, which holds whatever the last constructed section
 * set.
 */
package app.search2;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistorySection.HistoryListener listener;
    public final String text;

    public HistoryClickListener(HistorySection.HistoryListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        ((SearchSectionAdapter) listener).listener.search(text, HistorySection.sectionTitle);
    }
}
