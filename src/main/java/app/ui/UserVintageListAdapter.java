/*
 * Shows a user's vintages, reviews or wishlist entries, as rows of the wine_list_item layout. Each
 * row is first bound by VintageRowBinder.bindItem; then this adapter hides the edit, action,
 * profile, extra and alias views and shows them again only when the item has a dated rating, a
 * backend user, a user image or an activity id. Click listeners for the row, wishlist, like,
 * comment and personal info section are built with dispatcher classes that receive this adapter
 * and the holder or item.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.listeners.ActionClickListener;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.navigation.VintageRowBinder;
import app.util2.AnalyticsSource;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;

import java.util.ArrayList;

import soltator.web.app.R;

public class UserVintageListAdapter extends RecyclerView.Adapter<FeedItemViewHolder> {
    public final FragmentActivity activity;
    public final AnalyticsSource source;
    public final long userId;
    /**
     * Passed on to VintageRowBinder.bindItem for every row; it may be null.
     */
    public UserVintageUnified.ActionType actionType;
    public Fragment containerFragment;
    /**
     * Each entry is cast to UserVintageUnifiedBackend when bound, so any other type throws
     * ClassCastException.
     */
    public ArrayList items = new ArrayList();

    public UserVintageListAdapter(FragmentActivity fragmentActivity, AnalyticsSource analyticsSource, long userId) {
        this.activity = fragmentActivity;
        this.source = analyticsSource;
        this.userId = userId;
    }

    /**
     * True only when the current user is found locally and its visibility equals
     * UserVisibility.none; a missing user or a null visibility gives false.
     */
    public static boolean isReadOnly() {
        User load = DatabaseHelper.getUserDao2().load(CoreApplication.getUserId());
        return (load == null || load.getVisibility() == null || !load.getVisibility().equals(UserVisibility.none)) ? false : true;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * Chooses by the source's ordinal: 14 and 16 give "User reviews", 15 gives "User wishlist",
     * and every other source gives null.
     */
    public final String getListName() {
        switch (this.source.ordinal()) {
            case 14:
            case 16:
                return "User reviews";
            case 15:
                return "User wishlist";
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(FeedItemViewHolder viewHolder, int i) {
        UserVintageUnifiedBackend items = (UserVintageUnifiedBackend) this.items.get(i);
        viewHolder.itemView.setTag(items);
        VintageRowBinder.bindItem(viewHolder, items, this.actionType, null);
        viewHolder.personalNote.setLines(-1);
        viewHolder.personalNote.setMaxLines(Integer.MAX_VALUE);
        // Every optional view is hidden after bindItem so that a recycled row keeps nothing from
        // an earlier item; the blocks below show only what this item has.
        viewHolder.edit.setVisibility(View.GONE);
        viewHolder.action.setVisibility(View.GONE);
        viewHolder.action.setOnClickListener(null);
        viewHolder.profileImage.setVisibility(View.GONE);
        viewHolder.personalInfoSection.setVisibility(View.GONE);
        viewHolder.extra.setVisibility(View.GONE);
        viewHolder.alias.setVisibility(View.GONE);

        // Example: a rating of 3.5 with a review date shows the review time in extra; a rating of
        // 0 or a missing date leaves it hidden.
        if (items.getReviewRating() > 0.0f && items.getReviewDate() != null) {
            viewHolder.extra.setVisibility(View.VISIBLE);
            viewHolder.extra.setText(TextUtils.getTime(items.getReviewDate(), LocaleProvider.getInstance().getLocale(), viewHolder.itemView.getContext()));
        }
        if (items.userBackend != null) {
            // The alias text includes the user's rating count from the backend user's statistics.
            viewHolder.alias.setText(ReviewViewHelper.getNameWithRatingCountText(items.userBackend.getAlias(), items.userBackend.statistics.getRatings_count()));
            viewHolder.alias.setVisibility(View.VISIBLE);
        }
        if (!(items.getUserImage() == null)) {
            VintageRowBinder.loadUserImage(viewHolder, items.getUserImage());
        }

        // A positive activity id turns on the social section: profile image, like and comment
        // buttons, with the type and time texts emptied.
        if (items.activityId > 0) {
            viewHolder.personalInfoSection.setVisibility(View.VISIBLE);
            viewHolder.personalInfoSection.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(8, this, items));
            viewHolder.actionType.setText("");
            viewHolder.actionTime.setText("");
            viewHolder.reviewLike.setVisibility(View.VISIBLE);
            viewHolder.reviewComment.setVisibility(View.VISIBLE);
            viewHolder.profileImage.setVisibility(View.VISIBLE);
            viewHolder.reviewLike.setOnClickListener(new com.stripe.android.view.RowClickListener(6, this, items));
            viewHolder.reviewComment.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(viewHolder, 19));
        }

        UserContext userContext = items.userContext;
        Long like_id = userContext != null ? userContext.getLike_id() : null;
        // The like button is checked when like_id is positive or exactly -1; for example, 42 and
        // -1 check it, while 0 or a null id leaves it unchecked.
        viewHolder.reviewLike.setChecked(like_id != null && (like_id.longValue() > 0 || like_id.longValue() == -1));
    }

    @Override
    public FeedItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FeedItemViewHolder viewHolder = new FeedItemViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.wine_list_item, viewGroup, false));
        // Listeners are attached once per holder at creation and receive the holder, not a fixed
        // position.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(4, this, viewHolder));
        // Cellar buttons never show in this list while the wishlist button
        // always does.
        viewHolder.cellarAdd.setVisibility(View.GONE);
        viewHolder.cellarRemove.setVisibility(View.GONE);
        viewHolder.wishlist.setVisibility(View.VISIBLE);
        viewHolder.wishlist.setOnClickListener(new ClickHandler2(3, this, viewHolder));
        return viewHolder;
    }
}
