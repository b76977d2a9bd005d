package com.soltator.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.DecimalReviewFragment;

import app.contracts.ReviewCallback;
import app.listeners.DecimalReviewBaseActivity;
import app.profile.ReviewActionsFragment2;
import soltator.web.app.R;

/**
 * The rating and review screen. Started for a result (3001 new rating, 3002 edit) with the extras
 * LOCAL_USER_VINTAGE_ID, local_label_id, LABEL_ID, VINTAGE_ID, rating and forced_new_rating, which
 * the ReviewViewModel reads. It hosts the steps in turn: the decimal rating, the review note, then
 * the review actions; each step asks for the next through onAddReview.
 */
public class DecimalReviewActivity extends DecimalReviewBaseActivity implements ReviewCallback {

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

    @Override
    public void onAddReview() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment next = current instanceof DecimalRatingFragment ? new DecimalReviewFragment() : new ReviewActionsFragment2();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, next).commitAllowingStateLoss();
    }
}
