/*
 * Shows one vintage's reviews for a star value in a RecyclerView built in code. onCreate reads the
 * vintage id and the rate from the intent and attaches an adapter over the shared reviews list. It
 * puts the rate in the action bar subtitle, then asks apiService for up to LIMIT reviews. A usable
 * response replaces the list's contents and refreshes the adapter.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The latest reviews of one vintage ("VINTAGE_ID") that gave a chosen number of stars ("rate",
 * 1 to 5), opened from the rating graph for request 20011; the caller reloads its reviews when
 * this returns RESULT_OK.
 */
public class LatestActivity extends BaseActivity {

    public static final int LIMIT = 50;

    public RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so the callback's clear and addAll are what the
     * rows show. The list must be changed in place, never replaced.
     */
    public final List<ReviewBackend> reviews = new ArrayList<>();
    public long vintageId;
    public int rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        // Both extras default to 0 when missing, and the request is then sent with those zeros.
        rate = getIntent().getIntExtra("rate", 0);

        recyclerView = new RecyclerView(this);
        // A fixed id lets the framework save and restore the RecyclerView's view state, such as
        // scroll position, when the activity is recreated.
        recyclerView.setId(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LatestReviewsAdapter(reviews));
        setContentView(recyclerView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // The subtitle is the bare number: rate 4 shows "4".
            actionBar.setSubtitle(String.valueOf(rate));
            ViewUtils.setActionBarTypeface(this);
        }

        // Each onCreate sends a fresh request. A failure leaves the list empty and shows no
        // message.
        apiService.getReviewsForVintage(vintageId, LIMIT, rate).enqueue(new Callback<List<ReviewBackend>>() {
            @Override
            public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                // Responses that arrive after the screen starts finishing are dropped, as are
                // error codes and null bodies. In those cases the list keeps its previous
                // contents.
                if (isFinishing() || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                reviews.clear();
                reviews.addAll(response.body());
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
            }
        });
    }

    @Override
    public void finish() {
        // The result is set before super.finish so it is delivered. Back presses and the up arrow
        // both end here, so every close returns RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One review_by_flavor row per review: the reviewer, the rating and the note. */
    public static final class LatestReviewsAdapter extends RecyclerView.Adapter<LatestReviewsAdapter.Holder> {
        public final List<ReviewBackend> reviews;

        public LatestReviewsAdapter(List<ReviewBackend> reviews) {
            this.reviews = reviews;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_by_flavor, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ReviewBackend review = reviews.get(position);
            // A review with no user gets an empty alias instead of calling getAlias on null.
            holder.alias.setText(review.user != null ? review.user.getAlias() : "");
            holder.rating.setText(String.valueOf(review.getRating()));
            holder.review.setText(review.getNote());
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView alias;
            public final TextView rating;
            public final TextView review;

            public Holder(View itemView) {
                super(itemView);
                alias = itemView.findViewById(R.id.alias);
                rating = itemView.findViewById(R.id.rating);
                review = itemView.findViewById(R.id.review);
                // The flavour screen's extras stay hidden here.
                itemView.findViewById(R.id.heading).setVisibility(View.GONE);
                itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        }
    }
}
