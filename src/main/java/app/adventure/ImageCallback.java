/*
 * A Picasso callback that calls showHeaderImages with the stored image on success and on failure
 * alike, so the header is shown whether or not the load worked.
 */
package app.adventure;

import com.soltator.databasemanager.othermodels.Image;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import com.squareup.picasso.Callback;

public final class ImageCallback implements Callback {
    public final WineAdventureActivity activity;
    public final Image image;

    public ImageCallback(WineAdventureActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onSuccess() {
        activity.showHeaderImages(image);
    }

    @Override
    public final void onError(Exception trigger) {
        activity.showHeaderImages(image);
    }
}
