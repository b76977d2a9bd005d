package com.soltator.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.model.badge.WineListItem;

/**
 * Invisible AdapterView that only holds the adapter of a WineListView, so item clicks can be
 * reported through AdapterView.OnItemClickListener. It is never added to a layout.
 */
public class WineListAdapterView extends AdapterView<ArrayAdapter<WineListItem>> {

    private ArrayAdapter<WineListItem> adapter;

    public WineListAdapterView(Context context) {
        super(context);
    }

    @Override
    public ArrayAdapter<WineListItem> getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ArrayAdapter<WineListItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Nothing is shown, so there is no selection to move.
     */
    @Override
    public void setSelection(int position) {
    }
}
