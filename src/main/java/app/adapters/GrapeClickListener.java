/*
 * Click handler for a grape row without ratings: a click opens the detail for grapeId through the
 * adapter's host, which must be a GrapeBrowserActivity or the cast throws.
 */
package app.adapters;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.GrapeBrowserActivity;

public final class GrapeClickListener extends SingleClickListener {
    public final GrapeBrowserAdapter adapter;
    public final long grapeId;

    public GrapeClickListener(GrapeBrowserAdapter adapter, long grapeId) {
        super();
        this.adapter = adapter;
        this.grapeId = grapeId;
    }

    @Override
    public final void onSingleClick(View v) {
        ((GrapeBrowserActivity) adapter.host).openDetail(null, grapeId);
    }
}
