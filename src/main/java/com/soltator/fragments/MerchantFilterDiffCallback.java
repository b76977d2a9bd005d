/*
 * Tells DiffUtil which rows of a merchant adapter changed selection. Both sizes come from the
 * adapter's current facet ids, so old and new lists always have the same length. Every pair of
 * rows counts as the same item. A row's contents count as unchanged only when it is compared with
 * its own position and its merchant id is selected in both maps or in neither.
 */
package com.soltator.fragments;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Map;

public final class MerchantFilterDiffCallback extends DiffUtil.Callback {

	public final FilterMerchantFragment.MerchantAdapter filter;
	// Selection before the update, keyed by merchant id
	public final Map oldSelection;
	// Selection after the update, keyed by merchant id
	public final Map newSelection;

	public MerchantFilterDiffCallback(FilterMerchantFragment.MerchantAdapter filter, Map oldSelection, Map newSelection) {
		this.filter = filter;
		this.oldSelection = oldSelection;
		this.newSelection = newSelection;
	}

	@Override
	public int getOldListSize() {
		return filter.facet == null || filter.facet.ids == null ? 0 : filter.facet.ids.size();
	}

	@Override
	public int getNewListSize() {
		return filter.facet == null || filter.facet.ids == null ? 0 : filter.facet.ids.size();
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		if (oldItemPosition == newItemPosition) {
			// Ids are stored as strings and parsed to match the Long map keys; a non-numeric id
			// throws NumberFormatException. Example: id "42" absent from oldSelection but present
			// in newSelection gives false, so that row is redrawn.
			final Long id = Long.valueOf(filter.facet.ids.get(oldItemPosition));
			if ((oldSelection.get(id) == null && newSelection.get(id) == null) || (oldSelection.get(id) != null && newSelection.get(id) != null))
				return true;
		}

		return false;
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		return true;
	}
}
