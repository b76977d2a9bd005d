/*
 * A Picasso callback that, on success and on failure alike, passes the stored adventure's image to
 * WineAdventureActivity.loadHeaderName, so a failed background load never holds up the header.
 */
package app.adventure;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import com.squareup.picasso.Callback;

/**
 * Goes on to the header name image whether or not the background image loaded.
 */
public final class AdventureImageCallback implements Callback {
    public final WineAdventureActivity activity;
    public final Adventure adventure;

    public AdventureImageCallback(WineAdventureActivity activity, Adventure adventure) {
        this.activity = activity;
        this.adventure = adventure;
    }

    @Override
    public final void onSuccess() {
        final WineAdventureActivity activity = this.activity;
        final Adventure adventure = this.adventure;
        WineAdventureActivity.loadHeaderName(activity, adventure.image);
    }

    @Override
    public final void onError(Exception trigger) {
        final WineAdventureActivity activity = this.activity;
        final Adventure adventure = this.adventure;
        WineAdventureActivity.loadHeaderName(activity, adventure.image);
    }
}
