package app.adapters;

import android.view.View;

import com.soltator.SingleClickListener;

import app.callbacks3.SearchFilter;

/**
 * Reports a click on a style the user has rated, passing its rating selection with the style's
 * tableid.
 */
public final class RatedStyleClickListener extends SingleClickListener {
    public final StyleBrowserAdapter adapter;
    public final SearchFilter.SearchSelection selection;
    public final long styleId;

    public RatedStyleClickListener(StyleBrowserAdapter adapter, SearchFilter.SearchSelection selection, long styleId) {
        this.adapter = adapter;
        this.selection = selection;
        this.styleId = styleId;
    }

    @Override
    public void onSingleClick(View view) {
        adapter.listener.onStyleSelected(selection, styleId);
    }
}
