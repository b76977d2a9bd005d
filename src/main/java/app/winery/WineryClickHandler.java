/*
 * Click listener that dispatches on type and casts target to the object each branch needs, so the
 * pair must match. Type 0 calls the adapter's listener onFooterClick. Type 1 forwards to a bottom
 * sheet's CTA handler. Type 2 sends the activity back. Type 3 starts an adventure screen. Any
 * other type reports a challenge-info footer selection to a HeaderBinder's chapter listener.
 */
package app.winery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import adventure.binders.HeaderBinder;
import adventure2.AdventureManager;
import jp.wasabeef.blurry.Blurry;

public final class WineryClickHandler implements View.OnClickListener {
    @Override public final void onClick(View p0) {
        switch (type) {
            case 0:
                ((BaseWineAdapter) target).listener.onFooterClick();
                return;
            case 1:
                ((CustomGenericBottomSheetDialogFragment) target).onCtaClicked(p0);
                return;
            case 2:
                FlurpActivity activity = (FlurpActivity) target;
                Bitmap bitmap = FlurpActivity.staticPageBitmap;
                activity.onBackPressed();
                return;
            case 3:
                WineAdventureActivity activity2 = (WineAdventureActivity) target;
                int requestCode = WineAdventureActivity.NO_POSITION;
                final UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(activity2.adventureId);
                // Only an adventure that exists and has not been started is moved to STARTED.
                // Adventures already in progress are left unchanged.
                if (userAdventure != null && Progress.ProgressStatus.NOT_STARTED.equals(userAdventure.progress.status)) {
                    com.soltator.databasemanager.othermodels.Progress.ProgressStatus status = Progress.ProgressStatus.STARTED;
                    AdventureManager.getInstance().getClass();
                    AdventureManager.applyProgress(userAdventure, new ProgressBackend(status));
                }

                // Blurs the header image in place, with radius 10 at half sampling, only when it
                // holds a drawable. That drawable must be a BitmapDrawable.
                Drawable drawable = activity2.headerImage.getDrawable();
                if(drawable!=null){
                    Context context=activity2.headerImage.getContext();
                    Blurry.with(context).radius(10).sampling(2).from(((BitmapDrawable)drawable).getBitmap()).into(activity2.headerImage);
                }

                ((MotionLayout) activity2.findViewById(R.id.motion_layout)).transitionToEnd();
                // Fades out the intro text and the continue button, then opens the stored chapter,
                // or chapter 0 when none is set.
                WineAdventureActivity.fadeOutView(activity2.introMessage);
                WineAdventureActivity.fadeOutView(activity2.continueButton);
                Integer num = activity2.chapterIndex;
                activity2.showChapter(num != null ? num.intValue() : 0);
                return;
            default:
                ((HeaderBinder) target).chapterListener.onItemTypeSelected(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
        }
    }
    /**
     * type selects the branch in onClick, and target is the object that branch casts and calls.
     */
    public final int type;
    public final Object target;
    public WineryClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
