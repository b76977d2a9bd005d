/*
 * Builds the review card of the vintage page: a row of tabs above a horizontal list. The list's
 * adapter, tabGroup, chains three review sections in the order helpful, recent and friends.
 * Choosing a tab scrolls that list to the first row of its section rather than swapping adapters,
 * and the layout manager blocks dragging, so only the select methods move the list.
 * createViewHolder binds the views, wires the tabs and starts a background task with the stored
 * vintage; bindViewHolder may start one more task when scrollPending is set.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.databinding.CustomTabFriendsBinding;

import java.util.concurrent.Executors;

import adapter.AdapterGroup;
import app.views.binding.ContentSwitchBinding;
import app.core.DatabaseHelper;
import app.dispatch2.TaskRunnable2;
import app.listeners.ActionClickListener;
import app.listeners.ClickHandler2;
import app.reviews2.FriendsReviewsAdapter;
import app.reviews2.RecentReviewsSection;
import app.reviews2.ReviewSectionAdapter;
import app.reviews2.ReviewLauncher;
import app.dispatch3.IndexedTask;
import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class ReviewTabsAdapter extends OptionalHeaderAdapter {
    public static final int INITIAL_TAB = 0;
    /**
     * Read for vintageId when the view is created.
     */
    public final ReviewTabsArgs args;
    public final FragmentActivity activity;
    public final ReviewSectionAdapter helpfulTab;
    public final RecentReviewsSection recentTab;
    public final FriendsReviewsAdapter friendsTab;
    /**
     * Shared with all three sections.
     */
    public final ReviewLauncher reviewState;
    /**
     * Its local id is handed to each section, or null is handed when no user vintage is given.
     */
    public UserVintage userVintage;

    /**
     * One adapter over the three sections. Their add order fixes where each section starts, which
     * is the position positionOf returns for the tab scrolls.
     */
    public AdapterGroup tabGroup = new AdapterGroup();
    /**
     * When true, the next bind starts a background task and clears the flag.
     */
    public boolean scrollPending;
    /**
     * Set to true by each select method.
     */
    public boolean tabSelected;

    public ReviewTabsAdapter(StableIdAdapter adapter, FragmentActivity activity, ReviewTabsArgs args, UserVintage userVintage, ReviewLauncher reviewState) {
        super(adapter);
        this.args = args;
        this.activity = activity;
        this.reviewState = reviewState;

        // Each section gets the group it belongs to and the shared review state.
        this.helpfulTab = new ReviewSectionAdapter(this.tabGroup, reviewState);
        this.recentTab = new RecentReviewsSection(this.tabGroup, reviewState);
        this.friendsTab = new FriendsReviewsAdapter(this.tabGroup, reviewState);

        tabGroup.add(helpfulTab);
        tabGroup.add(recentTab);
        tabGroup.add(friendsTab);

        this.userVintage = userVintage;
        // The same id, or null without a user vintage, goes to helpfulTab and recentTab as
        // highlightedVintageId and to friendsTab as firstId.
        this.helpfulTab.highlightedVintageId = userVintage != null ? userVintage.getLocal_id() : null;
        this.recentTab.highlightedVintageId = userVintage != null ? userVintage.getLocal_id() : null;
        this.friendsTab.firstId = userVintage != null ? userVintage.getLocal_id() : null;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = android.support.v4.media.ViewHelper.inflate(parent, R.layout.review_tabs, parent, false);
        int missingId = R.id.add_review;
        // ViewBindings.findChildViewById searches the inflated tree and returns null when the id
        // is absent.
        TextView addReview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.add_review);
        if (addReview != null) {
            missingId = R.id.barrier_bottom;
            if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.barrier_bottom) != null) {
                missingId = R.id.chip_group;
                ChipGroup chipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group);
                if (chipGroup != null) {
                    missingId = R.id.chip_helpful;
                    Chip chipHelpful = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_helpful);
                    if (chipHelpful != null) {
                        missingId = R.id.chip_recent;
                        Chip chipRecent = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_recent);
                        if (chipRecent != null) {
                            missingId = R.id.friends_tab;
                            View friendsTabView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.friends_tab);
                            if (friendsTabView != null) {
                                // The friends tab is a nested layout bound by its own generated
                                // binding.
                                CustomTabFriendsBinding friendsBinding = CustomTabFriendsBinding.bind(friendsTabView);
                                missingId = R.id.header;
                                TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header);
                                if (header != null) {
                                    missingId = R.id.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                            R.id.recycler_view);
                                    if (recyclerView != null) {
                                        // The inflated root must be a CardView, as
                                        // ReviewTabsViewHolder also casts it.
                                        CardView root = (CardView) view;
                                        ContentSwitchBinding binding = new ContentSwitchBinding(root, addReview, chipGroup, chipHelpful, chipRecent, friendsBinding, header, recyclerView);

                                        final ReviewTabsViewHolder holder = new ReviewTabsViewHolder(binding);
                                        // Loaded by args.vintageId through the vintage store; the
                                        // task runs off the main thread with it and the holder.
                                        Vintage vintage = DatabaseHelper.getVintageDao().load(args.vintageId);
                                        Executors.newSingleThreadExecutor().execute(new TaskRunnable2(5, this, vintage, holder));
                                        ((RecyclerView) holder.binding.contentList).setLayoutManager(new NonScrollingLinearLayoutManager2(this.activity));
                                        ((RecyclerView) holder.binding.contentList).setNestedScrollingEnabled(false);
                                        ((RecyclerView) holder.binding.contentList).setAdapter(tabGroup);
                                        ((RecyclerView) holder.binding.contentList).addOnScrollListener(new TransitionOnScrollListener(parent));
                                        // The helpful tab is selected before any click listener is
                                        // attached.
                                        selectHelpfulTab(holder);

                                        holder.binding.titleText.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 22));
                                        ((Chip) holder.binding.footerText).setOnClickListener(new ActionClickListener(8, this, holder));

                                        ((Chip) holder.binding.actionButton).setOnClickListener(new ClickHandler2(9, this, holder));

                                        ((CustomTabFriendsBinding) holder.binding.scrollContent).customTabFriendsParent
                                                .setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(11, this, holder));
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the tracked id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Clears the chip check because the friends tab is not a Chip. It then scrolls to the first
     * row of friendsTab and marks the friends tab selected.
     */
    public final void selectFriendsTab(final ReviewTabsViewHolder holder) {
        tabSelected = true;
        ((ChipGroup) holder.binding.contentView).clearCheck();
        ((RecyclerView) holder.binding.contentList).scrollToPosition(this.tabGroup.positionOf(this.friendsTab, 0));
        setFriendsTabSelected(holder, true);
    }

    /**
     * Sets the selected state on both the friends tab's parent and its friends view, so the two
     * show the same state.
     */
    public static void setFriendsTabSelected(ReviewTabsViewHolder holder, boolean selected) {
        ((CustomTabFriendsBinding) holder.binding.scrollContent).customTabFriendsParent.setSelected(selected);
        ((CustomTabFriendsBinding) holder.binding.scrollContent).friends.setSelected(selected);
    }

    /**
     * Checks the footerText chip, scrolls to helpfulTab's first row and clears the friends tab's
     * selected state.
     */
    public final void selectHelpfulTab(final ReviewTabsViewHolder holder) {
        tabSelected = true;
        ((Chip) holder.binding.footerText).setChecked(true);
        ((RecyclerView) holder.binding.contentList).scrollToPosition(this.tabGroup.positionOf(this.helpfulTab, 0));
        setFriendsTabSelected(holder, false);
    }

    /**
     * Same as selectHelpfulTab, but with the actionButton chip and recentTab.
     */
    public final void selectRecentTab(final ReviewTabsViewHolder holder) {
        tabSelected = true;
        ((Chip) holder.binding.actionButton).setChecked(true);
        ((RecyclerView) holder.binding.contentList).scrollToPosition(this.tabGroup.positionOf(this.recentTab, 0));
        setFriendsTabSelected(holder, false);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the scrollPending flag is used here; the card's views are set up at creation.
        final ReviewTabsViewHolder reviewHolder = (ReviewTabsViewHolder) holder;
        // A load deferred until binding is run once on a new background thread; its end notifies
        // the adapter again, so the flag is cleared first.
        if (scrollPending) {
            scrollPending = false;
            Executors.newSingleThreadExecutor().execute(new IndexedTask(10, this, reviewHolder));
        }
    }

    /**
     * Holds the card binding; the select methods reach the chips, the friends tab and the list
     * through it.
     */
    public static final class ReviewTabsViewHolder extends RecyclerView.ViewHolder {
        public final ContentSwitchBinding binding;

        public ReviewTabsViewHolder(ContentSwitchBinding binding) {
            super((CardView) binding.root);
            this.binding = binding;
            // Snap helper for the tab list
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView((RecyclerView) binding.contentList);
        }
    }

    /**
     * Ids passed in; the card reads vintageId when creating its view, its reviews go by wineId.
     */
    public static final class ReviewTabsArgs {
        public Long vintageId;
        public Long wineId;
        public Wine wine;
    }
}
