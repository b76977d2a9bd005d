/*
 * Supplies at most one row to a MultiTypeRecyclerAdapter: a tappable text telling how many further
 * shipping options exist for one cart. The row shows only while hasAdditionalOptions is true. Its
 * text is built from the size of additionalOptions at bind time, and a tap goes to
 * ActionClickListener type 0, which opens ShippingOptionsActivity for cartId.
 */
package app.checkout.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

import java.util.ArrayList;

public final class AdditionalShippingOptionsAdapter extends DataBinder {

    /**
     * Assigned from outside this class and read only in bindViewHolder, so it must be filled
     * before the row is bound.
     */
    public ArrayList additionalOptions;
    public final Activity activity;
    public final long cartId;
    /**
     * Defaults to false, so the row stays hidden until a caller sets it.
     */
    public boolean hasAdditionalOptions;

    public static final class AdditionalShippingOptionsViewHolder extends RecyclerView.ViewHolder {

        public final TextView availableOptionsText;

        public AdditionalShippingOptionsViewHolder(View view) {
            super(view);
            this.availableOptionsText = (TextView) view.findViewById(R.id.additional_shipping_options_available);
        }
    }

    public AdditionalShippingOptionsAdapter(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, Activity activity, long cartId) {
        super(multiTypeRecyclerAdapter);
        this.activity = activity;
        this.cartId = cartId;
    }

    @Override
    public int getCount() {
        return hasAdditionalOptions ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        AdditionalShippingOptionsViewHolder additionalShippingOptionsViewHolder =
                new AdditionalShippingOptionsViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_additional_shipping_options, viewGroup, false));
        additionalShippingOptionsViewHolder.availableOptionsText.setOnClickListener(
                new ActionClickListener(this, 0));
        return additionalShippingOptionsViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdditionalShippingOptionsViewHolder additionalShippingOptionsViewHolder =
                (AdditionalShippingOptionsViewHolder) viewHolder;
        ArrayList arrayList = this.additionalOptions;
        // Counts the options beyond the first three; for example, 5 options give 2 and a null list
        // gives 0.
        final int size = arrayList != null ? arrayList.size() - 3 : 0;
        // The count both picks the plural form and fills its format argument.
        additionalShippingOptionsViewHolder.availableOptionsText.setText(
                this.activity.getResources().getQuantityString(
                        R.plurals.shipping_extra_options_single_carrier, size, Integer.valueOf(size)));
    }
}
