/*
 * Base for binders that each hold their own slice of the rows of a shared
 * MultiTypeRecyclerAdapter. Items sit in a local list. addItem maps a global adapter position to a
 * local index, and getItem reads by that local index, cast to the caller's type. All access to the
 * list and the selected ids is synchronized on the binder. Setting enabled to false makes getCount
 * report zero while the items are kept.
 */
package adventure.binders;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import app.util2.AnalyticsSource;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import analytics.Analytics;

public abstract class ListBinderAdapter<T extends RecyclerView.ViewHolder> extends DataBinder<T> {
    public final Context context;
    public final MultiTypeRecyclerAdapter multiTypeAdapter;
    public final AnalyticsSource host;
    /**
     * When false, getCount reports 0, so the shared adapter sees this binder as empty without the
     * items being removed.
     */
    public boolean enabled = true;
    public ArrayList selectedIds = new ArrayList();
    public androidx.collection.LongSparseArray<ReviewBackend> reviewMap = new androidx.collection.LongSparseArray<>();
    /**
     * Ordered by local position; 50 is an initial capacity, not a limit.
     */
    public final ArrayList items = new ArrayList(50);

    public ListBinderAdapter(MultiTypeRecyclerAdapter adapter, Context context
            , FragmentManager supportFragmentManager, AnalyticsSource adventureFragment) {
        super(adapter);
        this.multiTypeAdapter = adapter;
        this.context = context;
        this.host = adventureFragment;
    }

    public final synchronized void addSelectedId(long id) {
        selectedIds.add(id);
    }

    /**
     * The cast is unchecked, so a wrong target type surfaces as ClassCastException where the
     * caller assigns the result.
     */
    public final synchronized <T extends ChapterContentItemBase> T getItem(int position) {
        return (T) items.get(position);
    }

    public final synchronized void addItem(int globalPosition, ChapterContentItemBase item) {
        int local;
        // Example: while the shared adapter is empty, the local index is 0, so the first item
        // added goes to the front.
        local = getLocalPosition(globalPosition);
        items.add(local, item);
    }

    // Translates a position in the shared adapter into a position in this binder's own list
    private synchronized int getLocalPosition(int globalPosition) {
        int local = 0;
        try {
            // The shared adapter is asked only when it already has rows; otherwise the index stays
            // 0.
            if (multiTypeAdapter.getItemCount() != 0) {
                local = multiTypeAdapter.getLocalPosition(globalPosition);
            }
        } catch (Exception e) {
            // A lookup failure is logged and passed on to Analytics rather than rethrown, so adding
            // an item never fails.
            Log.e("c", "Exception", e);
            Analytics.getInstance().recordException(e);
        }
        // After a failed lookup this is still 0, so the item is inserted at the start of the list.
        return local;
    }

    @Override
    public final synchronized int getCount() {
        return enabled ? items.size() : 0;
    }
}
