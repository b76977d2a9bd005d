/*
 * Forwards a tap to the owner's onWineImageClick with the card's wine image view and the position
 * captured at construction, which is not refreshed if the card later moves.
 */
package app.ui;

import android.view.View;

import app.tallelia.CardViewHolder;

public final class WineClickListener implements View.OnClickListener
{
    public final WineImageClickListener owner;
    public final CardViewHolder vintage;
    public final int position;

    public WineClickListener(WineImageClickListener owner, CardViewHolder vintage, int position) {
        this.owner = owner;
        this.vintage = vintage;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        owner.onWineImageClick(vintage.wineImage, position);
    }
}
