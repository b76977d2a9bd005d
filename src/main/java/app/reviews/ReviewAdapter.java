/*
 * Binds a list of reviews into rows of a multi-section recycler list, one ReviewViewHolder per
 * row. For each review it fills in the author's name and badge, the rating, an other-vintage label
 * and the note text. It also writes a date line enriched with place and price from the locally
 * stored user vintage, like and comment counts with their listeners, and an edit-comment link.
 * Reads of the reviews list and its size are synchronized on the adapter, the same lock
 * ReviewClickListener takes. The row click listener is set once at creation; everything else is
 * set on every bind, so conditional views are reset first.
 */
package app.reviews;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import java.util.ArrayList;
import java.util.Date;

import adapter.MultiTypeRecyclerAdapter;
import app.core.DatabaseHelper;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.session.SessionManager;
import app.cards.DateStyle;
import app.ui.StableIdAdapter;
import app.util2.MentionHelper;
import soltator.web.app.R;

public final class ReviewAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    public final Vintage vintage;
    /**
     * Holds the same object that was passed to the superclass; ReviewClickListener uses its
     * getLocalPosition to turn a list-wide position into an index into reviews.
     */
    public final MultiTypeRecyclerAdapter dataContext;
    /**
     * Untyped list whose elements are cast to Review; it starts empty, so getCount returns 0 until
     * reviews are added.
     */
    public final ArrayList reviews;

    /**
     * Empty marker type; its only use here is being read from the like checkbox's tag and written
     * back onto it.
     */
    public static final class LikeTag {}

    public static final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateLocation;
        public final TextView alias;
        public final TextView otherVintage;
        public final TextView editComment;
        public final ImageView profileImage;
        public final ImageView featuredImage;
        public final TextView review;
        public final TextView comments;
        public final CheckBox likes;
        public final TextView daysAgo;
        public final TextView rating;

        /**
         * Looks up each child view once so later binds reuse the references; the casts require the
         * inflated layout to hold these IDs with these view types.
         */
        public ReviewViewHolder(View itemView) {
            super(itemView);
            this.dateLocation = (TextView)itemView.findViewById(R.id.date_place);
            this.alias = (TextView)itemView.findViewById(R.id.alias);
            this.otherVintage = (TextView)this.itemView.findViewById(R.id.other_vintage);
            this.editComment = (TextView)this.itemView.findViewById(R.id.edit_comment_txt);
            this.profileImage = (ImageView)this.itemView.findViewById(R.id.profile_image);
            this.featuredImage = (ImageView)this.itemView.findViewById(R.id.featured_image_view);
            this.review = (TextView)this.itemView.findViewById(R.id.review);
            this.comments = (TextView)this.itemView.findViewById(R.id.comments);
            this.likes = (CheckBox)this.itemView.findViewById(R.id.likes);
            this.daysAgo = (TextView)this.itemView.findViewById(R.id.days_ago);
            this.rating = (TextView)this.itemView.findViewById(R.id.rating);
            itemView.findViewById(R.id.divider);
        }
    }

    /**
     * The StableIdAdapter is both handed to the superclass and stored as the
     * MultiTypeRecyclerAdapter field.
     */
    public ReviewAdapter(StableIdAdapter dataContext, FragmentActivity activity, Vintage vintage) {
        super(dataContext);
        this.reviews = new ArrayList<>();
        this.dataContext = dataContext;
        this.activity = activity;
        this.vintage = vintage;
    }

    /**
     * position is used directly as the index into reviews, so callers must pass a section-local
     * position from 0 to getCount() - 1.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String string;
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder)viewHolder;
        Review review;
        synchronized (this) {
            review = (Review)this.reviews.get(position);
        }
        reviewViewHolder.profileImage.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(reviewViewHolder, 21));
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(review.getLocal_id(), reviewViewHolder.alias, reviewViewHolder.profileImage, reviewViewHolder.featuredImage);
        ReviewViewHelper.setRatingTextAndIcon(reviewViewHolder.rating, review.getRating());
        // Hidden first, because a recycled holder may still show a previous review's label.
        reviewViewHolder.otherVintage.setVisibility(View.GONE);
        Vintage vintage = this.vintage;
        if (vintage != null) {
            // The review's vintage must be non-null whenever a page vintage is set. The label
            // appears only when the review's year is non-empty and differs from the page's: a 2015
            // page with a 2016 review shows the other_vintage text with 2016, while an empty year
            // keeps the label hidden.
            string = review.getReview_vintage().getYear();
            if (!vintage.getYear().equals(string) && !TextUtils.isEmpty((CharSequence)string)) {
                reviewViewHolder.otherVintage.setVisibility(View.VISIBLE);
                if ("".equals(string)) {
                    reviewViewHolder.otherVintage.setText((CharSequence)this.activity.getString(R.string.unspecified_vintage));
                } else {
                    reviewViewHolder.otherVintage.setText((CharSequence)reviewViewHolder.itemView.getContext().getString(R.string.other_vintage, new Object[]{review.getReview_vintage().getYear()}));
                }
            }
        }
        // The note view is shown only for a non-empty note, which is trimmed, formatted for
        // mentions, then laid out relative to the rating and other-vintage views.
        reviewViewHolder.review.setVisibility(View.GONE);
        if (!TextUtils.isEmpty((CharSequence)review.getNote())) {
            string = review.getNote().trim();
            reviewViewHolder.review.setText((CharSequence)string);
            MentionHelper.getInstance().formatTextView(reviewViewHolder.review, true);
            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(reviewViewHolder.review, reviewViewHolder.rating, reviewViewHolder.otherVintage);
            reviewViewHolder.review.setVisibility(View.VISIBLE);
        }
        // Both date views are cleared first, so a review without a creation date shows neither
        // text.
        reviewViewHolder.daysAgo.setText((CharSequence)"");
        reviewViewHolder.dateLocation.setText((CharSequence)"");
        if (review.getCreated_at() != null) {
            // daysAgo gets the short style; dateLocation starts from the one-value template with
            // the default-style time, which the user-vintage branches below may replace.
            reviewViewHolder.daysAgo.setText((CharSequence)com.soltator.views.TextUtils.getTime(review.getCreated_at(), LocaleProvider.getInstance().getLocale(), reviewViewHolder.itemView.getContext(), DateStyle.SHORT));
            Long l = review.getUser_vintage_id();
            Date date = review.getCreated_at();
            string = com.soltator.views.TextUtils.getTime(date, LocaleProvider.getInstance().getLocale(), CoreApplication.instance);
            reviewViewHolder.dateLocation.setText((CharSequence)this.activity.getString(R.string.date_location_price_placeholder_for_log_1_light, new Object[]{string}));
            if (l != null) {
                // The user vintage row is looked up by ID in the local database on the binding
                // thread; if no row matches, the date-only text stays.
                org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getUserVintageDao().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition idCondition = UserVintageDao.Properties.Id.eq(l);
                query.where(idCondition, new org.greenrobot.greendao.query.WhereCondition[0]);
                UserVintage userVintage = (UserVintage)query.unique();
                if (userVintage != null) {
                    // The branches pick the richest text in this order: location name with price,
                    // then place name with price when a local price exists, then place name alone,
                    // then price alone. If none applies, the date-only text from above remains.
                    // For example, no local price and a place named "Harbor" gives the two-value
                    // template with the date and "Harbor".
                    if (userVintage.getLocal_price() != null && userVintage.getLocal_price().getLocal_location() != null && !TextUtils.isEmpty((CharSequence)userVintage.getLocal_price().getLocal_location().getName())) {
                        reviewViewHolder.dateLocation.setText((CharSequence)this.activity.getString(R.string.date_location_price_placeholder_for_log_4_light, new Object[]{string, userVintage.getLocal_price().getLocal_location().getName(), SessionManager.formatPrice(userVintage)}));
                    } else if (userVintage.getLocal_price() != null && userVintage.getPlace() != null && !TextUtils.isEmpty((CharSequence)userVintage.getPlace().getName())) {
                        reviewViewHolder.dateLocation.setText((CharSequence)this.activity.getString(R.string.date_location_price_placeholder_for_log_4_light, new Object[]{string, userVintage.getPlace().getName(), SessionManager.formatPrice(userVintage)}));
                    } else if (userVintage.getPlace() != null && !TextUtils.isEmpty((CharSequence)userVintage.getPlace().getName())) {
                        reviewViewHolder.dateLocation.setText((CharSequence)this.activity.getString(R.string.date_location_price_placeholder_for_log_2_light, new Object[]{string, userVintage.getPlace().getName()}));
                    } else if (userVintage.getLocal_price() != null) {
                        reviewViewHolder.dateLocation.setText((CharSequence)this.activity.getString(R.string.date_location_price_placeholder_for_log_3_light, new Object[]{string, SessionManager.formatPrice(userVintage)}));
                    }
                }
            }
        }
        // Both refreshes are best-effort: any exception, including one from a null review
        // activity, is ignored, and binding continues with the values already loaded.
        try {
            review.getReview_activity().refresh();
            review.getReview_activity().getActivityStatistics().refresh();
        } catch (Exception exception) {}
        boolean liked;
        UserContext userContext;
        // liked is true only when the activity's user context has an ID, that ID loads a local
        // UserContext row, and that row carries a like ID.
        if (review.getReview_activity() != null && review.getReview_activity().getUserContext() != null
                && review.getReview_activity().getUserContext().getId() != null
                && (userContext = DatabaseHelper.getUserContextDao().load(review.getReview_activity().getUserContext().getId())) != null
                && userContext.getLike_id() != null) {
            liked = true;
        } else {
            liked = false;
        }
        // The previous row's listener is removed before checking, so setChecked here cannot fire
        // it with this review.
        reviewViewHolder.likes.setOnCheckedChangeListener(null);
        reviewViewHolder.likes.setChecked(liked);
        // Without statistics, the like and comment views become INVISIBLE, which keeps their
        // layout space.
        if (review.getReview_activity() != null && review.getReview_activity().getActivityStatistics() != null) {
            reviewViewHolder.likes.setVisibility(View.VISIBLE);
            reviewViewHolder.comments.setVisibility(View.VISIBLE);
            LikeTag tag = (LikeTag)reviewViewHolder.likes.getTag();
            ActivityStatistics activityStatistics2 = review.getReview_activity().getActivityStatistics();
            if (tag != null && activityStatistics2.getLikes_count() > 0) {
                activityStatistics2.getLikes_count();
            }
            reviewViewHolder.likes.setTag(tag);
            reviewViewHolder.likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(activityStatistics2.getLikes_count())));
            reviewViewHolder.likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(activityStatistics2.getLikes_count())));
            // A new listener is built on every bind and carries this review and its statistics, so
            // a recycled checkbox never acts on an earlier review.
            reviewViewHolder.likes.setOnCheckedChangeListener(new ReviewCheckListener(this, review, activityStatistics2, reviewViewHolder));
            reviewViewHolder.comments.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(activityStatistics2.getComments_count())));
        } else {
            reviewViewHolder.likes.setVisibility(View.INVISIBLE);
            reviewViewHolder.comments.setVisibility(View.INVISIBLE);
        }
        if (review.getActivityId() != null) {
            // The comment click is attached only for rated reviews with an activity, and cleared
            // otherwise.
            ClickHandler2 object = new ClickHandler2(7, this, review);
            if (review.getRating() > 0.0f) {
                reviewViewHolder.comments.setOnClickListener(object);
            } else {
                reviewViewHolder.comments.setOnClickListener(null);
            }
        } else {
            reviewViewHolder.comments.setOnClickListener(null);
        }
        TextView textView = reviewViewHolder.editComment;
        // OR-ing bit 8 into the paint flags keeps all other flags, and rebinding leaves the result
        // unchanged because the bit is simply set again.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        // The edit-comment click handler is rebuilt on each bind with code 9 and the current
        // review.
        reviewViewHolder.editComment.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(9, this, review));
    }

    /**
     * Takes the same adapter lock as the list reads in bindViewHolder and ReviewClickListener.
     */
    @Override
    public final synchronized int getCount() {
        return this.reviews.size();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ReviewViewHolder holder = new ReviewViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.current_user_review_item, parent, false));
        holder.itemView.setOnClickListener(new ReviewClickListener(this, holder));
        return holder;
    }
}
