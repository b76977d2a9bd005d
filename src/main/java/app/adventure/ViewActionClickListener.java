/*
 * Click listener that switches on the action code given at construction and casts the stored
 * target to match: 0 treats it as a CompareActivityBase, 1 as a WineActionsSheet, and any other
 * code as a ReviewSectionAdapter. A target that doesn't match its code throws ClassCastException
 * at click time, not at construction.
 */
package app.adventure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.reviews.translate.WineActionsSheet;
import app.reviews2.ReviewLauncher;
import app.reviews2.ReviewSectionAdapter;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.AllReviewActivity;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import java.util.Calendar;

import jp.wasabeef.blurry.Blurry;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CompareActivityBase activity = (CompareActivityBase) target;
                // The drawable is cast to BitmapDrawable; null means nothing has loaded yet, so
                // the blur is skipped and the adventure still opens.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.headerImage.getDrawable();
                // Blur the header image before opening the adventure.
                if (bitmapDrawable != null) {
                    Context context = activity.headerImage.getContext();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    // Sampling 2 scales the bitmap down by two before a radius-10 blur, and the
                    // blurred result replaces the header image, so it stays blurred behind the
                    // opened screen.
                    Blurry.with(context).radius(10).sampling(2).from(bitmap).into(activity.headerImage);
                }
                Intent intent = new Intent(activity, WineAdventureActivity.class);
                // Only the adventure id travels in the intent.
                intent.putExtra("ARG_ADVENTURE_ID", activity.compareAdventure.adventure.id);
                activity.startActivity(intent);
                return;
            case 1:
                WineActionsSheet wineActionsSheet = (WineActionsSheet) target;
                FragmentManager supportFragmentManager = wineActionsSheet.getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // An old dialog with the same tag is removed in the same transaction, and
                // addToBackStack lets Back undo the whole transaction, so repeated clicks don't
                // stack dialogs.
                Fragment fragmentByTag = wineActionsSheet.getActivity().getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
                if (fragmentByTag != null) {
                    transaction.remove(fragmentByTag);
                }
                transaction.addToBackStack(null);
                int start_year;
                int end_year;
                // Without a vintage or a drinking window, the default is the two years before the
                // current one: start at the current year minus 2, end at minus 1.
                if (wineActionsSheet.userVintage == null || wineActionsSheet.userVintage.getDrinkingWindow() == null) {
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    start_year = year - 2;
                    end_year = year - 1;
                } else {
                    start_year = wineActionsSheet.userVintage.getDrinkingWindow().getStart_year();
                    end_year = wineActionsSheet.userVintage.getDrinkingWindow().getEnd_year();
                }
                // show() commits the transaction under the same tag the lookup above searches for.
                DrinkingWindowDialogFragment.newInstance(start_year, end_year).show(transaction, "DrinkingWindowDialogFragment");
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
                return;
            default:
                ReviewSectionAdapter reviewSectionAdapter = (ReviewSectionAdapter) target;
                ReviewLauncher reviewLauncher = reviewSectionAdapter.host;
                Long highlightedVintageId = reviewSectionAdapter.highlightedVintageId;
                Long vintageId = reviewSectionAdapter.vintageId;
                Long highlightedReviewId = reviewSectionAdapter.highlightedReviewId;
                Bundle bundle = new Bundle();
                // Each id goes in only when non-null, so the receiving screen sees a missing key
                // rather than a zero.
                if (highlightedVintageId != null) {
                    bundle.putLong("LOCAL_USER_VINTAGE_ID", highlightedVintageId);
                }
                if (vintageId != null) {
                    bundle.putLong("VINTAGE_ID", vintageId);
                }
                if (highlightedReviewId != null) {
                    bundle.putLong("LABEL_ID", highlightedReviewId);
                }
                // The launcher must be a VintageDetailsBaseActivity, since the cast fails otherwise.
                ComponentActivity accountActivity = (VintageDetailsBaseActivity) reviewLauncher;
                Intent intent2 = new Intent(accountActivity, AllReviewActivity.class);
                intent2.putExtras(bundle);
                // Request code 20011 routes the result back to the launcher activity's
                // onActivityResult.
                accountActivity.startActivityForResult(intent2, 20011);
                return;
        }
    }
}
