package com.soltator.checkout.activities;

import android.view.View;

import com.soltator.SingleClickListener;

/**
 * Click handler for one address row; it looks up the row's current item by its adapter position
 * when the click happens.
 */
public final class AddressClickListener extends SingleClickListener {

    public final AddressFinderAdapter.AddressViewHolder holder;
    public final AddressFinderAdapter adapter;

    public AddressClickListener(AddressFinderAdapter addressFinderActivity,
            AddressFinderAdapter.AddressViewHolder addressViewHolder) {
        this.adapter = addressFinderActivity;
        this.holder = addressViewHolder;
    }

    @Override
    public final void onSingleClick(View v) {
        try {
            // A stale position can fall outside items, and in that case the click is dropped. An
            // out-of-range index on a List throws IndexOutOfBoundsException, which this catch
            // covers.
            AddressFinderAdapter.selectAddress(adapter, adapter.items.get(
                    holder.getBindingAdapterPosition()));
        } catch (IndexOutOfBoundsException ignore) {
            // Nothing to do here
        }
    }
}
