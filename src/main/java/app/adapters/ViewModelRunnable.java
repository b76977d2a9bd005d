package app.adapters;

import app.base.BandAdapter;

/**
 * Inserts args[0] at position and notifies the adapter; args must hold at least one element.
 */
public final class ViewModelRunnable implements Runnable {
    public final ResultHandler callback;
    public final int position;
    public final BandAdapter band;
    public final Object[] args;

    public ViewModelRunnable(ResultHandler callback, int position, BandAdapter band, Object[] args) {
        this.callback = callback;
        this.position = position;
        this.band = band;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            callback.adapter.insertItem(position, band.getData(), args[0]);
            callback.adapter.notifyItemInserted(position);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range position is ignored
        }
    }
}
