/*
 * Wires a container view so that a fast downward fling opens the flurp screen. Each constructor
 * installs a touch listener that reads the shared gestureDetector field: one listener for
 * adventure/challenge pairs, the other for a merchandizing campaign. flurpTypesFor picks one
 * display type per adventure. launchFlurp splits the pairs and posts the screen capture and
 * activity start to the container's queue.
 */
package adventure2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.wine_adventure.models.FlurpType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FlurpHelper {

    /**
     * The detector is assigned after the listener is installed, which works because the listener
     * reads the field only when a touch arrives.
     */
    @SuppressLint("ClickableViewAccessibility")
    public FlurpHelper(Activity activity, ViewGroup content, View container, List<androidx.core.util.Pair<UserAdventure, Challenge>> vintages) {
        container.setOnTouchListener(new AppFlurpTouchListener(this, activity, content, vintages));
        gestureDetector = new androidx.core.view.GestureDetectorCompat(activity, new FlingGestureListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    public FlurpHelper(VintageDetailsBaseActivity activity, ViewGroup content, CoordinatorLayout container, MerchandizingCampaign campaign) {
        container.setOnTouchListener(new MerchandizingTouchListener(this, activity, content, campaign));
        gestureDetector = new androidx.core.view.GestureDetectorCompat(activity, new FlingGestureListener());
    }

    /**
     * Shared with the touch listeners, which call onTouchEvent on it for every touch.
     */
    public androidx.core.view.GestureDetectorCompat gestureDetector;

    public static final int UNSET_VALUE = 0;

    /**
     * Returns exactly one type per adventure, in input order, checked by priority. Recently
     * started auto-activate adventures get Type_1, then completed ones Type_4, then adventures
     * with a recently completed chapter Type_3, then those with a recently unlocked chapter
     * Type_2, and all others Type_5.
     */
    public static ArrayList<FlurpType> flurpTypesFor(ArrayList<UserAdventure> userAdventures) {
        final ArrayList<FlurpType> types = new ArrayList<>();
        for (UserAdventure userAdventure : userAdventures) {
            final Adventure adventure = userAdventure.adventure;
            // A null start date counts as not started, so such an adventure falls through to the
            // later checks.
            final boolean isStarted = adventure.startedAt != null
                    && AdventureManager.getInstance().isRecent(adventure.startedAt);
            if (isStarted && Adventure.Type.AUTO_ACTIVATE.equals(adventure.type)) {
                types.add(FlurpType.Type_1);
            } else if (adventure.completed) {
                types.add(FlurpType.Type_4);
            } else {
                final List<Chapter> chapters = adventure.chapters;

                // A chapter counts when all its challenges are completed and one of them recently
                boolean completedRecent = false;
                for (Chapter chapter : chapters) {
                    boolean chapterCompletedRecently = false;
                    for (Challenge challenge : chapter.challenges) {
                        final Date completedDate = challenge.completedDate;
                        if (completedDate == null) {
                            // Resetting here discards a recent completion seen earlier in the
                            // chapter: challenges [recent, null] give false, [old, recent] give
                            // true, and a chapter with no challenges gives false.
                            chapterCompletedRecently = false;
                            break;
                        }
                        if (AdventureManager.getInstance().isRecent(completedDate)) {
                            chapterCompletedRecently = true;
                        }
                    }
                    if (chapterCompletedRecently) {
                        completedRecent = true;
                        // The first qualifying chapter is enough, so the scan stops.
                        break;
                    }
                }

                if (completedRecent) {
                    types.add(FlurpType.Type_3);
                } else {
                    boolean unlockedRecently = false;
                    for (Chapter chapter : chapters) {
                        if (AdventureManager.getInstance().isRecent(chapter.unlockDate)) {
                            unlockedRecently = true;
                            break;
                        }
                    }
                    if (unlockedRecently) {
                        types.add(FlurpType.Type_2);
                    } else {
                        types.add(FlurpType.Type_5);
                    }
                }
            }
        }
        return types;
    }

    /**
     * An empty list returns without posting anything. Otherwise the pairs become two parallel
     * lists in which index i of each comes from the same pair. A null flurpTypes is passed through
     * and simply left out of the launch intent.
     */
    public static void launchFlurp(Activity activity, ViewGroup container, List<androidx.core.util.Pair<UserAdventure, Challenge>> vintages, boolean showFab, ArrayList<FlurpType> flurpTypes) {
        if (vintages.isEmpty()) {
            return;
        }
        final ArrayList<UserAdventure> wineAdventures = new ArrayList<>();
        final ArrayList<Challenge> challenges = new ArrayList<>();
        for (androidx.core.util.Pair<UserAdventure, Challenge> pair : vintages) {
            wineAdventures.add(pair.first);
            challenges.add(pair.second);
        }

        // Posting defers the capture and launch to a later turn of the UI thread's queue instead
        // of running them inside the touch handler.
        container.post(new FlurpLaunchRunnable(activity, container, wineAdventures, challenges, showFab, flurpTypes));
    }

    public static int getStatusBarHeight(Resources res) {
        int result = 0;
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when it is
        // absent, so the height falls back to 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
