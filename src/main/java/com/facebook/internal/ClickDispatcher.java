package com.facebook.internal;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.fragments.ContinueAccountSlide;

import app.core.DatabaseHelper;
import app.profile.ReviewActionsFragment2;
import app.reviews.VintageDetailsAdapter;
import app.reviews.translate.WineActionsSheet;
import app.search2.ResultsAdapter;
import app.ui.ReviewAdapter;
import app.ui.TasteProfileAdapter;
import app.wine.attributes.AchievementType;

import soltator.web.app.R;

/**
 * Click listener of several screens; kind picks the branch, and target must be the type that
 * branch casts it to.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                // A tap on the background closes the explanation.
                ((ExplainMatchForYouActivity) target).supportFinishAfterTransition();
                break;
            }
            case 10: {
                // The clear button empties the story text.
                EditText note = (EditText) ((Activity) target).findViewById(R.id.review_note);
                note.setText("");
                break;
            }
            case 12: {
                SearchWineActivity activity = (SearchWineActivity) target;
                activity.setPresentationType(activity.getFullPresentationButton(), ResultsAdapter.PresentationType.FULL);
                break;
            }
            case 16: {
                ((UnmatchedPreviewActivity) target).retakePicture();
                break;
            }
            case 18: {
                ((ContinueAccountSlide) target).callback.startFacebookLogin();
                break;
            }
            case 19: {
                // The first recommended place becomes the review's place; the place observer
                // shows it in the row.
                ReviewAdapter adapter = (ReviewAdapter) target;
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) adapter.listener;
                fragment.viewModel.place.setValue(DatabaseHelper.getPlaceDao().load(adapter.recommendations.get(0)));
                break;
            }
            case 20: {
                ((TasteProfileAdapter) target).openAchievementList(AchievementType.AMBASSADOR);
                break;
            }
            case 23: {
                // The wine page's actions open the wine actions sheet for this vintage and the
                // user's copy of it, if any.
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) target;
                WineActionsSheet.newInstance(
                        adapter.userVintage != null ? adapter.userVintage.getLocal_id() : null,
                        adapter.vintage != null ? adapter.vintage.getId() : null,
                        adapter.userVintage != null ? adapter.userVintage.getLabelScan() : null,
                        false).show(adapter.activity.getSupportFragmentManager(), "bottomSheet");
                break;
            }
        }
    }
}
