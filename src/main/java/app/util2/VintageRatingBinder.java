/*
 * Binds a vintage's button bar: the rating button's text, icon and tint, and the wishlist toggle.
 * bindButtons wires the toggle to WishlistToggleClickListener and the button to an
 * ActionClickListener that receives this binder. bindRating takes the user's local review rating
 * when there is one. Otherwise it takes the current user's best-matching stored review of the same
 * wine. It then sets up the button and reports the chosen state to an optional callback. The
 * rating, unrated and rated fields keep the outcome of the last bindRating for whoever holds this
 * binder.
 */
package app.util2;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ToggleButton;

import com.google.android.material.button.MaterialButton;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.ReviewViewHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import soltator.web.app.R;

import ui.binding.ButtonBarBinding;
import app.reviews.VintageDetailsAdapter.VintageDetailsHost;
import app.cache.ExpiringLruCache;
import app.callbacks.SurveyFragmentHolder;
import app.listeners.ActionClickListener;
import app.core.DatabaseHelper;
import app.social.ReviewUtils;

public final class VintageRatingBinder {
    public Float rating;
    /**
     * Stays true unless the user vintage has a local review with a user id.
     */
    public boolean unrated;
    /**
     * True after bindRating when either source gave a non-zero rating.
     */
    public boolean rated;

    /**
     * The button's maximum width is raised to Integer.MAX_VALUE, so no width cap applies to it.
     */
    public final void bindButtons(ButtonBarBinding buttonBarBinding, UserVintage uservintage, Vintage vintage, Long userId, VintageDetailsHost vintageDetailsHost) {
        ToggleButton wishIndicator = (ToggleButton) (buttonBarBinding).indicator;
        wishIndicator.setOnClickListener(new WishlistToggleClickListener(buttonBarBinding, uservintage, vintage, userId));
        ((MaterialButton) buttonBarBinding.button).setMaxWidth(Integer.MAX_VALUE);

        ((MaterialButton) buttonBarBinding.button).setOnClickListener(new ActionClickListener(21, this, vintageDetailsHost));
    }

    public final void bindRating(ButtonBarBinding buttonBarBinding, UserVintage userVintage, Vintage vintage, SurveyFragmentHolder callback) {
        // Resetting first keeps values from an earlier bind from carrying over.
        rating = null;

        String reviewYear = null;
        Float reviewRating = null;
        unrated = true;

        if (userVintage != null) {
            Review localReview = userVintage.getLocal_review();
            // A local review without a user id is treated as absent.
            if (localReview != null && localReview.getUserId() == null) {
                localReview = null;
            }
            if (localReview != null) {
                rating = localReview.getRating();
                unrated = false;
            }
        }

        //Rating
        if (vintage != null && rating == null) {
            // Reached only without a local rating: it searches the current user's stored reviews
            // of any vintage of the same wine.
            long wineId = vintage.getWine_id();
            long vintageId = vintage.getId();
            ExpiringLruCache<Long, ReviewBackend> reviewCache = ReviewUtils.reviewCache;
            long userId = CoreApplication.getUserId();
            // Only the first row of the ordering is needed.
            Integer limit = 1;
            QueryBuilder queryBuilder = DatabaseHelper.getReviewDao().queryBuilder();
            queryBuilder.where(ReviewDao.Properties.UserId.eq(userId));
            queryBuilder.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id)
                    .where(VintageDao.Properties.Wine_id.eq(wineId));
            if (limit != null) {
                queryBuilder.limit(limit);
            }
            // Reviews of this exact vintage first, then the newest review of the wine
            queryBuilder.orderRaw(new StringBuilder("CASE WHEN J1.").append(VintageDao.Properties.Id.columnName)
                    .append(" = ").append(vintageId)
                    .append(" THEN 1 ELSE 2 END, T.")
                    .append(ReviewDao.Properties.Created_at.columnName)
                    .append(" DESC")
                    .toString());
            List reviews = queryBuilder.list();
            Review review;
            if (!reviews.isEmpty()) {
                review = (Review) reviews.get(0);
            } else {
                review = null;
            }
            if (review != null) {
                // The review's own year is kept only when it differs from this vintage's year; a
                // review of year A shown on year B keeps A, while a review of the same year or
                // with no year clears it.
                String _reviewYear = review.getReview_vintage().getYear();
                reviewYear = _reviewYear;
                if (TextUtils.isEmpty(reviewYear) || reviewYear.equals(vintage.getYear())) {
                    reviewYear = null;
                }
                reviewRating = review.getRating();
            }
        }

        ((MaterialButton) buttonBarBinding.button).setIconTint(null);
        // Neither source gave a non-zero rating, so the button asks for a rating and the callback
        // gets an empty, unrated state.
        if ((rating == null || rating == 0f) && (reviewRating == null || reviewRating == 0f)) {
            MaterialButton buttonView = (MaterialButton) buttonBarBinding.button;
            ((MaterialButton) buttonBarBinding.button).setText(R.string.add_your_rating);
            buttonView.setIcon(ReviewViewHelper.getGradientDecimalIcon(buttonView.getContext()));
            buttonView.setStrokeColorResource(R.color.smoke);

            rated = false;

            if (callback != null) {
                callback.bindRatingState(null, null, false);
            }
        } else {
            rated = true;
            MaterialButton buttonView = (MaterialButton) buttonBarBinding.button;
            buttonView.setIcon(ReviewViewHelper.getGradientDecimalIcon(buttonView.getContext()));

            // The review is of another year of the same wine. The button invites rating this
            // vintage's year, or rating again when this vintage has no year. The callback gets the
            // other year's rating and year.
            if (!TextUtils.isEmpty(reviewYear) && reviewRating != null && reviewRating != 0) {
                if (!TextUtils.isEmpty(vintage.getYear())) {
                    ((MaterialButton) buttonBarBinding.button)
                            .setText(((MaterialButton) buttonBarBinding.button).getContext()
                                    .getString(
                                            R.string.rate_vintage,
                                            vintage.getYear()));
                } else {
                    ((MaterialButton) buttonBarBinding.button)
                            .setText(R.string.rate_again);
                }
                if (callback != null)
                    callback.bindRatingState(reviewRating, reviewYear, false);
            } else {
                // A non-zero local rating takes precedence over the stored review's rating for
                // display.
                if (rating != null && rating != 0) {
                    reviewRating = rating;
                }

                // Here unrated means the value came from a stored review of the same year or with
                // no year; the rating field then takes that value.
                if (unrated) {
                    ((MaterialButton) buttonBarBinding.button).setText(R.string.rate_again);
                    rating = reviewRating;
                    if (callback != null)
                        callback.bindRatingState(reviewRating, null, false);
                } else {
                    // With a local review, the text shows its value, and the icon and stroke take
                    // a tint chosen for that rating.
                    String text = ((MaterialButton) buttonBarBinding.button).getContext()
                            .getString(
                                    R.string.you_rated_current_vintage,
                                    reviewRating);
                    ColorStateList colorStateList = ReviewViewHelper
                            .getIconTintForRating(reviewRating);
                    ((MaterialButton) buttonBarBinding.button).setIconTint(colorStateList);
                    ((MaterialButton) buttonBarBinding.button).setStrokeColor(colorStateList);
                    ((MaterialButton) buttonBarBinding.button).setText(text);

                    if (callback != null) {
                        // Rating came from the user vintage so we set that in the callback.
                        callback.bindRatingState(null, null, true);
                    }
                }
            }
        }

        ((HorizontalScrollView) buttonBarBinding.root).setVisibility(View.VISIBLE);

        // Wishlist indicator
        if (vintage == null) {
            ((ToggleButton) buttonBarBinding.indicator).setVisibility(View.GONE);
        } else {
            ((ToggleButton) buttonBarBinding.indicator).setVisibility(View.VISIBLE);
        }
        // The checked state follows UserVintageHelper.isWishlisted for the pair, even when vintage
        // is null and the toggle is hidden.
        boolean wishlisted = UserVintageHelper.isWishlisted(userVintage, vintage);
        ((ToggleButton) buttonBarBinding.indicator).setChecked(wishlisted);
    }
}
