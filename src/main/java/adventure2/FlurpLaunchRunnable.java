/*
 * Runs on the UI thread after FlurpHelper posts it. It snapshots the container without the status
 * bar into a static field of FlurpActivity, then starts that activity for a result with the
 * adventures, challenges, button flag and optional flurp types. Nothing happens if the activity is
 * already finishing.
 */
package adventure2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.models.FlurpType;

import java.util.ArrayList;

public final class FlurpLaunchRunnable implements Runnable {

    public final Activity activity;
    public final ViewGroup container;
    public final ArrayList<UserAdventure> wineAdventures;
    public final ArrayList<Challenge> challenges;
    public final boolean showFab;
    public final ArrayList<FlurpType> flurpTypes;

    public FlurpLaunchRunnable(Activity activity, ViewGroup container, ArrayList<UserAdventure> wineAdventures, ArrayList<Challenge> challenges, boolean showFab, ArrayList<FlurpType> flurpTypes) {
        this.activity = activity;
        this.container = container;
        this.wineAdventures = wineAdventures;
        this.challenges = challenges;
        this.showFab = showFab;
        this.flurpTypes = flurpTypes;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            // Enabling the cache and then destroying it makes the following getDrawingCache build
            // a fresh bitmap of the current content at high quality.
            container.setDrawingCacheEnabled(true);
            container.destroyDrawingCache();
            container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            final Bitmap drawingCache = container.getDrawingCache();
            // Crops the status bar off the top: with a 1920-pixel-tall cache and a 72-pixel bar,
            // the copy starts at y=72 and is 1848 pixels tall.
            FlurpActivity.staticPageBitmap = Bitmap.createBitmap(drawingCache,
                    0, FlurpHelper.getStatusBarHeight(container.getResources()), drawingCache.getWidth(),
                    drawingCache.getHeight() - FlurpHelper.getStatusBarHeight(container.getResources()));
            // Turning the cache off after the copy releases the view's cached bitmap; the cropped
            // copy is a separate bitmap.
            container.setDrawingCacheEnabled(false);

            final Intent intent = new Intent(activity, FlurpActivity.class);
            // The receiving activity reads these extras by these exact keys; adventures and
            // challenges stay index-aligned.
            intent.putExtra("ARG_WINE_USER_ADVENTURE", wineAdventures);
            intent.putExtra("ARG_CHALLENGE", challenges);
            intent.putExtra("ARG_FAB", showFab);
            if (flurpTypes != null) {
                intent.putExtra("flurp types", flurpTypes);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The result comes back to this activity's onActivityResult under request code 666,
            // which the handler there has to match.
            activity.startActivityForResult(intent, 666);
        }
    }
}
