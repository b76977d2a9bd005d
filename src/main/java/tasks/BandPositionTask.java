package tasks;

import android.util.Log;

import app.adapters.ExploreAdapter;
import app.base.BandAdapter;

/**
 * Background step of the market list; kind 2 loads a band whose place in the list is set by
 * configuration (a banner or the mixed cases) and, once it has content, inserts it at that
 * position. A band that loads nothing is left out.
 */
public final class BandPositionTask implements Runnable {
    public final int position;
    public final int kind;
    public final ExploreAdapter adapter;
    public final BandAdapter band;

    public BandPositionTask(int position, int kind, ExploreAdapter adapter, BandAdapter band) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
        this.band = band;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                try {
                    band.loadContent(new ExploreAdapter.PostResultListener(position, adapter, band));
                } catch (Exception e) {
                    Log.e("BandPositionTask", "Exception", e);
                }
                return;
            default:
        }
    }
}
