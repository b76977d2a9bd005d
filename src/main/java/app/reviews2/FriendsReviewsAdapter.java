/*
 * Renders the friends section as one row. Binding clears the row, then shows one of three things:
 * an empty-state message, up to four reviews inline, or four reviews plus a show-all link. The
 * choice depends on how many reviews there are and whether the user follows anyone. Both message
 * texts switch to a no-internet notice when the list is empty and the device is offline. The
 * reviews list and secondId must be set before binding.
 */
package app.reviews2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.List;

import adapter.AdapterGroup;
import app.market.clicks.AdventureClickHandler;
import app.social.UserUtils;
import app.util.CompatUtils;

import soltator.web.app.R;

public final class FriendsReviewsAdapter extends SectionAdapter implements SectionTitleProvider {
    public static final int viewType = 0;
    public final ReviewLauncher callback;
    public Long firstId;
    public List<Review> reviews;
    public Long secondId;
    public Wine wine;

    public FriendsReviewsAdapter(AdapterGroup manager, ReviewLauncher reviewLauncher) {
        super(manager);
        this.callback = reviewLauncher;
    }

    @Override
    public final void renderHeader() {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendsReviewsViewHolder friendsReviewsViewHolder = (FriendsReviewsViewHolder) holder;
        // secondId is passed on as the wine id. Unboxing it throws NullPointerException if it was
        // never set.
        long wineId = this.secondId;
        List<Review> reviews = this.reviews;
        // Old review views are removed and all optional views hidden first, because the same row
        // may be bound again.
        friendsReviewsViewHolder.reviewItems.removeAllViews();
        friendsReviewsViewHolder.noRatedText.setVisibility(View.GONE);
        friendsReviewsViewHolder.notConnectedText.setVisibility(View.GONE);
        friendsReviewsViewHolder.showAll.setVisibility(View.GONE);
        // The current user is dereferenced directly, so binding requires that getCurrentUser
        // returns a user.
        User currentUser = UserUtils.getCurrentUser();
        if (currentUser.getUserStatistics() != null) {
            currentUser.getUserStatistics().getFollowings_count();
        }
        // With no reviews, users who follow at least one person get the none-rated text. Users
        // with no statistics or zero followings get the not-connected text.
        if (reviews.isEmpty() && currentUser.getUserStatistics() != null && currentUser.getUserStatistics().getFollowings_count() > 0) {
            friendsReviewsViewHolder.noRatedText.setVisibility(View.VISIBLE);
        } else if (reviews.isEmpty()) {
            friendsReviewsViewHolder.notConnectedText.setVisibility(View.VISIBLE);
        } else if (reviews.size() < 5) {
            ReviewSectionAdapter.bindReviews(this.callback, friendsReviewsViewHolder.reviewItems, reviews, wineId);
        } else if (reviews.size() >= 5) {
            friendsReviewsViewHolder.showAll.setVisibility(View.VISIBLE);
            ReviewSectionAdapter.bindReviews(this.callback, friendsReviewsViewHolder.reviewItems, reviews.subList(0, 4), wineId);
        }
        // Texts are set on both message views on every bind, hidden ones included, so whichever
        // view is visible already has the right wording.
        if (reviews.isEmpty() && !CompatUtils.isNetworkConnected()) {
            friendsReviewsViewHolder.noRatedText.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
            friendsReviewsViewHolder.notConnectedText.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
        } else {
            friendsReviewsViewHolder.noRatedText.setText(R.string.none_have_rated);
            friendsReviewsViewHolder.notConnectedText.setText(R.string.you_are_not_connected);
        }
        // A new listener is attached on every bind, even while show-all is hidden, and it replaces
        // the previous one.
        friendsReviewsViewHolder.showAll.setOnClickListener(new AdventureClickHandler(this, 9));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FriendsReviewsViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.friends_reviews_layout, parent, false));
    }

    @Override
    public final int getTitleRes(Integer archived) {
        return R.string.friends;
    }

    /**
     * Holds the views looked up once per inflated row; reviewItems is the container that bound
     * reviews are added to.
     */
    public final class FriendsReviewsViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup reviewItems;
        public TextView notConnectedText;
        public TextView noRatedText;
        public ViewGroup showAll;

        public FriendsReviewsViewHolder(View itemView) {
            super(itemView);
            this.reviewItems = (ViewGroup) itemView.findViewById(R.id.review_items);
            this.showAll = (ViewGroup) itemView.findViewById(R.id.show_all);
            this.notConnectedText = (TextView) itemView.findViewById(R.id.you_are_not_connected);
            this.noRatedText = (TextView) itemView.findViewById(R.id.none_have_rated);
        }
    }
}
