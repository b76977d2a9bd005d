/*
 * Keeps every DataBinder in one shared map keyed by an enum constant. A subclass decides which
 * constant owns each adapter position through getTypeForPosition, and the enum ordinal doubles as
 * the RecyclerView view type, which getTypeForViewType must turn back into the constant.
 * Converting between adapter positions and binder-local positions scans positions from zero and
 * counts matching types, so each conversion costs time linear in the position. The notify helpers
 * repeat that scan once per item.
 */
package adapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum Multi Type RecyclerView Adapter interface for combining multiple data binders.
 *
 * @param <E> Enum
 */
public abstract class EnumBinderAdapter<E extends Enum<E>> extends MultiTypeRecyclerAdapter {
    /**
     * Hashmap of binders.
     */
    public HashMap<E, DataBinder> binders = new HashMap<>();

    public abstract E getTypeForPosition(int adapterSpecificPosition);

    public abstract E getTypeForViewType(int viewType);

    @Override
    public int getItemCount() {
        // Sums the counts of all registered binders, so getTypeForPosition must answer for every
        // position from 0 to this total minus one.
        int count = 0;
        for (DataBinder binder : this.binders.values()) {
            count += binder.getCount();
        }
        return count;
    }

    /**
     * Returns item view type by its position.
     *
     * @param adapterSpecificPosition int
     * @return int
     */
    @Override
    public final int getItemViewType(int adapterSpecificPosition) {
        return getTypeForPosition(adapterSpecificPosition).ordinal();
    }

    /**
     * Returns the position of the item within its binder.
     *
     * @param adapterSpecificPosition int
     * @return int
     */
    @Override
    public final int getLocalPosition(int adapterSpecificPosition) {
        E type = getTypeForPosition(adapterSpecificPosition);
        // Counts the positions from 0 up to and including the given one that share its type,
        // starting from -1. Example: with types A, B, A, A at positions 0 to 3, position 3 matches
        // at 0, 2 and 3, which gives local position 2.
        int position = -1;
        for (int i = 0; i <= adapterSpecificPosition; i += 1) {
            if (type == getTypeForPosition(i)) {
                position += 1;
            }
        }
        if (position == -1) {
            throw new IllegalArgumentException("Invalid Argument");
        }
        return position;
    }

    @Override
    public final <T extends DataBinder> T getBinder(int viewType) {
        return getBinderForType(getTypeForViewType(viewType));
    }

    @Override
    public final int getAdapterPosition(DataBinder binder, int localBinderPosition) {
        for (Map.Entry<E, DataBinder> entry : binders.entrySet()) {
            // The binder's key is found with equals; if one binder is registered under two keys,
            // HashMap iteration order picks the key.
            if (entry.getValue().equals(binder)) {
                E binderEnum = entry.getKey();
                // Walks adapter positions and decrements the local position at each one of this
                // type; the first position where it drops below zero is returned. Example: local 1
                // of A in A, B, A, A returns 2.
                for (int i = 0; i < getItemCount(); i += 1) {
                    if (binderEnum == getTypeForPosition(i)) {
                        localBinderPosition -= 1;
                        if (localBinderPosition < 0) {
                            return i;
                        }
                    }
                }
                // If the binder owns fewer positions than requested, the position just past the
                // end of the whole list is returned.
                return getItemCount();
            }
        }
        // Reached only when the binder is not registered under any key.
        throw new IllegalArgumentException("Invalid Data Binder");
    }

    @Override
    public final void notifyBinderItemChanged(DataBinder binder, int binderItemCount) {
        for (int i = 0; i < binderItemCount; i += 1) {
            notifyItemChanged(getAdapterPosition(binder, i));
        }
    }

    @Override
    public final void notifyBinderRangeInserted(DataBinder binder, int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i += 1) {
            notifyItemInserted(getAdapterPosition(binder, i));
        }
    }

    @Override
    public final void notifyBinderItemRemoved(DataBinder binder, int positionStart) {
        for (int i = 0; i <= positionStart; i += 1) {
            notifyItemRemoved(getAdapterPosition(binder, i));
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends DataBinder> T getBinderForType(E binderType) {
        // HashMap.get gives null for a type with no registered binder, and the unchecked cast lets
        // a wrong T fail only where the caller uses the result.
        return (T) binders.get(binderType);
    }

    public final void registerBinder(E binderType, DataBinder binder) {
        // Registering under a type that already has a binder replaces it.
        binders.put(binderType, binder);
    }
}
