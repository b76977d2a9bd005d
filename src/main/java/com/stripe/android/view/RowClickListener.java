/*
 * Turns one View click into one of many unrelated actions, picked by the integer kind fixed at
 * construction. The target and payload carry whatever that action needs: an adapter, binder, view
 * holder, activity or model. Each branch casts them to its own types, so a wrong pairing fails
 * with ClassCastException only when the view is tapped. Most branches first find the tapped row
 * from a holder's adapter position, then start an activity, launch the quantity picker or explore
 * screen, send a signal or queue background work. Kinds with no branch, such as 9 and 10, fall to
 * default and do nothing.
 */
package com.stripe.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import adventure.CompletedAdventureAdapter;
import adventure.binders.ExploreBandBinder;
import adventure2.VintageExploreLoader;
import app.adapters.ExploreResultsAdapter;
import app.adapters.OrderHistoryAdapter;
import app.adapters.UserVintageAdapter;
import app.adapters.VintageAdapter;
import app.analytics.AnalyticsTracker;
import app.browse.ReportCallback;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.feed.ActivityFeedAdapter;
import app.network3.UserSession;
import app.feed.StoryAdapter;
import app.feed.UserRatedAdapter;
import app.feedback.MarketSectionLoader;
import app.filter.ui.FilterBinder;
import app.reviews.GrapeItemsAdapter;
import app.reviews.translate.ReviewViewHolder;
import app.ui.UserVintageListAdapter;
import app.ui.CartAdapter;
import app.ui.FilterItem;
import app.ui.MediaAdapter;
import app.ui.VintageListAdapter;
import app.util2.BandTracker;
import app.util2.CartUtils;
import app.util2.ExploreResultsLauncher;
import app.util2.LoginGate;
import app.util2.MerchantUtils;
import app.util2.QuantityPickerLauncher;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageHighlights;

import com.soltator.activities.ExplainValueForMoneyPopupActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.models.ExploreBand;
import com.soltator.models.Img;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's click listener shared by list rows and screens (the shrinker placed it in this
 * package); kind picks the branch, and target and payload must be the types that branch casts
 * them to.
 */
public final class RowClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; final, so one listener always performs the same action.
     */
    public final int kind;
    /**
     * The object the action works on or through; kinds 2, 17 and 24 never read it.
     */
    public final Object target;
    /**
     * Per-click data such as a model or view holder; kind 17 is the only kind that never reads it.
     */
    public final Object payload;

    /**
     * Nothing is checked here; a target or payload of the wrong type for the kind surfaces only at
     * click time as a ClassCastException.
     */
    public RowClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in break, and early exits also break, so one click never runs more than
        // one branch.
        switch (kind) {
            case 2: {
                // Translate button of a review row: the note opens in the translation popup,
                // anchored at the centre of the button.
                Review review = (Review) payload;
                // getLocationInWindow fills index 0 with the view's left edge and index 1 with its
                // top edge, both in window coordinates.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                Intent intent = new Intent();
                // The popup is addressed by a class-name string, so renaming that activity
                // compiles fine but fails here at runtime with ActivityNotFoundException.
                intent.setClassName(view.getContext(), "com.soltator.activities.TranslationActivity");
                intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", review.getNote());
                intent.putExtra("BUNDLE_KEY_FROM", review.getLanguage());
                // The left padding is subtracted, then half the width is added, e.g. window x 100,
                // padding 8, width 40 gives 92 + 20 = 112.
                intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", (location[0] - view.getPaddingLeft()) + (view.getWidth() / 2));
                intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", location[1]);
                // The anchor height includes the top padding, e.g. height 48 with padding 6 gives
                // 54; the top itself is the raw window y.
                intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getHeight() + view.getPaddingTop());
                view.getContext().startActivity(intent);
                break;
            }
            case 3: {
                // Quantity picker of a cart row: opens the picker on the cart item with its
                // current bottle count, so the quantity can be changed.
                CartAdapter cartAdapter = (CartAdapter) target;
                CartAdapter.CartViewHolder cartViewHolder = (CartAdapter.CartViewHolder) payload;
                // The adapter position can be NO_POSITION (-1) while the row is being removed, so
                // the lookup may yield null, which is checked next.
                CartItemBackend cartItem = CartAdapter.getCartItemAt(cartViewHolder.getAdapterPosition(), cartAdapter.cart.items);
                // Without a vintage there is no id to give the picker, so the tap is ignored.
                if (cartItem == null || cartItem.vintage == null) {
                    break;
                }
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(cartAdapter.context);
                // Both the shown and the requested vintage are the cart item's own vintage.
                launcher.vintageId = cartItem.vintage.getId();
                launcher.requestedVintageId = cartItem.vintage.getId();
                launcher.checkoutPrice = cartItem.price;
                launcher.merchantId = cartAdapter.cart.merchant_id;
                launcher.bottleCount = cartItem.bottle_count;
                // The whole cart and the tapped item are passed along with the merchant and bottle
                // count, so the picker starts from the item's current state.
                launcher.cartBackend = cartAdapter.cart;
                launcher.cartItemBackend = cartItem;
                launcher.fromScreen = cartAdapter.displayMode;
                launcher.showChange = true;
                launcher.hideCheckout = true;
                launcher.launch();
                break;
            }
            case 4: {
                // A picked gallery image is handed to the hosting screen.
                MediaAdapter mediaAdapter = (MediaAdapter) target;
                MediaAdapter.MediaViewHolder mediaViewHolder = (MediaAdapter.MediaViewHolder) payload;
                int position = mediaViewHolder.getAdapterPosition();
                // Guards against NO_POSITION (-1) and against a stale index after the list has
                // shrunk.
                if (position < 0 || position >= mediaAdapter.items.size()) {
                    break;
                }
                Img img = (Img) mediaAdapter.items.get(position);
                // The image is forwarded only when the hosting activity implements the listener;
                // otherwise the tap has no effect.
                if (mediaAdapter.activity instanceof MediaStoreFragment.OnMediaSelectedListener) {
                    ((MediaStoreFragment.OnMediaSelectedListener) mediaAdapter.activity).onMediaSelected(img.getContentUrl());
                }
                break;
            }
            case 5: {
                // Price of a vintage row: opens the quantity picker for that vintage, with the
                // price held for it when the list has one.
                VintageListAdapter adapter = (VintageListAdapter) target;
                app.listeners.WineRowViewHolder holder = (app.listeners.WineRowViewHolder) payload;
                Vintage vintage = adapter.getVintage(holder.getAdapterPosition());
                // getVintage may return null for a position it cannot map, and then nothing is
                // launched.
                if (vintage == null) {
                    break;
                }
                CheckoutPriceBackend checkoutPrice = null;
                // Three things can be missing: the formatter, its prices map, or an entry for this
                // id, since get is called with a null default. In any of these cases the picker
                // gets a null checkoutPrice.
                if (adapter.priceFormatter != null) {
                    LongSparseArray prices = adapter.priceFormatter.prices;
                    PriceAvailabilityResponse.Price price = prices != null ? (PriceAvailabilityResponse.Price) prices.get(vintage.getId(), null) : null;
                    if (price != null) {
                        // The id, amount and currency of the cached price are copied into a new
                        // CheckoutPriceBackend, the type the launcher field holds.
                        checkoutPrice = new CheckoutPriceBackend();
                        checkoutPrice.id = price.id;
                        checkoutPrice.amount = price.amount;
                        checkoutPrice.currency = price.currency;
                    }
                }
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(adapter.activity);
                launcher.vintageId = vintage.getId();
                launcher.requestedVintageId = vintage.getId();
                launcher.checkoutPrice = checkoutPrice;
                launcher.merchantId = adapter.merchantId;
                launcher.fromScreen = adapter.ratingSource;
                launcher.sourceString = adapter.sourceName;
                launcher.merchandizingViewType = adapter.clickListener;
                launcher.launch();
                // The interaction is recorded only after the picker is launched, and only when the
                // list belongs to a band.
                HomeCardType band = adapter.clickListener;
                if (band != null) {
                    BandTracker.recordInteraction(band);
                }
                break;
            }
            case 6: {
                // Like toggle of a wine row's activity: after login the like or unlike is queued
                // for the row's activity; offline, the toggle is put back.
                UserVintageListAdapter adapter = (UserVintageListAdapter) target;
                UserVintageUnifiedBackend item = (UserVintageUnifiedBackend) payload;
                // CompoundButton toggles itself before calling its click listener, so isChecked
                // here already returns the state after the tap.
                CompoundButton likeButton = (CompoundButton) view;
                // The state is captured now, because the callback may run later, after the login
                // gate, when the button could have changed.
                boolean liked = likeButton.isChecked();
                // All of the work is inside onSuccess, so nothing is sent unless the login gate
                // calls it back.
                LoginGate.requireLogin(adapter.activity, new LoginGate.LoginSuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // When there is no network, the toggle is reverted to its state before the
                        // tap, because no like or unlike is queued.
                        if (!app.util.CompatUtils.isNetworkConnected()) {
                            likeButton.setChecked(!liked);
                            return;
                        }
                        // A like is tracked in analytics and then queued; an unlike is queued
                        // without tracking, with null as its second argument.
                        if (liked) {
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_ACTIVATIONS_LIKE);
                            ActivityLikeWorker.enqueueLike(item.activityId);
                        } else {
                            ActivityUnlikeWorker.enqueueUnlikeById(item.activityId, null);
                        }
                    }
                });
                break;
            }
            case 7: {
                // A filter row toggles its item's checked state.
                FilterBinder binder = (FilterBinder) target;
                FilterBinder.FilterViewHolder holder = (FilterBinder.FilterViewHolder) payload;
                // Converts the holder's adapter-wide position into an index into binder.items; the
                // result is bounds-checked because it can be negative or past the end.
                int position = binder.host.getLocalPosition(holder.getAdapterPosition());
                if (position < 0 || position >= binder.items.size()) {
                    break;
                }
                FilterItem item = binder.items.get(position);
                // The model is flipped first and the label is then set from it, so the two stay
                // equal; the adapter is not notified.
                item.checked = !item.checked;
                holder.label.setChecked(item.checked);
                break;
            }
            case 8: {
                // A grape with details opens its grape page.
                GrapeItemsAdapter.GrapeViewHolder grapeViewHolder = (GrapeItemsAdapter.GrapeViewHolder) target;
                Grape grape = (Grape) payload;
                // The context comes from the row's view, because this branch has no activity
                // reference.
                Context context = grapeViewHolder.itemView.getContext();
                Intent intent = new Intent(context, GrapePageDetailActivity.class);
                // The grape id travels as "object_id", the same key the region page gets in kind
                // 24.
                intent.putExtra("object_id", grape.getId());
                context.startActivity(intent);
                break;
            }
            case 11: {
                // Storefront button of a cart summary: opens the merchant's wines.
                CartUtils.CartSummaryViewHolder holder = (CartUtils.CartSummaryViewHolder) target;
                CartUtils.CartSummaryViewHolder.CartData cartData = (CartUtils.CartSummaryViewHolder.CartData) payload;
                // With no cart there is no merchant id, so nothing is tracked or opened.
                if (cartData.getCart() == null) {
                    break;
                }
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);
                Intent intent = new Intent(holder.context, ExploreResultsActivity.class);
                // Explore is filtered by the cart's merchant id.
                intent.putExtra("merchant_id", cartData.getCart().merchant_id);
                holder.context.startActivity(intent);
                break;
            }
            case 12: {
                // Value-for-money highlight: the popup explains it from the style, rating and
                // prices the highlight carries.
                Activity activity = (Activity) target;
                VintageHighlights.Highlight highlight = (VintageHighlights.Highlight) payload;
                Intent intent = new Intent(activity, ExplainValueForMoneyPopupActivity.class);
                WineStyle wineStyle = highlight.wineStyle;
                // The style and rating extras are added only when present, while both prices are
                // always put.
                if (wineStyle != null) {
                    intent.putExtra("wine_style", wineStyle.getName());
                }
                if (highlight.ratingAverage != null) {
                    intent.putExtra("rating", highlight.ratingAverage.floatValue());
                }
                intent.putExtra("price", highlight.averagePrice);
                intent.putExtra("usual_price", highlight.medianPrice);
                activity.startActivity(intent);
                break;
            }
            case 13: {
                // The zip code pill opens the zip code sheet for the country shown.
                Activity activity = (Activity) target;
                String country = (String) payload;
                Intent intent = new Intent(activity, InputZipCodeBottomSheetActivity.class);
                // The country extra is omitted when the payload is null, so the sheet gets only
                // the source and the pill flag.
                if (country != null) {
                    intent.putExtra("countryCode", country);
                }
                intent.putExtra("source_string", "Ship-to");
                intent.putExtra("ARG_FROM_PILL", true);
                activity.startActivity(intent);
                break;
            }
            case 14: {
                // The comment label of a feed item opens its comments.
                ActivityFeedAdapter adapter = (ActivityFeedAdapter) target;
                ActivityFeedAdapter.ItemViewHolder holder = (ActivityFeedAdapter.ItemViewHolder) payload;
                int position = holder.getAdapterPosition();
                // Only a negative position is rejected here; toItemPosition then maps the adapter
                // position to the feed item's index.
                if (position < 0) {
                    break;
                }
                ActivityItemBase item = adapter.getItem(adapter.toItemPosition(position));
                ActivityFeedAdapter.openCommentFeed(holder.itemView.getContext(), item.id);
                break;
            }
            case 15: {
                // The note of a story opens its comments, unless the list has its own actions.
                StoryAdapter adapter = (StoryAdapter) target;
                StoryAdapter.StoryViewHolder holder = (StoryAdapter.StoryViewHolder) payload;
                // Unlike kind 14, this branch does not check for NO_POSITION before mapping the
                // position.
                ActivityItemBase item = adapter.getItem(adapter.toItemPosition(holder.getAdapterPosition()));
                // When the adapter has its own actions, this tap does nothing here.
                if (adapter.actions == null) {
                    ActivityFeedAdapter.openCommentFeed(holder.itemView.getContext(), item.id);
                }
                break;
            }
            case 16: {
                // The price of a rated wine in the feed opens the quantity picker for it.
                UserRatedAdapter adapter = (UserRatedAdapter) target;
                UserRatedAdapter.UserRatedViewHolder holder = (UserRatedAdapter.UserRatedViewHolder) payload;
                ActivityItem item = adapter.getItem(adapter.toItemPosition(holder.getAdapterPosition()));
                // The rated wine is looked up in the local database by the item's object_id;
                // without a stored user vintage that has a local vintage, nothing opens.
                UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(item.object_id);
                Vintage vintage = userVintage != null ? userVintage.getLocal_vintage() : null;
                if (vintage == null) {
                    break;
                }
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(adapter.activity);
                launcher.vintageId = vintage.getId();
                launcher.requestedVintageId = vintage.getId();
                // Only the vintage and the "Feed" source are given: no price, merchant or screen.
                launcher.sourceString = "Feed";
                launcher.launch();
                break;
            }
            case 17: {
                // "See all ratings" of a group does what the long press bound to the group
                // does: the group is expanded into its ratings.
                view.performLongClick();
                // performLongClick runs the view's long-click listener synchronously, so this kind
                // needs a long-click listener on this same view.
                break;
            }
            case 18: {
                // The left ranking box opens the country ranking of the style.
                StyleDetailActivity activity = (StyleDetailActivity) target;
                WineStyle wineStyle = (WineStyle) payload;
                // The rank screen gets the ratings count of the activity's userRanking, the style
                // name and the "country" scope.
                activity.openRankActivity(activity.userRanking.getRatings_count(), wineStyle.getName(), "country");
                break;
            }
            case 19: {
                // The price of a vintage opens the quantity picker for it.
                VintageAdapter adapter = (VintageAdapter) target;
                Vintage vintage = (Vintage) payload;
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(adapter.activity);
                launcher.vintageId = vintage.getId();
                launcher.requestedVintageId = vintage.getId();
                launcher.fromScreen = adapter.priceFormatter;
                launcher.launch();
                // The adapter's listener is told of the vintage id right after the picker is
                // launched, without waiting for any choice in it.
                adapter.listener.onPriceChanged(vintage.getId());
                break;
            }
            case 20: {
                // A wine card opens the vintage it shows.
                ExploreResultsAdapter adapter = (ExploreResultsAdapter) target;
                app.market.holders.WineCardViewHolder holder = (app.market.holders.WineCardViewHolder) payload;
                // The header count is subtracted to index the vintages, e.g. adapter position 3
                // with 1 header gives vintage 2.
                adapter.onVintageClicked(adapter.getVintageAt(holder.getAdapterPosition() - adapter.getHeaderCount()), holder);
                break;
            }
            case 21: {
                // The merchant of an order opens the merchant's wines; the merchant is stored
                // first when it isn't yet.
                OrderHistoryAdapter adapter = (OrderHistoryAdapter) target;
                PurchaseOrder order = (PurchaseOrder) payload;
                MerchantBackend merchant = order.merchant;
                // A copy is saved only when no merchant with this id is stored, so repeated taps
                // do not save it again.
                if (DatabaseHelper.getMerchantDao().load(merchant.getId()) == null) {
                    MerchantUtils.saveMerchant(merchant.getCopy());
                }
                Intent intent = new Intent(adapter.activity, ExploreResultsActivity.class);
                intent.putExtra("merchant_id", merchant.getId());
                adapter.activity.startActivity(intent);
                break;
            }
            case 22: {
                // A rated wine of the style page opens its vintage.
                UserVintageAdapter adapter = (UserVintageAdapter) target;
                UserVintageAdapter.UserVintageViewHolder holder = (UserVintageAdapter.UserVintageViewHolder) payload;
                int position = holder.getAdapterPosition();
                // Guards against NO_POSITION (-1) and against a stale index past the end of
                // userVintages.
                if (position < 0 || position >= adapter.userVintages.size()) {
                    break;
                }
                UserVintage userVintage = adapter.userVintages.get(position);
                if (userVintage == null) {
                    break;
                }
                VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(adapter.activity);
                builder.setUserVintage(userVintage);
                // The vintage id is set only when the user vintage has one; otherwise the builder
                // has only the user vintage itself.
                if (userVintage.getVintage_id() != null) {
                    builder.setVintageId(userVintage.getVintage_id());
                }
                // The holder's wine image is handed to the builder as its sharedView.
                builder.sharedView = holder.wineImage;
                builder.start();
                break;
            }
            case 23: {
                // A report type tapped on the report sheet sends the report of the sheet's object as a
                // ugc_report signal; ReportCallback shows the confirmation or the error.
                app.base.ReportTypeAdapter adapter = (app.base.ReportTypeAdapter) target;
                // The payload is read only as a plain RecyclerView holder; its position is mapped
                // to the adapter's local index and bounds-checked against getCount.
                int position = adapter.host.getLocalPosition(((RecyclerView.ViewHolder) payload).getAdapterPosition());
                if (position < 0 || position >= adapter.getCount()) {
                    break;
                }
                // The adapter's listener must be the report sheet activity, because the object id,
                // object type and progress bar are read from it.
                UGCReportTypeWithBottomSheetBehaviour activity = (UGCReportTypeWithBottomSheetBehaviour) adapter.listener;
                HashMap<String, Object> metadata = new HashMap<>();
                metadata.put("report_type_id", adapter.reportTypes.get(position).id);
                // Locale.US keeps the lowercased enum name the same on every device, e.g. under a
                // Turkish locale "I" would otherwise become a dotless i.
                metadata.put("object_type", activity.objectType.name().toLowerCase(Locale.US));
                // The progress bar is shown before the request is queued; the request runs
                // asynchronously, and ReportCallback receives its outcome.
                activity.progressBar.setVisibility(View.VISIBLE);
                UserSession.getRestInterface().sendSignal(new SignalInput(SignalType.Name.UGC_REPORT, activity.objectId, metadata))
                        .enqueue(new ReportCallback(activity));
                break;
            }
            case 24: {
                // A region of the region tree opens its region page.
                RegionBackend region = (RegionBackend) payload;
                Context context = view.getContext();
                Intent intent = new Intent(context, RegionPageDetailActivity.class);
                // The region id travels under the same "object_id" key that the grape page uses.
                intent.putExtra("object_id", region.getId());
                context.startActivity(intent);
                break;
            }
            case 25: {
                // The quoted review of a mixed case opens its activity's comments.
                MixedCaseFragment fragment = (MixedCaseFragment) target;
                ReviewBackend review = (ReviewBackend) payload;
                // Both checks are needed: getActivity is null when the fragment is detached, and a
                // review without an activity has no comments to open.
                if (fragment.getActivity() != null && review.activity != null) {
                    ActivityFeedAdapter.openCommentFeed(fragment.getActivity(), review.activity.id);
                }
                break;
            }
            case 26: {
                // "Show all" of the hand-picked offers opens the offers in explore.
                MarketSectionLoader loader = (MarketSectionLoader) target;
                MarketSectionLoader.MarketSectionLoaderViewHolder holder = (MarketSectionLoader.MarketSectionLoaderViewHolder) payload;
                // The event carries key-value pairs, ending with the holder's adapter position as
                // the band position.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Promo offers", "Action", "Show all", "Position of the band", holder.getAdapterPosition());
                ExploreResultsLauncher launcher = new ExploreResultsLauncher(loader.activity);
                // Setting only the offer flag opens explore limited to offers, with no other
                // filter.
                launcher.offer = true;
                launcher.launch();
                break;
            }
            case 27: {
                // A completed adventure opens that adventure.
                CompletedAdventureAdapter adapter = (CompletedAdventureAdapter) target;
                CompletedAdventureAdapter.CompletedViewHolder holder = (CompletedAdventureAdapter.CompletedViewHolder) payload;
                int position = holder.getAdapterPosition();
                // Guards against NO_POSITION (-1) and against a stale index after the adventures
                // list has changed.
                if (position < 0 || position >= adapter.adventures.size()) {
                    break;
                }
                UserAdventure adventure = adapter.adventures.get(position);
                Intent intent = new Intent(adapter.activity, WineAdventureActivity.class);
                // The id passed is that of the adventure the user adventure refers to, not of the
                // user adventure.
                intent.putExtra("ARG_ADVENTURE_ID", adventure.adventure.id);
                adapter.activity.startActivity(intent);
                break;
            }
            case 28: {
                // "Show all" of an explore band opens its query in explore.
                ExploreBandBinder binder = (ExploreBandBinder) target;
                ExploreBand exploreBand = (ExploreBand) payload;
                Intent intent = new Intent(binder.context, ExploreResultsActivity.class);
                // The band's explore query is turned into a URL and set as the intent's data
                // rather than as an extra.
                intent.setData(Uri.parse(VintageExploreLoader.buildExploreUrl(exploreBand.exploreQuery)));
                binder.context.startActivity(intent);
                break;
            }
            case 29: {
                // A review with an activity opens that activity's comments.
                ReviewViewHolder holder = (ReviewViewHolder) target;
                Review review = (Review) payload;
                // The activity id is passed as returned; this branch does not check it, unlike
                // kind 25.
                ActivityFeedAdapter.openCommentFeed(holder.activity, review.getActivityId());
                break;
            }
            // Kinds without a case are ignored, so a listener built with an unknown kind does
            // nothing.
            default:
                break;
        }
    }
}
