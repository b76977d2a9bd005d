/*
 * A Picasso target that puts a loaded bitmap into a mixed-case card's average-rating chip as its
 * icon; MixedCaseViewBinder.bind creates one per bind and stores it on the holder.
 */
package app.feedback;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.soltator.views.ViewUtils;

public final class ChipIconTarget implements Target {
    public final Activity activity;
    public final MixedCaseViewBinder.MixedCaseViewHolder holder;

    public ChipIconTarget(MixedCaseViewBinder.MixedCaseViewHolder holder, FragmentActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    /**
     * Wraps the bitmap with the activity's resources, removes the chip's start padding and sets
     * the icon size to 30 dp converted to pixels; the failure and prepare callbacks leave the chip
     * as it is.
     */
    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Resources resources = activity.getResources();
        holder.avgRatingChip.setChipIcon(new BitmapDrawable(resources, bitmap));
        holder.avgRatingChip.setChipStartPadding(0);
        holder.avgRatingChip.setChipIconSize(ViewUtils.dipToPixelNew(activity, 30));
    }
    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {}
    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
}
