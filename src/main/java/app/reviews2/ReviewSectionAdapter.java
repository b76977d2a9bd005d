/*
 * Renders a vintage's reviews as a single section row. The holder inflates a container, and
 * binding then does one of two things: it shows a fallback message when there are no reviews, or
 * it inflates one review_new view per review, capped at four with a show-all control when five or
 * more exist. Before its views are filled, each review is reloaded from the local database. Its
 * row gets listeners for comments, likes, the author's profile and translation. The vintageId and
 * reviews fields must be set before binding.
 */
package app.reviews2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;

import app.adventure.ViewActionClickListener;
import app.analytics.AnalyticsTracker;
import app.cards.DateStyle;
import app.core.DatabaseHelper;
import app.navigation.ActivityNavigator;
import app.util2.LocaleUtils;
import app.util2.LoginGate;
import app.util2.MentionHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.TranslationActivity;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import app.util.CompatUtils;
import analytics.Analytics;
import app.actions.ShowcaseClickListener;
import app.locale2.LocaleProvider;

import java.util.List;
import java.util.Set;

import soltator.web.app.R;

/**
 * Its default title is the helpful string; RecentReviewsSection overrides getTitleRes to change
 * only that.
 */
public class ReviewSectionAdapter extends SectionAdapter implements SectionTitleProvider {
    public static final int DEFAULT_INDEX = 0;
    public final ReviewLauncher host;
    /**
     * Must be non-null when bindViewHolder runs, because it is unboxed to a long there.
     */
    public Long vintageId;
    /**
     * Must be non-null at bind time; its size picks between the empty message, the first four
     * reviews and the full list.
     */
    public List<Review> reviews;
    public Long highlightedReviewId;
    public Long highlightedVintageId;
    public Wine wine;
    public Review userReview;

    public ReviewSectionAdapter(AdapterGroup adapterGroup, ReviewLauncher launcher) {
        super(adapterGroup);
        this.host = launcher;
    }

    @Override public int getTitleRes(Integer sectionID) {
        return R.string.helpful;
    }

    /**
     * Left empty, so this section draws no header of its own.
     */
    @Override public final void renderHeader() {

    }

    /**
     * Holds the container that receives inflated review rows, the message shown when there are no
     * reviews, and the show-all control.
     */
    public static final class ReviewSectionViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup reviewItems;
        public TextView rareWineText;
        public ViewGroup showAllView;

        public ReviewSectionViewHolder(View itemView) {
            super(itemView);
            rareWineText = (TextView) itemView.findViewById(R.id.rare_wine);
            reviewItems = (ViewGroup) itemView.findViewById(R.id.review_items);
            showAllView = (ViewGroup) itemView.findViewById(R.id.show_all);
        }
    }

    /**
     * Appends one inflated row per non-null review to numberOfReviewsLayout, then pins the
     * layout's parent to its first measured height. The caller must clear the container first, as
     * bindViewHolder does, or rows pile up. vintageId picks the current vintage, whose year is
     * compared with each review's vintage year.
     */
    public static void bindReviews(ReviewLauncher host, ViewGroup numberOfReviewsLayout, List<Review> reviews, Long vintageId) {
        TextView reviewText, ratingText, otherVintageText, aliasText, daysAgoText, commentsText, translateText;
        ImageView profileImage, featuredImage;
        // Ends up holding the last appended row's divider, which is hidden after the loop so no
        // divider trails the list.
        View divider = null;

        // Fetched once per call and reused for every review's translation check.
        Set<String> mLanguages = LocaleUtils.getBingSupportedLanguages();

        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        // Null when the vintage is not stored locally; then no review gets the other-vintage
        // label.
        final String currentVintageName = (vintage != null) ? vintage.getYear() : null;
        String vintageName = currentVintageName;
        // Insert index for addView, so new rows land at positions 0, 1, 2 and onward, ahead of any
        // children already present.
        int i = 0;

        ViewGroup item;
        for (Review r : reviews) {

            // Null entries are skipped without using up an insert position.
            if (r == null) {
                continue;
            }
            // Detaching the passed object from the greenDAO session makes the following load by
            // local id read the row again rather than hand back the same cached object.
            DatabaseHelper.getReviewDao2().detach(r);
            final Review review = DatabaseHelper.getReviewDao2().load(r.getLocal_id());
            // A review missing locally is logged and reported, and the method returns at once. The
            // remaining reviews are not added, the last divider stays visible and the height pin
            // is never registered.
            if (review == null) {
                final String message = "Review was null";
                Log.w("i", message);
                Analytics.getInstance().recordException(new Throwable(message));
                return;
            }
            // Inflated without attaching, so it can be inserted at a chosen index further down.
            item = (ViewGroup) android.support.v4.media.ViewHelper.inflate(numberOfReviewsLayout, R.layout.review_new, numberOfReviewsLayout, false);
            reviewText = (TextView) item.findViewById(R.id.review);
            ratingText = (TextView) item.findViewById(R.id.rating);
            otherVintageText = (TextView) item.findViewById(R.id.other_vintage);
            translateText = (TextView) item.findViewById(R.id.translate);
            profileImage = (ImageView) item.findViewById(R.id.profile_image);
            featuredImage = (ImageView) item.findViewById(R.id.featured_image_view);
            aliasText = (TextView) item.findViewById(R.id.alias);
            daysAgoText = (TextView) item.findViewById(R.id.days_ago);
            final CheckBox likesBox = (CheckBox) item.findViewById(R.id.likes);
            commentsText = (TextView) item.findViewById(R.id.comments);
            divider = item.findViewById(R.id.divider);

            if (review.getReview_vintage() != null) {
                String reviewVintageName = review.getReview_vintage().getYear();
                // The label appears only when the current year is known, the review's year is
                // non-empty and the two differ; a review of another year than the one being viewed
                // shows that other year.
                if ((vintageName != null && !vintageName.equals(reviewVintageName)) && !TextUtils.isEmpty(reviewVintageName)) {
                    otherVintageText.setVisibility(View.VISIBLE);
                    String otherVintage = CoreApplication.instance.getString(R.string.other_vintage, review.getReview_vintage().getYear());
                    otherVintageText.setText(otherVintage);
                }
            }

            ReviewViewHelper.setRatingTextAndIcon(ratingText, review.getRating());

            if (review.getNote() != null) {
                reviewText.setText(review.getNote());
                MentionHelper.getInstance().formatTextView(reviewText, false);
                // Called after the rating text and other-vintage label are filled in, because it
                // receives both of those views.
                ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(reviewText, ratingText, otherVintageText);
            } else {
                reviewText.setVisibility(View.GONE);
            }

            // Without an activity or its statistics, the likes box and comment count are hidden
            // and the like tag is 0.
            if (review.getReview_activity() != null &&
                    review.getReview_activity().getActivityStatistics() != null) {
                ActivityStatistics stats = review.getReview_activity().getActivityStatistics();

                int likes = stats.getLikes_count();
                // A count of zero leaves the box text as inflated, but the raw count is still
                // stored in the tag below.
                if (likes > 0) {
                    // Formatted with the app's locale so the digits follow the display language.
                    String likesText = String.format(LocaleProvider.getInstance().getLocale(), "%d", likes);
                    likesBox.setText(likesText);
                }
                likesBox.setTag(likes);
                if (stats.getComments_count() > 0) {
                    commentsText.setText(String.valueOf(stats.getComments_count()));
                }
                Activity reviewActivity = review.getReview_activity();
                boolean checked = false;
                // The box is checked only when the user context, reloaded by id from the database,
                // has a like id.
                if (reviewActivity.getUserContext() != null) {
                    UserContext userContext = reviewActivity.getUserContext();
                    userContext = DatabaseHelper.getUserContextDao2().load(userContext.getId());
                    if (userContext != null && userContext.getLike_id() != null) {
                        checked = userContext.getLike_id() == null ? false : true;

                    }
                }
                likesBox.setChecked(checked);
            } else {
                likesBox.setTag(0);
                likesBox.setVisibility(View.GONE);
                commentsText.setVisibility(View.GONE);
            }
            daysAgoText.setText(com.soltator.views.TextUtils.getTime(review.getCreated_at(), LocaleProvider.getInstance().getLocale(), daysAgoText.getContext(), DateStyle.SHORT));

            ReviewViewHelper.setUserNameAndBadgeWithRatingCount(r.getLocal_id(), aliasText, profileImage, featuredImage);

            // One listener serves both the comment count and the whole row; when the review has no
            // activity id, both get a null listener.
            if (review.getActivityId() != null) {
                View.OnClickListener commentsOnClickListener = new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Bundle bundle = new Bundle();
                            bundle.putLong("activity_id", review.getActivityId());
                        // Assumes host is a VintageDetailsBaseActivity; any other launcher type throws
                        // ClassCastException on click.
                        ComponentActivity activity = (VintageDetailsBaseActivity) host;
                        Intent intent = new Intent(activity, CommentFeedActivity.class);
                        intent.putExtras(bundle);
                        // 2004 is the request code the activity gets back with the comment feed's
                        // result.
                        activity.startActivityForResult(intent, 2004);
                    }
                };

                commentsText.setOnClickListener(commentsOnClickListener);
                item.setOnClickListener(commentsOnClickListener);
            } else {
                commentsText.setOnClickListener(null);
                item.setOnClickListener(null);
            }

            likesBox.isChecked();
            likesBox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Liking goes through the login gate, and the listener captures the freshly
                    // loaded review and this row's box.
                    LoginGate.requireLogin(v.getContext(), new ShowcaseClickListener(2, likesBox, v, review));
                }
            });
            View.OnClickListener openUserProfile = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Casts the host the same way as the comments listener, so it needs the same
                    // host type.
                    ActivityNavigator.openUserProfile((VintageDetailsBaseActivity) host, review.getUserId());
                }
            };

            aliasText.setOnClickListener(openUserProfile);
            profileImage.setOnClickListener(openUserProfile);

            // Translation is offered only when the review's language is in the supported set and
            // both language and note are non-empty.
            if (LocaleUtils.isSupportedLanguage(review.getLanguage(), mLanguages)) {
                if (!TextUtils.isEmpty(review.getLanguage()) && !TextUtils.isEmpty(review.getNote())) {
                    translateText.setVisibility(View.VISIBLE);
                    // OR-ing in the underline flag keeps the paint flags the view already had.
                    translateText.setPaintFlags(translateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    translateText.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
                            final int[] locationsInScreen = new int[2];
                            v.getLocationInWindow(locationsInScreen);
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_KEY_TEXT_TO_TRANSLATE", review.getNote());
                            bundle.putString("BUNDLE_KEY_FROM", review.getLanguage());
                            // The anchor is the link's horizontal centre, corrected by its left
                            // padding; a link at x 100 with width 80 and padding 8 gives 100 - 8 +
                            // 40 = 132.
                            bundle.putInt("BUNDLE_KEY_ANCHOR_LEFT", locationsInScreen[0] - v.getPaddingLeft() + v.getWidth() / 2);
                            bundle.putInt("BUNDLE_KEY_ANCHOR_TOP", locationsInScreen[1]);
                            bundle.putInt("BUNDLE_KEY_ANCHOR_HEIGHT", v.getHeight() + v.getPaddingTop());
                            Context context = (VintageDetailsBaseActivity) host;
                            Intent intent = new Intent(context, TranslationActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            numberOfReviewsLayout.addView(item, i++);
        }

        // Null only when no row was added.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }

        // The container must already have a parent, because that parent's view tree observer is
        // used next.
        final ViewGroup v = (ViewGroup) numberOfReviewsLayout.getParent();

        // After the first layout pass, pin the parent's height to its measured height
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // Removed on the first call, so the height is pinned once rather than on every
                // later layout.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // From now on the layout height is a fixed pixel value, so later changes inside
                // the rows no longer resize the parent.
                v.getLayoutParams().height = v.getMeasuredHeight();
                v.requestLayout();
            }
        });
    }

    /**
     * Resets the holder before choosing one of three states by review count, since a recycled
     * holder still carries rows and visibility from an earlier bind.
     */
    @Override public final void bindViewHolder(RecyclerView.ViewHolder held, int position) {
        ReviewSectionViewHolder holder = (ReviewSectionViewHolder) held;
        long vintageId = this.vintageId;
        List<Review> reviews = this.reviews;

        holder.reviewItems.removeAllViews();
        holder.rareWineText.setVisibility(View.GONE);
        holder.showAllView.setVisibility(View.GONE);

        // With no reviews, it counts the current user's stored reviews of this vintage to pick the
        // message. Being offline takes priority, a count of exactly one shows the first-to-rate
        // text, and any other count keeps the text the view already has.
        if (reviews.size() == 0) {
            holder.rareWineText.setVisibility(View.VISIBLE);
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition userIdCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId);
            org.greenrobot.greendao.query.WhereCondition[] vintageConditions = {ReviewDao.Properties.VintageId.eq(vintageId)};
            queryBuilder.where(userIdCondition, vintageConditions);
            long reviewsCount = queryBuilder.count();
            if (!CompatUtils.isNetworkConnected()) {
                holder.rareWineText.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
            } else if (reviewsCount == 1) {
                holder.rareWineText.setText(R.string.youre_the_first_one_to_rate_this_wine);
            }
        } else if (reviews.size() >= 5) {
            holder.rareWineText.setVisibility(View.GONE);
            bindReviews(host, holder.reviewItems, reviews.subList(0, 4), vintageId);
            holder.showAllView.setVisibility(View.VISIBLE);
        } else {
            holder.rareWineText.setVisibility(View.GONE);
            bindReviews(host, holder.reviewItems, reviews, vintageId);
        }

        // The show-all listener is attached in every state, including when the control is hidden.
        holder.showAllView.setOnClickListener(new ViewActionClickListener(this, 2));
    }

    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated without attaching; RecyclerView attaches the holder's view itself.
        View view = android.support.v4.media.ViewHelper.inflate(parent, R.layout.helpful_reviews_layout, parent, false);
        return new ReviewSectionViewHolder(view);
    }





}
