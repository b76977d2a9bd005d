/*
 * Joins several data binders into one RecyclerView list, with the rows of each binder following
 * those of the binder before it. Every position lookup walks the binder list in order and adds up
 * each binder's getCount(), so the mapping stays correct only while those counts match what the
 * adapter has been told. Adding a binder triggers a full refresh. A binder that changes its own
 * rows reports them through the notifyBinder methods, which turn binder-local positions into
 * adapter positions first.
 */
package adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi Type RecyclerView Adapter that shows its data binders one after another, in the order
 * they were added. The view type of a row is the index of its binder in the list.
 */
@SuppressWarnings("rawTypes")
public class AdapterGroup extends MultiTypeRecyclerAdapter {
    /**
     * The binders in display order.
     */
    public final ArrayList<DataBinder> binders = new ArrayList<>();
    /**
     * The same list, under the names some callers read it by.
     */
    public final ArrayList<DataBinder> sections = binders;
    public final ArrayList<DataBinder> adapters = binders;

    /**
     * All four add methods come through here. The binder is appended at the end, and the whole
     * adapter is refreshed because both the row count and the set of view types change.
     */
    public void addBinder(DataBinder binder) {
        binders.add(binder);
        notifyDataSetChanged();
    }

    public final void addAdapter(DataBinder binder) {
        addBinder(binder);
    }

    public final void addSection(DataBinder binder) {
        addBinder(binder);
    }

    public final void add(DataBinder binder) {
        addBinder(binder);
    }

    @Override
    public int getItemCount() {
        // The total is the sum of the binders' counts, so an empty group or a group of empty
        // binders has zero rows.
        int count = 0;
        for (DataBinder binder : binders) {
            count += binder.getCount();
        }
        return count;
    }

    /**
     * Index of the binder that shows the row at the adapter position.
     */
    public final int getAdapterIndex(int position) {
        // itemCount is the running end of each binder's range. With counts 3, 0, 2, position 4
        // passes index 0 (end 3) and index 1 (end still 3), then stops at index 2 (end 5).
        int itemCount = 0;
        for (int index = 0; index < binders.size(); index += 1) {
            itemCount += binders.get(index).getCount();
            // A binder with a count of zero never satisfies this test, so no position maps to it.
            if (position < itemCount) {
                return index;
            }
        }
        // A position at or past the summed count ends here, and so does any position when every
        // binder is empty.
        throw new IllegalArgumentException("Invalid position " + position);
    }

    /**
     * The view type is the binder's current index, and getBinder reverses it by that same index.
     * Both therefore rely on the binder list keeping its order.
     */
    @Override
    public int getItemViewType(int position) {
        return getAdapterIndex(position);
    }

    /**
     * The binder that shows the row at the adapter position.
     */
    public final DataBinder get(int position) {
        return binders.get(getAdapterIndex(position));
    }

    /**
     * The binder of each adapter position, in order.
     */
    public final List<DataBinder> getItems() {
        // The result has getItemCount() entries. A binder appears once for each of its rows, and a
        // binder with no rows does not appear.
        ArrayList<DataBinder> items = new ArrayList<>();
        for (DataBinder binder : binders) {
            for (int i = binder.getCount(); i > 0; i -= 1) {
                items.add(binder);
            }
        }
        return items;
    }

    /**
     * The cast is unchecked. A caller that asks for the wrong binder type gets a
     * ClassCastException where it uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <T extends DataBinder> T getBinder(int viewType) {
        return (T) binders.get(viewType);
    }

    @Override
    public final int getLocalPosition(int adapterPosition) {
        // The position is reduced by each earlier binder's count until it falls inside a binder.
        // With counts 3, 0, 2, position 4 becomes 1 after the first binder, stays 1 after the
        // empty one, and returns 1 in the third.
        int position = adapterPosition;
        for (DataBinder binder : binders) {
            int count = binder.getCount();
            if (position < count) {
                return position;
            }
            position -= count;
        }
        throw new IllegalArgumentException("Invalid position " + adapterPosition);
    }

    @Override
    public final int getAdapterPosition(DataBinder binder, int localBinderPosition) {
        // indexOf finds the first equal binder. A binder added twice therefore always resolves to
        // its first occurrence.
        int index = binders.indexOf(binder);
        if (index < 0) {
            throw new IllegalArgumentException("Invalid Data Binder");
        }
        // The counts of all earlier binders are added to the local position, the inverse of
        // getLocalPosition. With counts 3, 0, 2, local position 1 in the third binder gives 1 + 3
        // + 0 = 4. The local position is not range-checked.
        int position = localBinderPosition;
        for (int i = 0; i < index; i += 1) {
            position += binders.get(i).getCount();
        }
        return position;
    }

    public final int positionOf(DataBinder binder, int localBinderPosition) {
        return getAdapterPosition(binder, localBinderPosition);
    }

    public final int getGlobalPosition(DataBinder binder, int localBinderPosition) {
        return getAdapterPosition(binder, localBinderPosition);
    }

    public final int getBinderPosition(DataBinder binder, int localBinderPosition) {
        return getAdapterPosition(binder, localBinderPosition);
    }

    @Override
    public final void notifyBinderItemChanged(DataBinder binder, int binderItemCount) {
        // The changed range starts at the binder's first adapter row and covers binderItemCount
        // rows.
        notifyItemRangeChanged(getAdapterPosition(binder, 0), binderItemCount);
    }

    @Override
    public final void notifyBinderRangeInserted(DataBinder binder, int positionStart, int itemCount) {
        // positionStart is local to the binder and is shifted to its adapter position before the
        // insert is reported.
        notifyItemRangeInserted(getAdapterPosition(binder, positionStart), itemCount);
    }

    @Override
    public final void notifyBinderItemRemoved(DataBinder binder, int position) {
        // The removal must be reported while the binder is still in the list, since its index is
        // needed to find the adapter position.
        notifyItemRemoved(getAdapterPosition(binder, position));
    }
}
