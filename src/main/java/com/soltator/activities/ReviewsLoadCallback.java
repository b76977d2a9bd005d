/*
 * Handles the result of a Retrofit request for one page of reviews for ReviewsByTasteActivity. On
 * success it saves every returned review in one database transaction, then appends the page to the
 * activity's ReviewsAdapter or creates that adapter if none exists. Each response ends by hiding
 * the progress bar, clearing the adapter's loadingMore flag and telling the activity's
 * PagingScrollHelper how many reviews were added; errors show a snackbar and report 0.
 */
package com.soltator.activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

import app.social.ReviewUtils;
import app.cache.ExpiringLruCache;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.core.DatabaseHelper;

/**
 * handles the call backs after loading the reviews and updating the UI
 */
    public final class ReviewsLoadCallback implements Callback<List<ReviewBackend>> {

        /**
         * Every UI and paging change goes through this activity's fields, so its recyclerView and
         * pagingHelper must be set before a response arrives.
         */
        public final ReviewsByTasteActivity activity;

        public ReviewsLoadCallback(ReviewsByTasteActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFailure(Call<List<ReviewBackend>> apiCall, Throwable error) {
            View progressBar = activity.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.something_went_wrong_please_try_again_later, Snackbar.LENGTH_LONG).show();

            // reset the paging
            activity.pagingHelper.setAdded(0);
        }

        @Override
        public final void onResponse(Call<List<ReviewBackend>> apiCall, Response<List<ReviewBackend>> response) {
            // Remains 0 for an unsuccessful response or an empty body, and that 0 is what the
            // pager receives.
            int addedItems = 0;
            if (response.isSuccessful()) {
                List<ReviewBackend> reviews = response.body();
                if (reviews != null) {
                    // save the reviews in the database
                    ExpiringLruCache<Long, ReviewBackend> reviewCache = ReviewUtils.reviewCache;
                    DatabaseHelper.beginNonExclusiveTransaction();
                    // The finally block closes the transaction even when a save throws; it is
                    // marked successful only after every review was saved.
                    try {
                        for (ReviewBackend reviewBackend : reviews) {
                            ReviewUtils.saveReview(reviewBackend, null, null, false);
                        }
                        DatabaseHelper.setTransactionSuccessful();
                    } finally {
                        DatabaseHelper.endTransaction();
                    }
                    // update the adapter
                    ReviewsByTasteActivity.ReviewsAdapter reviewsAdapter = activity.reviewsAdapter;
                    if (reviewsAdapter != null) {
                        // An adapter created with a null list gets an empty one here so the page
                        // can be appended.
                        if (reviewsAdapter.reviews == null) {
                            reviewsAdapter.reviews = new ArrayList<>();
                        }
                        reviewsAdapter.reviews.addAll(reviews);
                        activity.reviewsAdapter.notifyDataSetChanged();
                    } else {
                        // After loadReviews the adapter is null, so the first page's list becomes
                        // the new adapter's own list, which later pages are appended to.
                        activity.reviewsAdapter = activity.new ReviewsAdapter(activity, reviews);
                        activity.recyclerView.setAdapter(activity.reviewsAdapter);
                    }
                    addedItems = reviews.size();
                }
            } else {
                Snackbar.make(activity.findViewById(android.R.id.content), R.string.something_went_wrong_please_try_again_later, Snackbar.LENGTH_LONG).show();
            }

            View progressBar = activity.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // This runs for success and error alike so the footer spinner never stays on.
            ReviewsByTasteActivity.ReviewsAdapter reviewsAdapter = activity.reviewsAdapter;
            if (reviewsAdapter != null) {
                reviewsAdapter.loadingMore = false;
                reviewsAdapter.notifyDataSetChanged();
            }

            // update the paging helper
            activity.pagingHelper.setAdded(addedItems);
        }
    }
