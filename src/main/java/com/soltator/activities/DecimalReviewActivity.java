package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.DecimalRatingView;
import com.soltator.workers.AddReviewWorker;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.EditReviewWorker;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import app.contracts.ReviewCallback;
import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;
import app.listeners.DecimalReviewBaseActivity;
import app.profile.ReviewActionsCallbacks;
import app.profile.ReviewActionsFragment2;
import app.util2.ViewModelHelper;
import soltator.web.app.R;

/**
 * The rating and review screen. Started for a result (3001 new rating, 3002 edit) with the extras
 * LOCAL_USER_VINTAGE_ID, local_label_id, LABEL_ID, VINTAGE_ID, rating and forced_new_rating, which
 * the ReviewViewModel reads. It hosts the steps in turn: the decimal rating, the review note, then
 * the review actions; each step asks for the next through onAddReview. Done stores the review.
 */
public class DecimalReviewActivity extends DecimalReviewBaseActivity implements ReviewCallback, ReviewActionsCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        binding.root = container;
        binding.animatedView = container;
        if (savedInstanceState == null) {
            // With a rating already chosen the screen opens on the note; otherwise on the rating.
            Fragment first = getIntent().hasExtra("rating") ? new DecimalReviewFragment() : new DecimalRatingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, first).commit();
        }
    }

    public ReviewViewModel getReviewViewModel() {
        return (ReviewViewModel) ViewModelHelper.getViewModel(this, ReviewViewModel.class);
    }

    /** The current step hands what it holds (the chosen rating, the note) to the view model. */
    public Fragment keepStep() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof DecimalRatingFragment) {
            getReviewViewModel().rating.setValue(((DecimalRatingView) ((DecimalRatingFragment) current).binding.cardView).getRating());
        } else if (current instanceof DecimalReviewFragment) {
            getReviewViewModel().note.setValue(((DecimalReviewFragment) current).getReviewText());
        }
        return current;
    }

    @Override
    public void onAddReview() {
        Fragment current = keepStep();
        Fragment next = current instanceof DecimalRatingFragment ? new DecimalReviewFragment() : new com.soltator.fragments.ReviewActionsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, next).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            onReviewSaved();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Done: the rating and note are stored as the user's review of the wine (a user wine is made
     * for a wine not yet in the user's list) and queued for the server, a new review to be added
     * and a changed one edited; the wine page hears of it at once. Without a rating nothing is
     * saved.
     */
    @Override
    public void onReviewSaved() {
        Fragment current = keepStep();
        ReviewViewModel model = getReviewViewModel();
        Float rating = model.rating.getValue();
        Vintage vintage = model.vintage.getValue();
        UserVintage userVintage = model.userVintage.getValue();
        if (rating == null || rating == 0f || (userVintage == null && vintage == null)) {
            return;
        }
        if (userVintage == null) {
            userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());
            userVintage.setVintage_id(vintage.getId());
            userVintage.setCreated_at(new Date());
            userVintage.setLocal_label_id(com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(vintage).getLocal_id());
            DatabaseHelper.getUserVintageDao2().insert(userVintage);
        }
        // The picked place is stored on the user wine and its sync queued (the model's taskRunner is set by its factory).
        model.updateScanLocation(userVintage);
        Review review = userVintage.getLocal_review();
        if (review == null) {
            review = new Review(null, null, rating, model.note.getValue(), null, new Date(), userVintage.getId(),
                    CoreApplication.getUserId(), userVintage.getVintage_id(), null, null);
            DatabaseHelper.getReviewDao2().insert(review);
            userVintage.setLocal_review(review);
            userVintage.update();
            AddReviewWorker.enqueue(this, userVintage, review);
        } else {
            review.setRating(rating);
            review.setNote(model.note.getValue());
            review.update();
            HashMap<String, Object> map = new HashMap<>();
            map.put("local_review_id", review.getLocal_id().longValue());
            // After the review's own add, which gives it its server id.
            ConnectedWorker.enqueueAppend(new Data(map), EditReviewWorker.class, "queue_review");
        }
        model.userVintage.setValue(userVintage);
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        setResult(RESULT_OK);
        if (current instanceof ReviewActionsFragment2) {
            // The actions step shares the review where chosen, then closes the screen.
            model.completion.setValue(this::supportFinishAfterTransition);
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void selectStyle(Long styleId) {
    }

    @Override
    public void refresh() {
    }

    /** The place row: the user picks where the wine was had. */
    @Override
    public void onPlaceClicked() {
        startActivityForResult(new Intent(this, AddPlaceActivity.class), 1);
    }

    /** The price row: the user adds what the wine cost. */
    @Override
    public void onPlaceDetailsClicked() {
        Intent intent = new Intent(this, AddPriceActivity.class);
        ReviewViewModel model = getReviewViewModel();
        if (model.vintage.getValue() != null) {
            intent.putExtra("VINTAGE_ID", model.vintage.getValue().getId());
        }
        if (model.userVintage.getValue() != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", model.userVintage.getValue().getLocal_id());
        }
        startActivityForResult(intent, 7000);
    }
}
