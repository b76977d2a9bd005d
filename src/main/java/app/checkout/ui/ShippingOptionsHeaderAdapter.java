/*
 * Shows one static header row for the shipping options list, inflated from
 * item_shipping_options_header with no data to bind.
 */
package app.checkout.ui;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

public final class ShippingOptionsHeaderAdapter extends DataBinder {

    public ShippingOptionsHeaderAdapter(MultiTypeRecyclerAdapter listener) {
        super(listener);
    }

    @Override
    public final int getCount() {
        return 1;
    }


    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Nothing to bind because the layout is static.
        ShippingOptionsHeaderViewHolder viewHolder = (ShippingOptionsHeaderViewHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Create a new view.
        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shipping_options_header, parent, false);
        return new ShippingOptionsHeaderViewHolder(root);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter instance that
     * created it.
     */
    public final class ShippingOptionsHeaderViewHolder extends RecyclerView.ViewHolder {
        public ShippingOptionsHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
