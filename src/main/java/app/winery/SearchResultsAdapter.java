/*
 * Search results adapter that adds a trailing loading row, view type 2, on top of BaseWineAdapter.
 * setLoading shows or hides that row, and addItems hides it on its own when a new page arrives.
 * Item rows are bound through ItemBinder so they receive the current searchQuery for bolding. Box
 * mode uses WineTypeHolder and list mode uses SearchVintageHolder. Changes to loadingVisible are
 * made while holding the adapter's monitor, so a check and its notify call stay paired.
 */
package app.winery;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import result.SearchResultItem;

public final class SearchResultsAdapter extends BaseWineAdapter {
    /**
     * Set while the loading row occupies the last position. Changes go through compareAndSet, so
     * each show or hide sends at most one notification.
     */
    public final AtomicBoolean loadingVisible = new AtomicBoolean(false);
    /**
     * May be null or empty. In that case only server highlights drive the bolding.
     */
    public String searchQuery;

    public SearchResultsAdapter(AppCompatActivity activity, boolean boxMode) {
        super(activity, boxMode);
    }

    @Override
    public final int getItemCount() {
        int count = super.getItemCount();
        if (loadingVisible.get()) count++;
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // When visible, the loading row is always last, after the footer if there is one. For
        // example, 4 items, a label scan and loading give a count of 6, with the footer at 4 and
        // the spinner at 5.
        if (position == getItemCount() - 1 && loadingVisible.get())
            return 2;
        return super.getItemViewType(position);
    }

    @Override
    public final void addItems(List<SearchResultItem> items) {
        synchronized (this) {
            // The spinner is removed before new rows are appended, so the insert range starts
            // where the list ended. Once the flag is cleared, getItemCount() equals the spinner's
            // old position. For example, a count of 5 drops to 4, and position 4 is removed.
            if (loadingVisible.compareAndSet(true, false))
                notifyItemRemoved(getItemCount());
        }
        super.addItems(items);
    }

    @Override
    public final BaseWineHolder createItemHolder(ViewGroup parent) {
        // In box mode the width is computed here as half the available width minus 16dp. Here the
        // padding is taken off after halving.
        if (boxMode) {

            WineTypeHolder holder = new WineTypeHolder(parent);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            float padding = 16 * Resources.getSystem().getDisplayMetrics().density;
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                int widthPx = activity.getResources().getDimensionPixelSize(R.dimen.scrollview_width);
                params.width = (int) ((widthPx / 2.0) - padding);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                params.width = (int) ((dm.widthPixels / 2.0) - padding);
            }
            return holder;
        } else {
            return new SearchVintageHolder(parent);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 rows implement ItemBinder, so they are bound with the query. The footer goes to
        // the base method, and the loading row is not bound.
        if (getItemViewType(position) == 0) {
            ((ItemBinder) holder).bind(items.get(position), searchQuery);
        } else if (getItemViewType(position) != 2) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 2) {
            return new LoadingHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Calling this twice with the same value does nothing, because compareAndSet fails. On show,
     * the flag is set first, so getItemCount() - 1 is the new last position. On hide, it is
     * cleared first, so getItemCount() is the position the spinner held.
     */
    public final void setLoading(boolean isLoading) {
        synchronized (this) {
            if (isLoading) {
                synchronized (this) {
                    if (loadingVisible.compareAndSet(false, true))
                        notifyItemInserted(getItemCount() - 1);
                }
            } else {
                synchronized (this) {
                    if (loadingVisible.compareAndSet(true, false))
                        notifyItemRemoved(getItemCount());
                }
            }
        }
    }
}
