/*
 * Opens the details screen for the vintage behind one top-list row. On click it reads the row's
 * item from the adapter at the position captured when the listener was built, and stops if that
 * item has no vintage. It then stores the given backend vintage locally when the database has no
 * row for its id. Last, it starts the details screen with the row's wine image as the shared view
 * and the top-list type as the source screen.
 */
package app.ui;

import android.view.View;

import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.core.DatabaseHelper;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

public final class TopListClickListener implements View.OnClickListener {
    public final VintageBackend backend;
    public final TopListAdapter.TopListViewHolder vintageInfo;
    public final TopListAdapter adapter;
    public final int position;


    public TopListClickListener(TopListAdapter adapter, int position, VintageBackend backend,
                                TopListAdapter.TopListViewHolder vintageInfo) {
        this.adapter = adapter;
        this.position = position;
        this.backend = backend;
        this.vintageInfo = vintageInfo;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so if rows move before a click this reads
        // whatever item now sits there.
        TopListItem item = adapter.items.get(position);

        if (item.getVintage() == null) {
            return;
        }

        // The lookup uses the backend's id, and saveVintage runs only when no stored row exists,
        // so an existing local vintage is not overwritten.
        if (DatabaseHelper.getVintageDao2().load(backend.getId()) == null) {
            VintageUtils.saveVintage(backend, false);
        }


        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(adapter.activity);
        builder.setVintageId(backend.getId());
        builder.sharedView = vintageInfo.wineImage;
        builder.fromScreen = TopListAdapter.getTopListType(item.getTopListId());
        builder.start();
    }
}
