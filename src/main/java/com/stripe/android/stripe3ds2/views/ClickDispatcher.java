/*
 * Dispatches clicks for many list rows and screens through one listener that carries a branch
 * number, a target and a payload. The constructor stores all three, and onClick switches on kind
 * and casts target and payload to what that branch expects. Cases 3 and 4 use only the payload and
 * cases 5 and 27 only the target; the rest use both, usually an adapter with its view holder or
 * bound item. Branches that read a holder's adapter position ignore the click when the holder has
 * none. A kind with no branch does nothing, and a mismatched target or payload throws
 * ClassCastException when the view is clicked.
 */
package com.stripe.android.stripe3ds2.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.adapters.CartOverviewAdapter;
import app.adapters.RegionAdapter;
import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.navigation.ActivityNavigator;
import app.reviews.LogEntryAdapter;
import app.reviews.RecommendedVintagesAdapter;
import app.reviews.ReviewAdapter;
import app.reviews.ReviewTabsAdapter;
import app.reviews.SummaryTabsAdapter;
import app.ui.UserVintageListAdapter;
import app.ui.OverrideTweaksAdapter;
import app.ui.ProfileOnboardingAdapter;
import app.util2.CartUtils;
import app.util2.QuantityPickerLauncher;
import app.util2.ShippingDestinationHelper;
import app.util2.UserVintageHelper;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageHighlights;
import market.bands.MerchantCartBand;
import market.bands.SuperCardAdapter;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FriendsReviewActivity;
import com.soltator.activities.LikesActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.workers.RemoveFromWishlistWorker;

/**
 * The app's click listener shared by list rows and screens (the shrinker placed it in this
 * package); kind picks the branch, and target and payload must be the types that branch casts
 * them to.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only the listed case numbers act.
     */
    public final int kind;
    /**
     * Usually the adapter, holder or activity that owns the clicked view; some branches ignore it.
     */
    public final Object target;
    /**
     * The second object of a branch: the bound item, a view holder, a view or an activity,
     * depending on kind.
     */
    public final Object payload;

    /**
     * Nothing is checked here; a wrong pair for the kind fails only on click.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each branch ends with break, so a click runs one action.
        switch (kind) {
            case 3: {
                // The author's name or picture of a review opens the author's profile.
                Review review = (Review) payload;
                // A review with no user id opens nothing.
                if (review.getUserId() != null) {
                    ActivityFeedAdapter.openUserProfile(view.getContext(), review.getUserId());
                }
                break;
            }
            case 4: {
                // The review comment expands to its full length and collapses back to four lines.
                TextView commentText = (TextView) payload;
                // A maximum of 4 lines counts as collapsed and expands to Integer.MAX_VALUE; any
                // other maximum collapses to 4. A first tap on a 4-line comment expands it, and a
                // second tap sets 4 again.
                commentText.setMaxLines(commentText.getMaxLines() == 4 ? Integer.MAX_VALUE : 4);
                break;
            }
            case 5: {
                // Reset of a tweak: clearing the override text stores the empty override.
                OverrideTweaksAdapter.OverrideViewHolder holder = (OverrideTweaksAdapter.OverrideViewHolder) target;
                holder.getOverrideInput().setText("");
                break;
            }
            case 6: {
                // An onboarding step opens the onboarding cards of its group at that step.
                ProfileOnboardingAdapter adapter = (ProfileOnboardingAdapter) target;
                ProfileOnboardingAdapter.ViewHolder holder = (ProfileOnboardingAdapter.ViewHolder) payload;
                // The adapter position is also the first page shown: a tap on the third step
                // (position 2) opens the cards at page 2. NO_POSITION (-1), while the row is being
                // removed, is ignored.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    break;
                }
                Intent intent = new Intent(adapter.activity, ProfileOnboardingActivity.class);
                // The onboarding type extra carries the adapter's listener field.
                intent.putExtra("onboarding type", adapter.listener);
                intent.putExtra("initial page", position);
                adapter.activity.startActivity(intent);
                break;
            }
            case 8: {
                // The social section of a wine row opens the comments of its activity.
                UserVintageListAdapter adapter = (UserVintageListAdapter) target;
                UserVintageUnifiedBackend item = (UserVintageUnifiedBackend) payload;
                // The bound item's activity id picks the comment feed, opened from the adapter's
                // activity.
                ActivityFeedAdapter.openCommentFeed(adapter.activity, item.activityId);
                break;
            }
            case 9: {
                // "Edit" on the user's own review opens the review editor for the vintage.
                ReviewAdapter adapter = (ReviewAdapter) target;
                Review review = (Review) payload;
                // The user's own user vintage is looked up by the adapter's vintage id, and the
                // review's current rating is passed to the editor with it.
                UserVintage userVintage = UserVintageHelper.findByVintageId(adapter.vintage.getId());
                ActivityNavigator.openDecimalReview(adapter.activity, userVintage, adapter.vintage, review.getRating(), null, null, false);
                break;
            }
            case 10: {
                // The price of a recommended vintage opens the quantity picker at that price.
                RecommendedVintagesAdapter.VintageItemsAdapter adapter = (RecommendedVintagesAdapter.VintageItemsAdapter) target;
                WineHighlightBackend highlight = (WineHighlightBackend) payload;
                // The launcher runs from the outer adapter's activity, and the highlight's vintage
                // id is set as both the vintage and the requested vintage.
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(adapter.outer.activity);
                launcher.vintageId = highlight.vintage_id;
                launcher.requestedVintageId = highlight.vintage_id;
                // A highlight without price metadata still opens the picker, only without a
                // checkout price.
                if (highlight.metadata != null && highlight.metadata.price != null) {
                    PriceAvailabilityResponse.Price price = highlight.metadata.price;
                    // The listed price is copied field by field (id, amount and currency) into the
                    // checkout price type that the launcher takes.
                    CheckoutPriceBackend checkoutPrice = new CheckoutPriceBackend();
                    checkoutPrice.id = price.id;
                    checkoutPrice.amount = price.amount;
                    checkoutPrice.currency = price.currency;
                    launcher.checkoutPrice = checkoutPrice;
                }
                // The fixed source string marks the recommended vintages list as the place the
                // purchase started.
                launcher.sourceString = "Recommended vintages";
                launcher.launch();
                break;
            }
            case 11: {
                // The friends tab of the reviews.
                ReviewTabsAdapter adapter = (ReviewTabsAdapter) target;
                ReviewTabsAdapter.ReviewTabsViewHolder holder = (ReviewTabsAdapter.ReviewTabsViewHolder) payload;
                // The tab is switched first, and the event then records the tab's name.
                adapter.selectFriendsTab(holder);
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_TAB_CHANGE, "Tab", "Friends");
                break;
            }
            case 12: {
                // "Remove" on the wish-listed row takes the vintage off the wishlist.
                UserVintage userVintage = (UserVintage) target;
                Vintage vintage = (Vintage) payload;
                // The target may be null when only the vintage is known; then the user vintage is
                // found by vintage id. With neither, or with no match, nothing is removed.
                if (userVintage == null && vintage != null) {
                    userVintage = UserVintageHelper.findByVintageId(vintage.getId());
                }
                if (userVintage != null) {
                    // The removal is keyed by the user vintage's local id.
                    RemoveFromWishlistWorker.removeFromWishlist(userVintage.getLocal_id());
                }
                break;
            }
            case 13: {
                // Other wish-listed vintages of the wine: one opens that vintage, several open
                // the wishlist.
                LogEntryAdapter adapter = (LogEntryAdapter) target;
                List<UserVintage> userVintages = (List<UserVintage>) payload;
                // Only a list of exactly one opens a vintage page. An empty list or a list of two
                // or more opens the wishlist, so an empty list is safe here.
                if (userVintages.size() == 1) {
                    UserVintage userVintage = userVintages.get(0);
                    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(adapter.activity);
                    builder.setUserVintage(userVintage);
                    // The vintage id is set only when present; the builder always gets the user
                    // vintage.
                    if (userVintage.getVintage_id() != null) {
                        builder.setVintageId(userVintage.getVintage_id());
                    }
                    builder.start();
                } else {
                    adapter.activity.startActivity(new Intent(adapter.activity, MyWishlistActivity.class));
                }
                break;
            }
            case 14: {
                // The facts tab of the summary; a manual choice stops the automatic one.
                SummaryTabsAdapter adapter = (SummaryTabsAdapter) target;
                SummaryTabsAdapter.SummaryTabsViewHolder holder = (SummaryTabsAdapter.SummaryTabsViewHolder) payload;
                // The flag is cleared before selectFactsTab runs, so the tab is selected with
                // automatic choice already off.
                adapter.autoSelectTab = false;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Facts");
                adapter.selectFactsTab(holder);
                break;
            }
            case 15: {
                // A user row opens the user's profile.
                FragmentActivity activity = (FragmentActivity) target;
                User user = (User) payload;
                ActivityNavigator.openUserProfile(activity, user.getId());
                break;
            }
            case 20: {
                // The shipping state of a cart opens the shipping destination picker.
                CartUtils.CartSummaryViewHolder holder = (CartUtils.CartSummaryViewHolder) target;
                CartUtils.CartSummaryViewHolder.CartData cartData = (CartUtils.CartSummaryViewHolder.CartData) payload;
                // The picker opens with the source "Cart" and the cart's shipping country and id;
                // false and the null arguments fill the remaining parameters.
                ShippingDestinationHelper.openShippingDestination(holder.context, holder.addressHelper, "Cart", cartData.getShippingCountry(), false, null, cartData.getCartId(), null);
                break;
            }
            case 21: {
                // The friends highlight opens the friends' reviews of the vintage.
                VintageHighlights.Highlight highlight = (VintageHighlights.Highlight) target;
                Activity activity = (Activity) payload;
                // Only the first review of the highlight is read, for its vintage id, so the
                // highlight must hold at least one review or get(0) throws.
                Review review = highlight.reviews.get(0);
                if (review.getVintageId() == null) {
                    break;
                }
                Intent intent = new Intent(activity, FriendsReviewActivity.class);
                // longValue is called only after the null check above.
                intent.putExtra("VINTAGE_ID", review.getVintageId().longValue());
                activity.startActivity(intent);
                break;
            }
            case 22: {
                // The likes count opens who liked the item; the comments count its comments.
                ActivityFeedAdapter adapter = (ActivityFeedAdapter) target;
                ActivityFeedAdapter.ItemViewHolder holder = (ActivityFeedAdapter.ItemViewHolder) payload;
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    break;
                }
                // toItemPosition turns the holder's list position into the index that getItem
                // expects, and the activity id comes from that item.
                long activityId = adapter.getItem(adapter.toItemPosition(position)).id;
                // One listener serves both counters: the clicked view is compared with the likes
                // count by identity, and any other view counts as the comments count.
                if (view == holder.likesCount) {
                    Intent intent = new Intent(adapter.activity, LikesActivity.class);
                    intent.putExtra("activity_id", activityId);
                    adapter.activity.startActivity(intent);
                } else {
                    ActivityFeedAdapter.openCommentFeed(adapter.activity, activityId);
                }
                break;
            }
            case 23: {
                // "Copy" on a swiped comment copies its text.
                CommentFeedAdapter adapter = (CommentFeedAdapter) target;
                CommentFeedAdapter.CommentViewHolder holder = (CommentFeedAdapter.CommentViewHolder) payload;
                // Copy acts only when the adapter's host is a CommentFeedActivity; on any other
                // host the tap does nothing.
                if (adapter.host instanceof CommentFeedActivity) {
                    ((CommentFeedActivity) adapter.host).copyComment(holder.commentText.getText().toString());
                }
                break;
            }
            case 24: {
                // A country row opens the country's region page.
                RegionAdapter adapter = (RegionAdapter) target;
                RegionAdapter.RegionHolder holder = (RegionAdapter.RegionHolder) payload;
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    break;
                }
                RegionAdapter.RegionItem item = adapter.getItem(position);
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, RegionDetailActivity.class);
                // The extra is the region id of the country record loaded from the local database
                // by item.region.wineId, not the item's own id.
                intent.putExtra("object_id", DatabaseHelper.getCountryDao2().load(item.region.wineId).getRegion_id());
                context.startActivity(intent);
                break;
            }
            case 25: {
                // "Continue shopping" of a cart opens the merchant's wines.
                CartOverviewAdapter adapter = (CartOverviewAdapter) target;
                CartOverviewAdapter.CartViewHolder holder = (CartOverviewAdapter.CartViewHolder) payload;
                int position = holder.getAdapterPosition();
                // Besides NO_POSITION, positions past the end of carts are skipped: with 3 carts,
                // position 3 is ignored.
                if (position < 0 || position >= adapter.carts.size()) {
                    break;
                }
                CartBackend cart = adapter.carts.get(position);
                // A null entry in carts is skipped too, so the event is tracked only when a cart
                // is found.
                if (cart == null) {
                    break;
                }
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);
                Intent intent = new Intent(adapter.activity, ExploreResultsActivity.class);
                intent.putExtra("merchant_id", cart.merchant_id);
                adapter.activity.startActivity(intent);
                break;
            }
            case 27: {
                // "Add more from the merchant" opens the merchant's wines.
                MerchantCartBand band = (MerchantCartBand) target;
                Intent intent = new Intent(band.activity, ExploreResultsActivity.class);
                // Same screen as case 25, keyed by the band's merchant id rather than a cart's.
                intent.putExtra("merchant_id", band.merchantId);
                band.activity.startActivity(intent);
                break;
            }
            case 29: {
                // The buy button of a super card opens the quantity picker at the card's price.
                SuperCardAdapter adapter = (SuperCardAdapter) target;
                PriceAvailabilityBackend priceAvailability = (PriceAvailabilityBackend) payload;
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(adapter.activity);
                // Without a vintage the launcher keeps its default ids but still gets the price.
                if (priceAvailability.vintage != null) {
                    launcher.vintageId = priceAvailability.vintage.id;
                    launcher.requestedVintageId = priceAvailability.vintage.id;
                }
                // The price is copied field by field as in case 10, but here without a null check
                // on the price.
                PriceAvailabilityResponse.Price price = priceAvailability.price;
                CheckoutPriceBackend checkoutPrice = new CheckoutPriceBackend();
                checkoutPrice.id = price.id;
                checkoutPrice.amount = price.amount;
                checkoutPrice.currency = price.currency;
                launcher.checkoutPrice = checkoutPrice;
                // Both tracking fields come from the adapter: the band type as source string and
                // the band category as merchandizing view type.
                launcher.sourceString = adapter.getBandType();
                launcher.merchandizingViewType = adapter.getBandCategory();
                launcher.launch();
                break;
            }
            // Kinds without a branch, including 7, 16 to 19, 26 and 28, end here and do nothing.
            default:
                break;
        }
    }
}
