/*
 * Shows reviews of one wine in a RecyclerView, with the action bar subtitle built from the wine
 * name and vintage year. The vintage is loaded from the local database by the VINTAGE_ID extra and
 * is required. An optional USER_VINTAGE_ID picks a user vintage row whose local corrections take
 * priority for both name and year. ReviewAdapter lists the reviews from
 * ReviewUtils.getFollowingReviews and checks whether the current user already has a review. When
 * there is none, it appends a row for adding one, and results from other screens either redraw the
 * rows or reload them from the database.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Set;

import app.listeners.ActionClickListener2;
import app.core.DatabaseHelper;
import app.util2.LocaleUtils;
import app.social.ReviewUtils;
import app.reviews.translate.AddReviewViewHolder;
import app.reviews.translate.ReviewViewHolder;

import soltator.web.app.R;

public class FriendsReviewActivity extends BaseActivity
{
    public RecyclerView reviewList;
    /**
     * Null when the extra is missing or no row has that id.
     */
    public UserVintage userVintage;
    /**
     * Non-null once onCreate has passed its check; the adapter reads it in every bind and reload.
     */
    public Vintage vintage;

    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode,
                                       final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2004 only redraws, while 2000 re-queries first, because the review list and
        // hasUserReview may both have changed.
        if (requestCode == 2004)
        {
            if (resultCode == RESULT_OK)
            {
                reviewList.getAdapter().notifyDataSetChanged();
            }
        }
        else if (requestCode == 2000)
        {
            if (resultCode == RESULT_OK)
            {
                final ReviewAdapter adapter = (ReviewAdapter) reviewList.getAdapter();
                adapter.reload();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_reviews_activity);

        final long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);

        // hasExtra is checked because a default of 0 cannot tell a missing id apart.
        if (getIntent().hasExtra("USER_VINTAGE_ID"))
        {
            final long userVintageId = getIntent().getLongExtra("USER_VINTAGE_ID", 0L);
            final org.greenrobot.greendao.query.QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
            userVintageQuery.where(UserVintageDao.Properties.Id.eq(userVintageId), new org.greenrobot.greendao.query.WhereCondition[0]);
            // unique() yields null when no row matches.
            userVintage = (UserVintage) userVintageQuery.unique();
        }

        vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        // Without a vintage the screen closes before any view is set up, so reviewList stays
        // unset.
        if (vintage == null)
        {
            Log.w("FriendsReviewActivity", "wine is required to load the reviews");
            supportFinishAfterTransition();
            return;
        }

        // getting vintage year:
        String vintageYear = null;
        // A non-empty corrected year wins; otherwise the vintage's own year is used.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(
                userVintage.getLocal_corrections().getVintage_year()))
        {
            vintageYear = userVintage.getLocal_corrections().getVintage_year();
        }
        else
        {
            vintageYear = vintage.getYear();
        }

        String title = null;
        // The title is the corrected wine name, else the local wine's name, else null.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(
                userVintage.getLocal_corrections().getWine_name()))
        {
            title = userVintage.getLocal_corrections().getWine_name();
        }
        else if (vintage.getLocal_wine() != null)
        {
            title = vintage.getLocal_wine().getName();
        }

        // The year is appended after a space, so a name "X" with year "2015" becomes "X 2015".
        if (!TextUtils.isEmpty(vintageYear))
        {
            title = android.support.v4.media.ViewHelper.concat(title, " ", vintageYear);
        }
        // The action bar may be absent, so it is configured only when present.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(title);

            ViewUtils.setActionBarTypeface(this);
        }

        reviewList = (RecyclerView) findViewById(R.id.recyclerView);
        reviewList.setHasFixedSize(true);
        reviewList.setLayoutManager(new LinearLayoutManager(this));

        // The constructor already calls reload, so reviews and hasUserReview are ready before the
        // adapter is attached.
        final ReviewAdapter adapter = new ReviewAdapter();
        adapter.userIds = LocaleUtils.getBingSupportedLanguages();
        adapter.notifyDataSetChanged();

        reviewList.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        final int itemId = item.getItemId();
        // Home finishes this screen.
        if (itemId == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public List<Review> reviews;
        public boolean hasUserReview;
        public Set<String> userIds;

        public ReviewAdapter()
        {
            reload();
        }

        @Override
        public final int getItemCount()
        {
            // Adds one row for adding a review only when the user has none; for example 4 reviews
            // and no own review give 5 items, with the add row at position 4.
            return reviews.size() + (hasUserReview ? 0 : 1);
        }

        @Override
        public final int getItemViewType(final int position)
        {
            // Position reviews.size() exists only when the add row is counted, so only that row
            // gets type 1.
            if (position == reviews.size())
            {
                return 1;
            }

            return 0;
        }

        public final void reload()
        {
            // filtering by users friends
            reviews = ReviewUtils.getFollowingReviews(vintage.getWine_id(), null);

            // checking if new review
            final org.greenrobot.greendao.query.QueryBuilder reviewQueryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            // Counts reviews by the current user, narrowed by the user vintage when one with an id
            // is loaded and by the vintage otherwise; each where call adds an AND condition.
            reviewQueryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId), new org.greenrobot.greendao.query.WhereCondition[0]);
            if (userVintage != null && userVintage.getId() != null)
            {
                reviewQueryBuilder.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()));
            }
            else
            {
                reviewQueryBuilder.where(androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, ReviewDao.Properties.VintageId));
            }
            // Any matching review hides the add row.
            hasUserReview = (reviewQueryBuilder.count() != 0L);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
        {
            if (holder instanceof ReviewViewHolder)
            {
                final Review review = reviews.get(position);
                ((ReviewViewHolder) holder).bindReview(
                        review, position == reviews.size() - 1, vintage);
            }
            else if (holder instanceof AddReviewViewHolder)
            {
                // Tapping the add row runs ActionClickListener2 with action 8 and the user vintage
                // and vintage.
                holder.itemView.setOnClickListener(new ActionClickListener2(8, holder, userVintage, vintage));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
        {
            // Type 1 comes from getItemViewType for the add row; all other types get a review
            // holder.
            if (viewType == 1)
            {
                return new AddReviewViewHolder(parent);
            }
            else
            {
                return new ReviewViewHolder(FriendsReviewActivity.this, parent);
            }
        }
    }
}
