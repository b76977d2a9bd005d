/*
 * Variant of UserVintageListAdapter for the all-user-wine-style-vintages screen, fixing the
 * analytics source to ALL_USER_WINE_STYLE_VINTAGES. Its bind runs the shared VintageRowBinder step
 * and hides edit and action, but replaces the parent's visibility resets and like, comment and
 * rating handling with a single click handler on the personal info section.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.listeners.ClickHandler2;
import app.navigation.VintageRowBinder;
import app.util2.AnalyticsSource;

import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import soltator.web.app.R;

public final class WineReviewListAdapter extends UserVintageListAdapter {

    public WineReviewListAdapter(AllUserWineStyleVintagesActivity activity, long userId, boolean z) {
        super(activity, AnalyticsSource.ALL_USER_WINE_STYLE_VINTAGES, userId);
    }

    @Override
    public final void onBindViewHolder(FeedItemViewHolder viewHolder, int i) {
        UserVintageUnifiedBackend items = (UserVintageUnifiedBackend) this.items.get(i);
        viewHolder.itemView.setTag(items);
        VintageRowBinder.bindItem(viewHolder, items, this.actionType, null);
        viewHolder.edit.setVisibility(View.GONE);
        viewHolder.action.setVisibility(View.GONE);
        viewHolder.action.setOnClickListener(null);
        // Set on every bind with the current item, so a click always refers to the data this row
        // now shows.
        viewHolder.personalInfoSection.setOnClickListener(new ClickHandler2(4, this, items));
    }

    @Override
    public final FeedItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.rotate_open);
        AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.rotate_close);
        // The parent builds the holder, so the cellar, wishlist and row-click setup is the same as
        // in UserVintageListAdapter.
        return super.onCreateViewHolder(viewGroup, i);
    }
}
