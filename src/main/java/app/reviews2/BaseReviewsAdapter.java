/*
 * Base for review sections that render as a single row holding a nested RecyclerView. Creating the
 * row builds a fresh AdapterGroup and adds the subclass's presenter, which is created once and
 * then reused. When that presenter has more than three items, it also adds a show-all row. The
 * nested list is kept in a field so refreshAdapter can redraw it later.
 */
package app.reviews2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;
import app.callbacks2.ShowAllAdapter;
import app.ui.clicks.ClickDispatcher;

public abstract class BaseReviewsAdapter extends SectionAdapter implements SectionTitleProvider {
    public AdapterGroup manager;
    public CappedSectionAdapter presenter;
    public RecyclerView recyclerView;

    public BaseReviewsAdapter(AdapterGroup manager) {
        super(manager);
    }

    public final void refreshAdapter() {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void renderHeader() {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewsRecyclerHolder recyclerHolder = (ReviewsRecyclerHolder) holder;
        // Binding only redraws the nested list built in createViewHolder; the outer holder carries
        // no data of its own.
        refreshAdapter();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ReviewsRecyclerHolder recyclerHolder = new ReviewsRecyclerHolder(parent);
        // A new group is made on every call, but the presenter is created only the first time.
        // Later rows therefore reuse the same presenter and the items it was built with.
        this.manager = new AdapterGroup();
        if (this.presenter == null) {
            this.presenter = createPresenter(this.manager);
        }
        this.manager.addAdapter(this.presenter);
        AdapterGroup manager = this.manager;
        CappedSectionAdapter presenter = this.presenter;
        // Append a "show all" row when the only section holds more than three items
        if (!((this instanceof HighlightsSection) || manager.adapters.size() != 1 || presenter.getFullCount() <= 3)) {
            // HighlightsSection never gets this row. Because the group was just built with a
            // single adapter, the size check passes. For example, 4 items add the row and 3 do
            // not.
            ShowAllAdapter showAllAdapter = new ShowAllAdapter(manager);
            showAllAdapter.clickListener = new ClickDispatcher(26, showAllAdapter, presenter);
            manager.addAdapter(showAllAdapter);
        }
        // refreshAdapter does nothing until this field has been set here.
        this.recyclerView = recyclerHolder.recyclerView;
        this.recyclerView.setAdapter(this.manager);
        return recyclerHolder;
    }

    public abstract CappedSectionAdapter createPresenter(AdapterGroup manager);
}
