/*
 * Tells DiffUtil how two lists of address payloads differ, so a RecyclerView can update only the
 * rows that changed. Item identity and item content are decided by the same check: equal display
 * text and equal address type.
 */
package checkout;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.jsonModels.AddressWSPayload;

import java.util.List;

public final class AddressDiffCallback extends DiffUtil.Callback {

    public final List oldItems;
    public final List newItems;

    public AddressDiffCallback(final List oldItems, final List newItems) {
        super();
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        return compareItems(oldItemPosition, newItemPosition);
    }

    @Override
    public final boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        return compareItems(oldItemPosition, newItemPosition);
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    /**
     * Casts the entries at both positions to AddressWSPayload, so both lists must hold only that
     * type or a ClassCastException follows. TextUtils.equals treats two nulls as equal, so two
     * entries both lacking display text and type count as the same.
     */
    public final boolean compareItems(final int oldItemPosition, final int newItemPosition) {
        final AddressWSPayload oldItem = (AddressWSPayload) this.oldItems.get(oldItemPosition);
        final AddressWSPayload newItem = (AddressWSPayload) this.newItems.get(newItemPosition);
        return TextUtils.equals(oldItem.display_text, newItem.display_text) && TextUtils.equals(oldItem.address_type, newItem.address_type);
    }
}
