package caselist;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the create-case button while the list scrolls down and shows it again when it scrolls up.
 */
public final class CaseListScrollListener extends RecyclerView.OnScrollListener {
    public final CaseListScreen screen;

    public CaseListScrollListener(CaseListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            screen.hideCreateButton();
        } else if (dy < 0) {
            screen.showCreateButton();
        }
    }
}
