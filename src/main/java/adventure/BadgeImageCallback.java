/*
 * Acts as a Picasso Target for one profile row's badge. It is made per bind by
 * ProfileAdventureAdapter, and once the image arrives it passes the bitmap to that holder's
 * circular badge view.
 */
package adventure;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public final class BadgeImageCallback implements Target {

    public final ProfileAdventureAdapter adapter;
    public final ProfileAdventureAdapter.ProfileAdventureViewHolder holder;

    public BadgeImageCallback(ProfileAdventureAdapter adapter, ProfileAdventureAdapter.ProfileAdventureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        String tag = adapter.tag;
        // The bitmap goes to the holder captured at construction, which is the holder that was
        // bound when the load began.
        holder.badge.setBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        String tag = adapter.tag;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        String tag = adapter.tag;
    }
}
