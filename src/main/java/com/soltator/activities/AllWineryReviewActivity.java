/*
 * Shows the reviews that ReviewUtils.getWineryReviews returns for one vintage's id, as a flat list
 * of review rows. onCreate loads the vintage and, when an id is given, a user vintage, builds the
 * subtitle from the user vintage's local corrections or the stored wine, and installs
 * WineryReviewAdapter, which reads the reviews from the local database at once. Each onResume
 * queues a WineryReviewsSyncJob when the wine's winery id is known. While the activity is started,
 * a WineryReviewsChangedEvent makes the adapter reload the list from the database.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.core.DatabaseHelper;
import app.jobs.WineryReviewsSyncJob;
import app.social.ReviewUtils;
import app.util2.LocaleUtils;
import app.reviews.translate.ReviewViewHolder;

import ids.WineryReviewsChangedEvent;

import soltator.web.app.R;

public class AllWineryReviewActivity extends BaseActivity {
    public UserVintage userVintage;
    public Vintage vintage;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_winery_review_activity);
        final long wineId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        if (getIntent().hasExtra("USER_VINTAGE_ID")) {
            long userVintageId = getIntent().getLongExtra("USER_VINTAGE_ID", 0L);
            QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // Looks the user vintage up by primary key; unique() gives null when there is no
            // match, leaving userVintage null.
            queryBuilder.where(UserVintageDao.Properties.Id.eq(userVintageId), new WhereCondition[0]);
            this.userVintage = queryBuilder.unique();
        }
        this.vintage = DatabaseHelper.getVintageDao2().load(wineId);
        // Without the vintage there is nothing to list, so the activity closes before any view is
        // set up.
        if (this.vintage == null) {
            Log.w("AllWineryReviewActivity", "wine is required to load the reviews");
            this.supportFinishAfterTransition();
            return;
        }
        String wineYear = null;
        // A local correction replaces the stored year or name only when it is non-empty.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year())) {
            wineYear = userVintage.getLocal_corrections().getVintage_year();

        } else {
            wineYear = vintage.getYear();
        }
        String wineName = null;
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) {
            wineName = userVintage.getLocal_corrections().getWine_name();
        } else {
            if (vintage.getLocal_wine() != null) {
                wineName = vintage.getLocal_wine().getName();
            }
        }
        if (!TextUtils.isEmpty(wineYear)) {
            wineName = wineName + " " + wineYear;
        }
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setSubtitle(wineName);
            ViewUtils.setActionBarTypeface(this);
        }
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created after the vintage check because the constructor reloads reviews using vintage.
        final WineryReviewAdapter adapter = new WineryReviewAdapter();
        adapter.keys = LocaleUtils.getBingSupportedLanguages();
        adapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineryReviewsChangedEvent wineryEvent) {
        ((WineryReviewAdapter) this.recyclerView.getAdapter()).reloadReviews();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.vintage.getLocal_wine() != null && this.vintage.getLocal_wine().getWinery_id() != null) {
            // Queued on every resume, so coming back to the screen syncs again; the job gets the
            // wine id, the vintage id and the winery id, and is skipped when the wine or its
            // winery id is missing.
            jobManager.addJobInBackground(new WineryReviewsSyncJob(this.vintage.getLocal_wine().getId(), this.vintage.getId(), this.vintage.getLocal_wine().getWinery_id()));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so events are handled only while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Has one row per review and no header or footer rows, so a row's position is the index into
     * reviews.
     */
    public final class WineryReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Review> reviews;
        public Set<String> keys;

        public WineryReviewAdapter() {
            // An immutable empty placeholder, replaced at once by reloadReviews.
            this.reviews = Collections.emptyList();
            this.reloadReviews();
        }

        @Override
        public final int getItemCount() {
            return this.reviews.size();
        }

        public final void reloadReviews() {
            // A new ArrayList is needed because the placeholder rejects add.
            this.reviews = new ArrayList<>();
            List<Review> reviewsFromDatabase = ReviewUtils.getWineryReviews(vintage.getId());
            // A null result leaves the list empty.
            if (reviewsFromDatabase != null) {
                for (Review review : reviewsFromDatabase) {
                    try {
                        // Refreshes the review, then its activity and its statistics from the
                        // database; if any step throws, the later refreshes for that review are
                        // skipped, but it is still added.
                        review.refresh();
                        review.getReview_activity().refresh();
                        review.getReview_activity().getActivityStatistics().refresh();
                    } catch (Exception e) {
                    }
                    if (review.getUserId() == CoreApplication.getUserId()) {
                        // the comparison result is not used; the review is added either way
                        if (userVintage != null && userVintage.getId() != null && review.getUser_vintage_id() != null) {
                            userVintage.getId().equals(review.getUser_vintage_id());
                        }
                    }
                    // Every returned review is added, in the order the database helper returned
                    // them.
                    reviews.add(review);
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * The flag passed to bindReview is true only for the last row; with 4 reviews that is
         * position 3.
         */
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((ReviewViewHolder) holder).bindReview(this.reviews.get(position), position == this.reviews.size() - 1, vintage);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // There is a single view type, so every row is a ReviewViewHolder.
            return new ReviewViewHolder(AllWineryReviewActivity.this, parent);
        }
    }
}
