/*
 * Forwards a single click on a style row to the adapter's listener as onStyleSelected, passing the
 * selection and the position captured at construction.
 */
package app.adapters;

import android.view.View;

import app.callbacks3.SearchFilter;

public final class StyleSelectionClickListener extends com.soltator.SingleClickListener {

    public final StyleBrowserAdapter adapter;
    public final SearchFilter.SearchSelection item;
    public final long position;

    public StyleSelectionClickListener(StyleBrowserAdapter adapter, SearchFilter.SearchSelection item, long position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        adapter.listener.onStyleSelected(item, position);
    }
}
