/*
 * Binds one review row in a RecyclerView list. The constructor inflates the review layout once,
 * and bindReview re-reads the review from the local database. It then fills the rating, the note,
 * an other-vintage year label, the like and comment counts, the timestamp, the author header, a
 * translate link and a bottom divider. Because rows are recycled, most optional views are first
 * hidden, cleared or unhooked and only then shown again for the current review. Click listeners
 * are created on every bind and carry this holder and the review.
 */
package app.reviews.translate;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import market.adapters.ClickDispatcher;
import analytics.Analytics;
import app.core.DatabaseHelper;
import app.databinding.ReviewItemBinding;
import app.cards.DateStyle;
import app.util2.LocaleUtils;
import app.util2.MentionHelper;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;

import com.stripe.android.view.RowClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import java.util.Set;

import soltator.web.app.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {

    /**
     * View binding over itemView; every view lookup in bindReview goes through it rather than
     * findViewById.
     */
    public final ReviewItemBinding binding;
    /**
     * Used for string resources and as the context for time formatting.
     */
    public final AppCompatActivity activity;
    public final DateStyle dateStyle;

    public static final int defaultFlags = 0;

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * passed only for layout params.
     */
    public ReviewViewHolder(BaseActivity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_new, parent, false));
        this.activity = activity;
        this.binding = ReviewItemBinding.bind(itemView);
        this.dateStyle = DateStyle.SHORT;
    }

    /**
     * The vintage must be non-null, because its id and year are read. lastReview only decides
     * whether the bottom divider is shown.
     */
    public final void bindReview(Review review, boolean lastReview, Vintage vintage) {
        // The review is re-read by local id. On success, break skips the reporting below. On
        // failure, the ids are set as custom keys, a non-fatal exception is recorded, and binding
        // continues with the object that was passed in.
        reloadReview:
        {
            Review reloadedReview = DatabaseHelper.getReviewDao2().load(review.getLocal_id());
            if (reloadedReview != null) {
                review = reloadedReview;
                break reloadReview;
            }

            Analytics.getInstance().setCustomKey(vintage.getId(), "vintageId");
            Analytics.getInstance().setCustomKey(review.getId(), "reviewId");
            Analytics.getInstance().setCustomKey(review.getLocal_id(), "reviewLocalId");
            Analytics.getInstance().recordException(new Throwable("Review is null on trying to reload"));
        }

        ((TextView) binding.twoLabelBinding.divider).setVisibility(View.GONE);
        // if the review was written for another vintage, we show its year
        if (review.getReview_vintage() != null) {
            // The year label starts hidden and is shown only for a review of a different,
            // non-empty vintage year.
            String separateYear = review.getReview_vintage().getYear();
            // Review_vintage year is not what loaded vintage is, and there is a year
            if (!vintage.getYear().equals(separateYear) && !TextUtils.isEmpty(separateYear)) {
                final String customText = activity.getString(R.string.other_vintage, review.getReview_vintage().getYear());
                ((TextView) binding.twoLabelBinding.divider).setVisibility(View.VISIBLE);
                ((TextView) binding.twoLabelBinding.divider).setText(customText);
            }
        }
        // The rating text and icon are always set, whether or not a note exists.
        ReviewViewHelper.setRatingTextAndIcon(binding.twoLabelBinding.firstText, review.getRating());

        boolean hasNote = !TextUtils.isEmpty(review.getNote());
        if (hasNote) {
            binding.twoLabelBinding.secondText.setVisibility(View.VISIBLE);
            binding.twoLabelBinding.secondText.setText(review.getNote());
            MentionHelper.getInstance().formatTextView(binding.twoLabelBinding.secondText, false);
            // Runs after the note text and mention formatting are applied and after the year
            // label's visibility is final, because it lays the note out relative to the rating and
            // year views.
            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(binding.twoLabelBinding.secondText, binding.twoLabelBinding.firstText, (TextView) binding.twoLabelBinding.divider);
        } else {
            binding.twoLabelBinding.secondText.setVisibility(View.GONE);
        }

        // A review counts as liked only when its activity, user context and like id are all
        // present; each step is null-checked.
        boolean currentLiked = review.getReview_activity() != null && review.getReview_activity().getUserContext() != null
                && review.getReview_activity().getUserContext().getLike_id() != null;
        ((CheckBox) binding.listBinding.button).setChecked(currentLiked);
        ((CheckBox) binding.listBinding.button).setTag(0);

        ((CheckBox) binding.listBinding.button).setVisibility(View.GONE);
        ((TextView) binding.listBinding.body).setVisibility(View.GONE);
        // The like box and comment count appear only when the review has activity statistics;
        // otherwise they stay hidden from the reset above.
        if (review.getReview_activity() != null && review.getReview_activity().getActivityStatistics() != null) {
            // Fill the likes and tag
            ((CheckBox) binding.listBinding.button).setVisibility(View.VISIBLE);
            ((TextView) binding.listBinding.body).setVisibility(View.VISIBLE);

            ActivityStatistics stats = review.getReview_activity().getActivityStatistics();
            // The likes count is formatted with the app's locale, so its digits follow that locale
            // rather than the device default.
            final int likes = stats.getLikes_count();
            // At zero likes the text is cleared, so a recycled row does not show an earlier
            // review's count.
            if (likes > 0) {
                ((CheckBox) binding.listBinding.button).setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", likes));
            } else {
                ((CheckBox) binding.listBinding.button).setText("");
            }

            // The tag holds the raw count as an Integer, 0 included, so it can be read back from
            // the view without parsing its text; rows without statistics keep the 0 set earlier.
            final int boldLikeCount = likes;
            ((CheckBox) binding.listBinding.button).setTag(boldLikeCount);

            // The comment count is only written when positive, and a zero count clears text left
            // from an earlier row.
            if (stats.getComments_count() > 0) {
                ((TextView) binding.listBinding.body).setText(String.valueOf(stats.getComments_count()));
            } else {
                ((TextView) binding.listBinding.body).setText("");
            }
            ((CheckBox) binding.listBinding.button).setChecked(currentLiked);
        }

        // Set time
        if (review.getCreated_at() != null) {
            // The relative time is built with the app locale and the holder's SHORT date style.
            CharSequence timeSpan = com.soltator.views.TextUtils.getTime(review.getCreated_at(), LocaleProvider.getInstance().getLocale(), activity, dateStyle);
            ((TextView) binding.listBinding.footerA).setText(timeSpan);
        }

        // Rows tied to an activity open it from the comment count or from anywhere on the row.
        // Removing the note's movement method and key listener leaves the note text with no touch
        // handling of its own while the row listener is attached.
        if (review.getActivityId() != null) {
            RowClickListener openActivity = new RowClickListener(29, this, review);
            binding.twoLabelBinding.secondText.setMovementMethod(null);
            binding.twoLabelBinding.secondText.setKeyListener(null);
            ((TextView) binding.listBinding.body).setOnClickListener(openActivity);
            itemView.setOnClickListener(openActivity);
        } else {
            ((TextView) binding.listBinding.body).setOnClickListener(null);
            // Both listeners are cleared so a recycled row does not keep an earlier review's click
            // target.
            itemView.setOnClickListener(null);
        }

        // Name, badge and the second image are filled from the review's local id, not from the
        // review object.
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(review.getLocal_id(), (TextView) binding.listBinding.header, (ImageView) binding.listBinding.extra, (ImageView) binding.listBinding.footerB);

        // Action like
        boolean liked = ((CheckBox) binding.listBinding.button).isChecked();
        ((CheckBox) binding.listBinding.button).setOnClickListener(new app.ui.clicks.ClickDispatcher(25, this, review));

        // The name header and the extra image share one listener instance.
        ClickDispatcher clickDispatcher = new ClickDispatcher(6, this, review);
        ((TextView) binding.listBinding.header).setOnClickListener(clickDispatcher);
        ((ImageView) binding.listBinding.extra).setOnClickListener(clickDispatcher);

        // Hidden by default so a recycled row only shows translate when the checks below pass.
        binding.translate.setVisibility(View.GONE);

        Set<String> bingSupportedLanguages = LocaleUtils.getBingSupportedLanguages();
        // The link is shown only when the review's language is in the supported set and both the
        // language and the note are non-empty. The emptiness checks run after isSupportedLanguage,
        // so that helper also receives null or empty languages.
        if (LocaleUtils.isSupportedLanguage(review.getLanguage(), bingSupportedLanguages) && !TextUtils.isEmpty(review.getLanguage()) && !TextUtils.isEmpty(review.getNote())) {
            // OR adds underlining while keeping the paint flags already set on the view.
            binding.translate.setPaintFlags(binding.translate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.translate.setVisibility(View.VISIBLE);
            binding.translate.setOnClickListener(new ClickHandler2(28, this, review));
        }

        // INVISIBLE rather than GONE keeps the divider's space on the last row; every other row
        // shows it.
        binding.divider.setVisibility(View.INVISIBLE);
        if (!lastReview) {
            binding.divider.setVisibility(View.VISIBLE);
        }

    }

}
