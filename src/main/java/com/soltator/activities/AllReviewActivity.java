/*
 * Shows every review of one vintage's wine as a list headed by a star-rating breakdown, followed
 * by an add-review row that appears only while the user has no review of this vintage. onCreate
 * loads the vintage and, if an id is given, the user's own user vintage from the local database,
 * builds the action-bar subtitle, installs ReviewAdapter and queues a WineReviewsRefreshTask. The
 * adapter reads the user's own reviews and the community reviews from the database, merges them
 * and sorts them. While the activity is started it is an EventBus subscriber: a LongHolder event
 * reloads the list, and an ErrorResult shows its message and rebinds the matching review row.
 * Results from screens it starts either rebind the rows or reload them, depending on the request
 * code.
 */
package com.soltator.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.CommunityReview;
import com.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import ordering.ReviewComparator;
import app.core.DatabaseHelper;
import app.events.ErrorResult;
import app.events.LongHolder;
import app.jobs.WineReviewsRefreshTask;
import app.listeners.ActionClickListener2;
import app.listeners.IdExtractor;
import app.listeners.LongMatchPredicate;
import app.social.ReviewUtils;
import blur.BitmapBlur;
import app.util2.LocaleUtils;
import app.util2.MessageDialogs;
import app.reviews.translate.AddReviewViewHolder;
import app.reviews.translate.RatingGraphViewHolder;
import app.reviews.translate.ReviewViewHolder;

import soltator.web.app.R;

public class AllReviewActivity extends BaseActivity {
    public static final int ZERO = 0;
    public ViewGroup rootView;
    /**
     * Required: if it can't be loaded, onCreate finishes the activity, and the adapter reads it on
     * every reload and bind.
     */
    public Vintage vintage;
    /**
     * Optional user vintage: its non-empty local corrections override the year and name in the
     * subtitle, and a non-null review id hides the add-review row.
     */
    public UserVintage userVintage;
    public RecyclerView recyclerView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2004 only rebinds the current rows, while 2000 and 20011 reload the reviews from
        // the database; both happen only on RESULT_OK.
        if (requestCode == 2004) {
            if (resultCode == RESULT_OK && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if (requestCode == 2000 || requestCode == 20011) {
            AllReviewActivity.ReviewAdapter adapter =
                    (AllReviewActivity.ReviewAdapter) recyclerView.getAdapter();
            if (resultCode == RESULT_OK && adapter != null) {
                adapter.reloadReviews();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_reviews_activity);
        View view = findViewById(android.R.id.content);
        rootView = (ViewGroup) view.getRootView();

        // A missing extra gives 0, which is looked up like any other id.
        final long wineId = getIntent().getLongExtra("VINTAGE_ID", 0L);

        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }

        vintage = DatabaseHelper.getVintageDao2().load(wineId);
        if (vintage == null) {
            Log.w("AllReviewActivity", "wine is required to load the reviews");
            supportFinishAfterTransition();
            return;
        }
        String wineYear = null;
        // A correction replaces the stored value only when it is non-empty; otherwise the
        // vintage's own year and the linked wine's name are used.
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

        // If no wine name was found, the year alone becomes the subtitle.
        if (!TextUtils.isEmpty(wineYear)) {
            // For example, name "Reserve" and year "2015" give "Reserve 2015"; a null name and
            // year "2015" give "2015"; an empty year leaves the name unchanged.
            wineName = wineName == null ? wineYear : wineName + " " + wineYear;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(wineName);
            ViewUtils.setActionBarTypeface(this);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The constructor calls reloadReviews, which reads vintage, so the adapter can only be
        // created after the null check above.
        AllReviewActivity.ReviewAdapter adapter = new AllReviewActivity.ReviewAdapter();
        adapter.keys = LocaleUtils.getBingSupportedLanguages();
        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);
        // The job is queued after the adapter is set, so the list first shows whatever is already
        // stored locally.
        jobManager.addJobInBackground(new WineReviewsRefreshTask(wineId, 100));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongHolder longHolder) {
        ((AllReviewActivity.ReviewAdapter) recyclerView.getAdapter()).reloadReviews();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AllReviewActivity.ReviewAdapter adapter = (AllReviewActivity.ReviewAdapter) recyclerView.getAdapter();
        // Rebinds every row without reloading the data, so changes made on other screens to the
        // same objects become visible.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        if (rootView != null) {
            BitmapBlur.refresh(rootView);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so both subscriber methods receive events
        // only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorResult errorResult) {
        if (errorResult.error != null && !TextUtils.isEmpty(errorResult.error.getMessage())) {
            MessageDialogs.showSnackbarMessage(this, errorResult.error.message);
        }
        AllReviewActivity.ReviewAdapter adapter = (AllReviewActivity.ReviewAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            // Takes one id per review, in list order, so an index here is also the index into
            // adapter.reviews.
            List<Object> reviewIds = adapter.reviews.stream().map(new IdExtractor(0)).collect(Collectors.toList());
            // Finds the first index that the predicate accepts for errorResult.id, or -1; for
            // reviews with ids [10, 20, 30] and an error for 20 this gives 1, and row 2 is
            // rebound.
            int position = IntStream.range(ZERO, reviewIds.size()).filter(new LongMatchPredicate(errorResult.id, reviewIds)).findFirst().orElse(-1);
            // the first row is the rating graph
            adapter.notifyItemChanged(position + 1);
        }
    }

    /**
     * Rows are the rating graph at 0, then one row per review, then the add-review row; reviews is
     * replaced on each reload and notifies the RecyclerView itself.
     */
    public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Review> reviews;
        public Set<String> keys;

        public ReviewAdapter() {
            // An immutable empty placeholder, so reviews is never null; reloadReviews replaces it
            // right away.
            this.reviews = Collections.emptyList();
            this.reloadReviews();
        }

        /**
         * With 3 reviews and no user review there are 5 rows: graph at 0, reviews at 1 to 3,
         * add-review at 4; once a review id exists there are 4 rows and position 4 is never
         * reached.
         */
        @Override
        public final int getItemCount() {
            // the add-review row is only shown while the user has no review of this vintage
            return userVintage != null && userVintage.getReview_id() != null
                    ? this.reviews.size() + 1
                    : this.reviews.size() + 2;
        }

        @Override
        public final int getItemViewType(final int position) {
            int ret;
            // Returns type 2 for row 0, type 1 for the row after the last review and type 0 for
            // every other row; onCreateViewHolder maps these numbers to holders.
            if (position == this.reviews.size() + 1) {
                ret = 1;
            } else {
                ret = 0;
                if (position == 0) {
                    ret = 2;
                }
            }
            return ret;
        }

        public final void reloadReviews() {
            // A fresh ArrayList is needed because the placeholder from Collections.emptyList
            // rejects addAll.
            this.reviews = new ArrayList<>();
            this.reviews.addAll(ReviewUtils.getUserReviewsForWine(vintage.getWine_id(), CoreApplication.getUserId(), null));
            // up to 200 community reviews of the wine, ordered by id
            long wineId = vintage.getWine_id();
            QueryBuilder<CommunityReview> queryBuilder = DatabaseHelper.getDaoSession().getCommunityReviewDao().queryBuilder();
            queryBuilder.where(CommunityReviewDao.Properties.WineId.eq(wineId), new WhereCondition[0]);
            queryBuilder.orderAsc(CommunityReviewDao.Properties.Id);
            queryBuilder.limit(200);
            List<CommunityReview> communityReviews = queryBuilder.list();
            List<Review> communityReviewList;
            // Community rows without a linked Review are skipped, so the list can hold fewer than
            // 200 entries; so are the user's own, which are listed above.
            if (communityReviews.isEmpty()) {
                communityReviewList = Collections.emptyList();
            } else {
                communityReviewList = new ArrayList<>(communityReviews.size());
                for (CommunityReview communityReview : communityReviews) {
                    Review review = communityReview.getReview();
                    // A review with a null user id never equals the boxed current user id, so it
                    // is kept.
                    if (review != null && !Long.valueOf(CoreApplication.getUserId()).equals(review.getUserId())) {
                        communityReviewList.add(review);
                    }
                }
            }
            this.reviews.addAll(communityReviewList);
            // The sort runs after both lists are merged, so ReviewComparator(1), not the order
            // they were added in, decides the final order.
            this.reviews.sort(new ReviewComparator(1));
            this.notifyDataSetChanged();
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            boolean isFirst = false;
            if (holder instanceof ReviewViewHolder) {
                // Row 0 is the graph, so review row p shows reviews.get(p - 1).
                Review review = this.reviews.get(position - 1);
                // isFirst is true at position size, which is the last review row.
                if (position == this.reviews.size()) {
                    isFirst = true;
                }
                ((ReviewViewHolder) holder).bindReview(review, isFirst, vintage);
            } else if (holder instanceof RatingGraphViewHolder) {
                RatingGraphViewHolder ratingHolder = (RatingGraphViewHolder) holder;
                UserVintage userVintage = AllReviewActivity.this.userVintage;
                Vintage vintage = AllReviewActivity.this.vintage;
                RatingsDistribution ratingsDistribution = vintage.getRatings_distribution();
                // Without a distribution the holder's views are left as they were, with no text or
                // progress set.
                if (ratingsDistribution == null) {
                    Log.e(RatingGraphViewHolder.class.getSimpleName(), "no rating distribution");
                } else {
                    // The sum of the five star counts is the base for each bar's percentage.
                    int total = ratingsDistribution.one + ratingsDistribution.two + ratingsDistribution.three
                            + ratingsDistribution.four + ratingsDistribution.five;

                    ratingHolder.fiveStarsCount.setText(String.valueOf(ratingsDistribution.five));
                    ratingHolder.fiveStarsCount.setPaintFlags(ratingHolder.fiveStarsCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (total != 0) {
                        int five = ratingsDistribution.five;
                        // Integer division truncates: 3 five-star ratings of 7 give 300 / 7 = 42;
                        // the total check avoids dividing by zero when there are no ratings.
                        ratingHolder.fiveStarsProgress.setProgress(five == 0 ? 0 : five * 100 / total);
                    } else {
                        ratingHolder.fiveStarsProgress.setProgress(0);
                    }
                    // A star row is clickable only if it has at least one rating; the listener is
                    // cleared explicitly because a recycled holder would otherwise keep the one
                    // from an earlier bind.
                    if (ratingsDistribution.five > 0) {
                        ratingHolder.fiveStarsRow.setOnClickListener(new RatingGraphViewHolder.RatingClickListener(5, userVintage, vintage));
                        ratingHolder.fiveStarsRow.setEnabled(true);
                    } else {
                        ratingHolder.fiveStarsRow.setOnClickListener(null);
                        ratingHolder.fiveStarsRow.setEnabled(false);
                    }

                    ratingHolder.fourStarsCount.setText(String.valueOf(ratingsDistribution.four));
                    ratingHolder.fourStarsCount.setPaintFlags(ratingHolder.fourStarsCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (total != 0) {
                        int four = ratingsDistribution.four;
                        ratingHolder.fourStarsProgress.setProgress(four == 0 ? 0 : four * 100 / total);
                    } else {
                        ratingHolder.fourStarsProgress.setProgress(0);
                    }
                    if (ratingsDistribution.four > 0) {
                        ratingHolder.fourStarsRow.setOnClickListener(new RatingGraphViewHolder.RatingClickListener(4, userVintage, vintage));
                        ratingHolder.fourStarsRow.setEnabled(true);
                    } else {
                        ratingHolder.fourStarsRow.setOnClickListener(null);
                        ratingHolder.fourStarsRow.setEnabled(false);
                    }

                    ratingHolder.threeStarsCount.setText(String.valueOf(ratingsDistribution.three));
                    ratingHolder.threeStarsCount.setPaintFlags(ratingHolder.threeStarsCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (total != 0) {
                        int three = ratingsDistribution.three;
                        ratingHolder.threeStarsProgress.setProgress(three == 0 ? 0 : three * 100 / total);
                    } else {
                        ratingHolder.threeStarsProgress.setProgress(0);
                    }
                    if (ratingsDistribution.three > 0) {
                        ratingHolder.threeStarsRow.setOnClickListener(new RatingGraphViewHolder.RatingClickListener(3, userVintage, vintage));
                        ratingHolder.threeStarsRow.setEnabled(true);
                    } else {
                        ratingHolder.threeStarsRow.setOnClickListener(null);
                        ratingHolder.threeStarsRow.setEnabled(false);
                    }

                    ratingHolder.twoStarsCount.setText(String.valueOf(ratingsDistribution.two));
                    ratingHolder.twoStarsCount.setPaintFlags(ratingHolder.twoStarsCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (total != 0) {
                        int two = ratingsDistribution.two;
                        ratingHolder.twoStarsProgress.setProgress(two == 0 ? 0 : two * 100 / total);
                    } else {
                        ratingHolder.twoStarsProgress.setProgress(0);
                    }
                    if (ratingsDistribution.two > 0) {
                        ratingHolder.twoStarsRow.setOnClickListener(new RatingGraphViewHolder.RatingClickListener(2, userVintage, vintage));
                        ratingHolder.twoStarsRow.setEnabled(true);
                    } else {
                        ratingHolder.twoStarsRow.setOnClickListener(null);
                        ratingHolder.twoStarsRow.setEnabled(false);
                    }

                    ratingHolder.oneStarCount.setText(String.valueOf(ratingsDistribution.one));
                    // Same steps as the rows above; the order of operands in the OR does not
                    // change the flags.
                    ratingHolder.oneStarCount.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | ratingHolder.oneStarCount.getPaintFlags());
                    if (total != 0) {
                        int one = ratingsDistribution.one;
                        ratingHolder.oneStarProgress.setProgress(one == 0 ? 0 : one * 100 / total);
                    } else {
                        ratingHolder.oneStarProgress.setProgress(0);
                    }
                    if (ratingsDistribution.one > 0) {
                        ratingHolder.oneStarRow.setOnClickListener(new RatingGraphViewHolder.RatingClickListener(1, userVintage, vintage));
                        ratingHolder.oneStarRow.setEnabled(true);
                    } else {
                        ratingHolder.oneStarRow.setOnClickListener(null);
                        ratingHolder.oneStarRow.setEnabled(false);
                    }
                }
            } else if (holder instanceof AddReviewViewHolder) {
                // The click listener gets the holder, the user vintage (which may be null) and the
                // vintage.
                holder.itemView.setOnClickListener(new ActionClickListener2(8, holder, AllReviewActivity.this.userVintage, vintage));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Type 1 builds the add-review row, type 2 the rating graph, and any other type a
            // review row.
            if (viewType == 1) {
                return new AddReviewViewHolder(parent);
            } else if (viewType == 2) {
                return new RatingGraphViewHolder(parent);
            } else {
                return new ReviewViewHolder(AllReviewActivity.this, parent);
            }
        }
    }
}
