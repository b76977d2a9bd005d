/*
 * RecyclerView holder for the online buying-options header. It builds its item view from the
 * header layout and looks up the divider, cross and external-shop message views once; the fields
 * are not final.
 */
package app.tallelia;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class OnlineHeaderViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public View divider;
    public View cross;
    public View externalShopMessage;

    public OnlineHeaderViewHolder(final ViewGroup parent) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.buying_option_online_header, parent, false));

        divider = itemView.findViewById(R.id.divider);
        cross = itemView.findViewById(R.id.cross);
        externalShopMessage = itemView.findViewById(R.id.external_shop_message);
    }
}
