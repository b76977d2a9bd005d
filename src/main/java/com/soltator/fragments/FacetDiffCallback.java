/*
 * Feeds DiffUtil with the id lists of two Facet snapshots: rows match when their ids are equal,
 * and their contents match when the results at those positions are equal. A null facet or a null
 * ids list counts as an empty list.
 */
package com.soltator.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.restmanager.vivinomodels.Facet;

public final class FacetDiffCallback extends DiffUtil.Callback {

	public final Facet oldFacet;
	public final Facet newFacet;

	public FacetDiffCallback(Facet oldFacet, Facet newFacet) {
		this.oldFacet = oldFacet;
		this.newFacet = newFacet;
	}

	@Override
	public int getOldListSize() {
		return oldFacet == null || oldFacet.ids == null ? 0 : oldFacet.ids.size();
	}

	@Override
	public int getNewListSize() {
		return newFacet == null || newFacet.ids == null ? 0 : newFacet.ids.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		// DiffUtil only asks about positions inside both sizes, so both facets and their id lists
		// are non-null here.
		final String oldItemId = oldFacet.ids.get(oldItemPosition);
		final String newItemId = newFacet.ids.get(newItemPosition);
		return oldItemId.equals(newItemId);
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		// Results are indexed by ids positions, so each facet's results must be at least as long
		// as its ids.
		return oldFacet.results.get(oldItemPosition).equals(newFacet.results.get(newItemPosition));
	}

}
