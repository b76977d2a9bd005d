/*
 * Picasso Target that wraps a loaded bitmap in a BitmapDrawable using the chip's resources and
 * sets it as the ratings chip icon of a WineFactsHolder. The prepare and failure callbacks do
 * nothing, so the chip keeps the icon it had before loading.
 */
package market.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

public final class ChipIconTarget implements Target {

    public final WineFactsHeaderSection.WineFactsHolder holder;

    public ChipIconTarget(WineFactsHeaderSection.WineFactsHolder holderWineFactsHolder) {
        this.holder = holderWineFactsHolder;
    }

    @Override
    public final void onPrepareLoad(Drawable p0) {
    }

    @Override
    public final void onBitmapFailed(Exception p0, Drawable p1) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        holder.ratingsChip.setChipIcon(new BitmapDrawable(holder.ratingsChip.getResources(), bitmap));
    }
}
