/*
 * RecyclerView holder for a wine card that looks up its card, image, match status and overflow
 * views once, so binding code can reuse them.
 */
package app.tallelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final CardView card;
    public final ImageView wineImage;
    public final TextView matchStatus;
    public final ImageView overflow;

    public CardViewHolder(final View view) {
        super(view);

        // Each cast assumes the layout gives these ids these view types; a wrong type throws
        // ClassCastException.
        card = (CardView) view.findViewById(R.id.card);
        wineImage = (ImageView) view.findViewById(R.id.wine_imageview);
        matchStatus = (TextView) view.findViewById(R.id.match_status);
        overflow = (ImageView) view.findViewById(R.id.overflow);
    }
}
