/*
 * Inserts one section into the callback's adapter at a fixed position, using the band's category
 * and the first argument. It then notifies the RecyclerView of that single insertion.
 */
package app.adapters;

import app.base.BandAdapter;

public final class ViewModelRunnable implements Runnable {
    public final ExploreAdapter.PostResultListener callback;
    public final int position;
    public final BandAdapter band;
    public final Object[] args;

    public ViewModelRunnable(ExploreAdapter.PostResultListener callback, int position, BandAdapter band, Object[] args) {
        this.callback = callback;
        this.position = position;
        this.band = band;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            // An empty args array raises ArrayIndexOutOfBoundsException, a subclass of
            // IndexOutOfBoundsException, so it is ignored like a bad position.
            callback.adapter.addSection(position, band.getBandCategory(), args[0]);
            callback.adapter.notifyItemInserted(position);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range position is ignored
        }
    }
}
