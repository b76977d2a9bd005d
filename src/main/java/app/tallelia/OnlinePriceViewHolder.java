/*
 * RecyclerView holder for one online price row, built from the online item layout. It looks up the
 * divider, the price text with a symbol view on each side, the price message and the sold-by label
 * once.
 */
package app.tallelia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class OnlinePriceViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final View divider;
    public final TextView symbolLeft;
    public final TextView price;
    public final TextView symbolRight;
    public final TextView priceMessage;
    public final TextView soldBy;

    public OnlinePriceViewHolder(final ViewGroup parent) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.buying_option_online_item, parent, false));

        // The divider is kept as a plain View; the TextView casts assume those ids are TextViews
        // in the layout, or the constructor throws ClassCastException.
        divider = itemView.findViewById(R.id.divider);
        symbolLeft = (TextView) itemView.findViewById(R.id.symbol_left);
        price = (TextView) itemView.findViewById(R.id.price);
        symbolRight = (TextView) itemView.findViewById(R.id.symbol_right);
        priceMessage = (TextView) itemView.findViewById(R.id.price_message);
        soldBy = (TextView) itemView.findViewById(R.id.sold_by);
    }
}
