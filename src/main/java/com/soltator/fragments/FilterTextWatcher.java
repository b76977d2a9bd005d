/*
 * Filters a search list as the user types. After each edit it shows the holder's clear button only
 * when there is text, and asks the fragment's callbacks for items of this filter item's type that
 * match the text. It then puts the adapter's current first item in front of them, replaces the
 * adapter's items with that list and redraws the whole list.
 */
package com.soltator.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.FilterSelectActivity;

import java.util.List;

public final class FilterTextWatcher implements TextWatcher {
	public final FilterTypeFragment.FilterAdapter outer;
	public final FilterTypeFragment.FilterAdapter.SearchViewHolder holder;
	public final FilterSelectActivity.FilterItem filterItem;

	public FilterTextWatcher(FilterTypeFragment.FilterAdapter outer, FilterTypeFragment.FilterAdapter.SearchViewHolder holder, FilterSelectActivity.FilterItem filterItem) {
		this.outer = outer;
		this.holder = holder;
		this.filterItem = filterItem;
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// True for both null and zero-length text, so clearing the field hides the button.
		if (TextUtils.isEmpty(editable)) {
			holder.clearButton.setVisibility(View.GONE);
		} else {
			holder.clearButton.setVisibility(View.VISIBLE);
		}

		List filteredItems = outer.fragment.callbacks.getItemsMatching(filterItem.filterType, editable.toString());
		// The first item is read before the clear below, which would otherwise lose it;
		// outer.items must hold at least one item, and the returned list must accept inserts.
		filteredItems.add(0, (FilterSelectActivity.FilterItem) outer.items.get(0));
		outer.items.clear();
		outer.items.addAll(filteredItems);
		outer.notifyDataSetChanged();
	}
}
