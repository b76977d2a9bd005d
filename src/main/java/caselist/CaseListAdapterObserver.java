/*
 * Watches the case adapter and, after any full change, insertion or removal, hides the screen's
 * empty view if the screen reports that it holds cases.
 */
package caselist;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the empty view hidden while the list holds cases.
 */
public final class CaseListAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final CaseListScreen screen;

    public CaseListAdapterObserver(CaseListScreen screen) {
        this.screen = screen;
    }

    private void update() {
        // This only ever hides the view: when the list becomes empty the observer does nothing,
        // and the empty view stays as it was.
        if (!screen.isEmpty()) {
            screen.hideEmptyView();
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
