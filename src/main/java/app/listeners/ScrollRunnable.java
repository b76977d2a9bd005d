/*
 * Defers one of two list actions on a vintage details screen. Mode 0 selects the item at the
 * position through the activity, and any other mode smooth-scrolls the recycler view to it.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;

public final class ScrollRunnable implements Runnable {
    public final int mode;
    public final VintageDetailsBaseActivity target;
    public final int position;

    public ScrollRunnable(VintageDetailsBaseActivity activity, int position, int mode) {
        this.mode = mode;
        this.target = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.selectItem(position);
                break;
            default:
                target.binding.recyclerView.smoothScrollToPosition(position);
                break;
        }
    }
}
