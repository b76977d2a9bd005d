package market.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import nl.c0_2;

/**
 * Image-loading target that puts the loaded bitmap into the ratings chip as its icon; failures
 * keep the icon already set.
 */
public final class ChipIconTarget implements c0_2 {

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
    public final void onBitmapLoaded(Bitmap bitmap, nl.t_2.e_2 from) {
        // Replaces the placeholder profile icon set before the request started.
        holder.ratingsChip.setChipIcon(new BitmapDrawable(holder.ratingsChip.getResources(), bitmap));
    }
}
