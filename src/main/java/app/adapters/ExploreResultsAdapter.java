/*
 * Feeds a RecyclerView with wine vintage cards and the rows around them. A filter header sits at
 * position 0 when a listener is given, and an invite header follows when hasHeader is set. A
 * loading row trails the cards while a page loads. When there are no vintages and nothing is
 * loading, one no-results or offline row takes their place. getItemCount, getItemId and
 * getItemViewType share one position layout through getHeaderCount, so the three must change
 * together. Callers append pages with appendVintages and fill public maps keyed by vintage id
 * (prices, reviews, badges, flavor notes, cart quantities), which onBindViewHolder reads to choose
 * what each card shows. The filter header turns the screen's Bundle arguments into tabs, type
 * chips and filter chips, and passes the user's choices to the listener cast to
 * ExploreResultsActivity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.DealResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FilterTabLayout;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsTracker;
import app.dispatch.DispatchListener;
import market.bands.SuperCardAdapter;
import androidx.collection.SparseArrayCompat;
import androidx.collection.LongSparseArray;
import app.util.CompatUtils;
import entrypoints.SettingsEntryPoint;
import androidx.core.util.Pair;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import app.dialog.listeners.ClickDispatcher;
import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.content.res.AppCompatResources;
import events.BandEvent;
import facets.FacetHelper;
import app.cards.FilterCategory;
import app.cards.HomeCardType;
import app.cards.MainFilter;
import app.search3.FilterBuilder;
import app.search3.FilterTag;
import garvodex.discover.WineTypeFilterView;
import app.handlers.ActionTuple;
import app.market.holders.WineCardViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.locale2.LocaleProvider;
import app.listeners.ClickActionHandler;
import app.listeners.ClickHandler2;
import app.social.ReviewUtils;
import app.runnables.TaskRunnable;
import app.search2.FilterItem;
import app.search.filters.FilterType;
import app.feedback.DealsLoader;
import app.feedback.MixedCaseViewBinder;
import app.feedback.PriceChangeListener;
import app.feedback.ShopOnboarding;
import app.ui.CheckedChangeListener;
import app.ui.ClickHandler;
import app.ui.FilterChipAdapter;
import app.ui.FilterChipBaseAdapter;
import app.ui.Marker2;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.SmartOrderTracker;
import app.util2.BandTracker;
import app.util2.Debouncer;
import app.util2.DiscountCalculator;
import app.util2.ExploreFilters;
import app.util2.FacebookInviteHelper;
import app.util2.MentionHelper;
import app.util2.PriceAvailabilityHelper;
import app.util2.SettingsStore;
import app.util2.UserVintageHelper;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

public final class ExploreResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FIRST_POSITION = 0;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and in
     * onBindViewHolder; a new row kind needs a value here and a case in both switches.
     */
    private static final int TYPE_WINE = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_FILTER_HEADER = 2;
    private static final int TYPE_NO_RESULT = 3;
    private static final int TYPE_NO_NETWORK = 4;
    private static final int TYPE_INVITE_HEADER = 5;
    private static final int TYPE_MIXED_CASES = 6;
    /**
     * Chip adapter for the active filters; created together with the filter header from the result
     * of buildActiveFilters.
     */
    public FilterChipAdapter filterPickerAdapter;
    /**
     * Holder of the filter header row. It stays null until onCreateViewHolder builds that row, so
     * bindMerchant, updateFilterCount and the chip visibility step in buildActiveFilters do
     * nothing before then.
     */
    public FilterHeaderHolder filterHeader;
    /** The header's price slider and wine type chips; the screen reads the chips when one is toggled. */
    public WineTypeFilterView typeFilterView;
    /**
     * Given the vintage id when a card is tapped on a screen without the filter header; when it is
     * null, the tap is sent to analytics with the band type instead.
     */
    public PriceChangeListener vintageSelectionListener;
    /**
     * showSpecialPrices and useDarkColors, like a non-null merchantId, send card prices through
     * the branch that can show a struck-through old price; useDarkColors also replaces the user
     * review with a promo offer.
     */
    public boolean showSpecialPrices;
    public boolean useDarkColors;
    public boolean showBadges;
    /**
     * When set, cards may show the vintage's own embedded market price as a buy button, and
     * bindPromoOffer takes the shared checkoutPrice instead of the per-vintage cache.
     */
    public boolean hasCheckoutPrices;
    /**
     * Stops onAttachedToRecyclerView from adding the scroll listener that fetches prices for rows
     * that become visible.
     */
    public boolean scrollLoadDisabled;
    /**
     * Adds one invite-header row; counted by getHeaderCount and getItemCount.
     */
    public boolean hasHeader;
    public boolean fromMarket;
    /**
     * Shows the wishlist toggle on each card. Its change listener is attached only when a card
     * holder is created, so this flag must be set before holders exist.
     */
    public boolean selectable;
    /**
     * Shows the recommendation prompt on cards once onboarding signals are done; the prompt key
     * needs merchantId.
     */
    public boolean recommendationsEnabled;
    public String bandType;
    public CheckoutPriceBackend checkoutPrice;
    public Facets facets;
    public String currentFilter;
    public int bandId;
    public HomeCardType bandInfo;
    public boolean showFlavorNotes;
    public boolean showPairings;
    /**
     * True while another page is loading, which adds the trailing loading row. appendVintages
     * clears it and turns that row into the first new card.
     */
    public boolean isLoadingMore;
    /**
     * Non-null on a merchant's storefront. It turns on the in-header search and the merchant logo,
     * and it is part of the recommendation key, where it is unboxed, so recommendations need it
     * set.
     */
    public Long merchantId;
    /**
     * Currency for prices taken from priceAvailabilities; prices embedded in a vintage use the
     * vintage's own currency.
     */
    public Currency currency;
    /**
     * Last visible list index, passed to fetchPrices when the adapter attaches.
     */
    public int lastVisiblePosition;
    /**
     * Loaded vintages in display order; an adapter position minus getHeaderCount is an index into
     * this list. The synchronized accessors all share the adapter's monitor.
     */
    public final ArrayList<Vintage> vintages;
    public ExploreResultsSortData sortData;
    /**
     * Fetched prices keyed by vintage id, merged by setPriceAvailabilities. Null means none were
     * fetched, and fetchPrices then reads each vintage's embedded market price instead.
     */
    public LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities;
    /**
     * When false, fetchPrices skips loading best reviews for the vintages that got no deal.
     */
    public boolean trackViews;
    /**
     * Best review per vintage id. It fills the review area when the card has no flavor notes and
     * dark colors are off, and in bindPromoOffer when editors notes are hidden.
     */
    public final LongSparseArray<ReviewBackend> reviewsByVintage;
    /**
     * notifiedIds and subscribedIds hold vintage ids whose review area gets no loading shimmer;
     * onBindViewHolder checks notifiedIds and bindPromoOffer checks subscribedIds.
     */
    public final ArrayList<Long> notifiedIds;
    public final ArrayList<Long> subscribedIds;
    /**
     * Cart quantity per vintage id, passed to the card headline on bind.
     */
    public final LongSparseArray<Integer> cartQuantities;
    /**
     * Per vintage id, first is the drawable resource for the card badge and second is the string
     * resource for the footer text.
     */
    public final LongSparseArray<Pair<Integer, Integer>> badgeResources;
    /**
     * Raw map from a boxed Long vintage id to a list of FlavorKeywordAndGroup. The same lists feed
     * either the flavor note chips or the pairings adapter. It stays null until set.
     */
    public HashMap flavorNotes;
    /**
     * Checkout prices per vintage id, used by bindPromoOffer when hasCheckoutPrices is false.
     */
    public LongSparseArray<CheckoutPriceBackend> checkoutPriceCache;
    /**
     * Every text already sent through the merchant search debouncer. The list only grows, so a
     * text that matches an entry is never sent again.
     */
    public final ArrayList<String> searchQueries;
    public final FragmentActivity activity;
    /**
     * When false, the winery and region mood images are skipped and only the vintage's background
     * or label image loads; bottle and label thumbnails load either way.
     */
    public final boolean loadImages;
    /**
     * When non-null, position 0 is the filter header row. The header's callbacks cast it to
     * ExploreResultsActivity.
     */
    public final Marker2 exploreListener;
    /**
     * Receives tab taps and reports how many items are selected in each filter category.
     */
    public final FilterTabLayout.IHelper filterHelper;
    /**
     * Price bounds for the header's price slider; used only when both are non-null.
     */
    public Float minPrice;
    public Float maxPrice;
    /**
     * Screen arguments read by key (main_filter, types, styles, wsa and others) to build the
     * header and its chips. It must be non-null before the filter header is created.
     */
    public Bundle arguments;
    public final AnalyticsSource eventTracker;
    public final SettingsStore remoteConfig;
    /**
     * Set from the editors_notes setting. When it is off, bindPromoOffer shows the user review
     * instead of an offer title.
     */
    public final boolean editorsNotesHidden;
    /**
     * Drives the invite-header row. Its viewsShown flag limits the content reveal to the first
     * bind per adapter.
     */
    public final FacebookInviteHelper offerSubscribeHelper;
    /**
     * Set from the default_sorting_most_discounted_user setting; it switches the initial sort to
     * most discounted.
     */
    public final boolean defaultSortMostDiscounted;

    /**
     * Convenience constructor with no filter header, price bounds or arguments, and images
     * enabled. With null arguments the filter header must never be created.
     */
    public ExploreResultsAdapter(FragmentActivity activity, AnalyticsSource eventTracker) {
        this(activity, true, null, null, null, null, null, eventTracker);
    }

    /**
     * Reads two remote settings once, so a change to them only reaches adapters created
     * afterwards. setHasStableIds is called here because RecyclerView throws if it is changed once
     * observers are registered, and getItemId gives every row a fixed id.
     */
    public ExploreResultsAdapter(FragmentActivity activity, boolean loadImages, Marker2 exploreListener,
                                 FilterTabLayout.IHelper filterHelper, Float minPrice, Float maxPrice,
                                 Bundle arguments, AnalyticsSource eventTracker) {
        this.vintages = new ArrayList<>();
        this.sortData = ExploreResultsSortData.HIGHEST_RATED;
        this.priceAvailabilities = null;
        this.trackViews = true;
        this.reviewsByVintage = new LongSparseArray<>();
        this.notifiedIds = new ArrayList<>();
        this.subscribedIds = new ArrayList<>();
        this.cartQuantities = new LongSparseArray<>();
        this.badgeResources = new LongSparseArray<>();
        this.flavorNotes = null;
        this.checkoutPriceCache = new LongSparseArray<>();
        this.searchQueries = new ArrayList<>();
        this.activity = activity;
        this.loadImages = loadImages;
        this.exploreListener = exploreListener;
        this.filterHelper = filterHelper;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.arguments = arguments;
        this.eventTracker = eventTracker;
        this.remoteConfig = ((SettingsEntryPoint) ServiceLocator.get(activity, SettingsEntryPoint.class)).settingsStore();
        // The comparison starts from the literal, so a missing setting (null) counts as neither
        // off nor on and keeps the default.
        this.editorsNotesHidden = "off".equals(this.remoteConfig.getString("editors_notes"));
        this.offerSubscribeHelper = new FacebookInviteHelper("Offer-subscribe-storefront", null, null, null);
        this.defaultSortMostDiscounted = "on".equals(this.remoteConfig.getString("default_sorting_most_discounted_user"));
        if (this.defaultSortMostDiscounted) {
            this.sortData = ExploreResultsSortData.MOST_DISCOUNTED;
        }
        setHasStableIds(true);
    }

    /**
     * Shows an amount with its caption. online is true for ppc prices and picks the online
     * caption; false picks the average caption, used for the median price.
     */
    public static void bindPriceLabel(WineCardViewHolder holder, float amount, boolean online, Currency currency) {
        holder.avgPrice.setPrice(amount, currency);
        holder.avgPrice.setVisibility(View.VISIBLE);
        holder.avgPriceTitle.setText(online ? R.string.online_price : R.string.avg_price);
        holder.avgPriceGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the old price with a strike-through. A null or non-positive price leaves the view
     * untouched, so it stays hidden by the card reset in onBindViewHolder.
     */
    public static void showStrikethroughPrice(TextView textView, Float oldPrice, Currency currency) {
        if (oldPrice != null && oldPrice > 0.0F) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(TextUtils.avgPriceFormatterWithZeroes(oldPrice.floatValue(),
                    currency, LocaleProvider.getInstance().getLocale()));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles a filter tab for its selection count. Above zero the tab is activated, its label
     * turns light and the count shows, so 3 selected grapes gives the badge 3. Zero or less
     * deactivates the tab, dims the label and hides the badge.
     */
    public static void updateFilterBadge(int count, TabLayout.Tab tab) {
        TextView badge = (TextView) tab.view.findViewById(R.id.badge);
        if (count > 0) {
            tab.view.setActivated(true);
            ((TextView) tab.view.findViewById(android.R.id.text1))
                    .setTextColor(ContextCompat.getColor(tab.view.getContext(), R.color.smoke_light));
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(count));
        } else {
            tab.view.setActivated(false);
            ((TextView) tab.view.findViewById(android.R.id.text1))
                    .setTextColor(ContextCompat.getColor(tab.view.getContext(), R.color.smoke_backdrop));
            badge.setVisibility(View.GONE);
        }
    }

    // Queues the item unless the list already contains it.
    public static void addIfAbsent(FilterItem item, List list, ArrayList pending) {
        if (list.contains(item)) {
            item = null;
        }
        if (item != null) {
            pending.add(item);
        }
    }

    /**
     * Puts the pending items at the front of list in their own order: list [C] with pending [A, B]
     * gives [A, B, C]. buildActiveFilters calls it once per group, so groups handled later end up
     * nearer the front.
     */
    public static void prependAll(List list, ArrayList pending) {
        if (!pending.isEmpty()) {
            list.addAll(0, pending);
        }
    }

    /**
     * Fills the review area from one review: the user name and badge, the rating text, and the
     * note with its first line indented so it begins to the right of the rating.
     */
    public final void bindReview(WineCardViewHolder holder, ReviewBackend rating) {
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(rating, holder.alias, holder.profileImage, null);
        holder.alias.setVisibility(View.VISIBLE);

        holder.reviewRating.setText(TextUtils.getRatingString(rating.getRating()));
        holder.reviewRating.setVisibility(View.VISIBLE);
        holder.profileImage.setVisibility(View.VISIBLE);

        if (rating.getNote() != null) {
            holder.review.setVisibility(View.VISIBLE);

            // Each match of the shared blank-line pattern is replaced by its first captured group
            // before the note is shown.
            String note = SuperCardAdapter.blankLinePattern.matcher(rating.getNote()).replaceAll("$1");

            holder.review.setText(note);

            // Mention formatting rewrites the view's text, so the span below is built from what
            // the view holds afterwards, not from note.
            MentionHelper.getInstance().formatTextView(holder.review, false);

            final CharSequence text = holder.review.getText();

            final SpannableString s = new SpannableString(text);
            // measure(0, 0) gives the rating's natural width even before layout. The margin is
            // that width plus 4 dp in pixels: 60 px plus 8 px at density 2 gives 68 px.
            holder.reviewRating.measure(0, 0);
            float ratingWidth = holder.reviewRating.getMeasuredWidth();
            int margin = (int) (ViewUtils.dipToPixelNew(activity, 4.0F) + ratingWidth);
            // The margin applies only to the first line (rest margin 0), so the note wraps under
            // the rating. The span covers only the first
            // character.
            if (s.length() > 0) {
                s.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.review.setText(s);
        }
    }

    /**
     * Posts the flavor banner task on the animator view with a 3 second delay, so it runs on the
     * main thread.
     */
    public final void scheduleBanner(final Context context, final ImageView imageView, final ViewAnimator flavorAnimator) {
        flavorAnimator.postDelayed(new com.facebook.bolts.FlavorBannerTask(this, flavorAnimator, imageView, context, 1), 3000L);
    }

    /**
     * Counts the vintages plus one row each for the invite header, the loading row, the
     * empty-state row (only with no vintages and no loading) and the filter header. A filter
     * header with 3 vintages while loading gives 3 + 0 + 1 + 0 + 1 = 5.
     */
    @Override
    public final synchronized int getItemCount() {
        return vintages.size() + (hasHeader ? 1 : 0) +
                (this.isLoadingMore ? 1 : 0) +
                (vintages.size() == 0 && !isLoadingMore ? 1 : 0) +
                (exploreListener == null ? 0 : 1);
    }

    /**
     * Stable ids tie rows to their content. The filter header gets 0, the header branch a fixed
     * id, the empty-state row Long.MAX_VALUE - 1, the loading row Long.MAX_VALUE, and each card
     * its vintage id. The sentinel ids assume no vintage has one of these ids.
     */
    @Override
    public final synchronized long getItemId(int position) {
        if (position == 0 && exploreListener != null) {
            return 0L;
        }
        // With hasHeader set, positions 0 and 1 that the filter header did not take return the
        // fixed header id below. Every other position is resolved here relative to getHeaderCount.
        if (position != 0 && position != 1 || !hasHeader) {
            if (position == getHeaderCount() && vintages.size() == 0) {
                return Long.MAX_VALUE - 1;
            }
            // With a filter header and 3 vintages, position 4 gives 4 - 1 == 3, the slot after the
            // last card, so it is the loading row.
            if (position == getHeaderCount() && isLoadingMore || position - getHeaderCount() == vintages.size()) {
                return Long.MAX_VALUE;
            }
            return getVintageAt(position - getHeaderCount()).getId();
        }
        return 4358392L;
    }

    /**
     * Follows the same position layout as getItemId. The empty-state row is offline when the
     * network is down at the time of the call and no-results otherwise; the check runs on every
     * call, so a rebind can switch between the two.
     */
    @Override
    public final synchronized int getItemViewType(int position) {
        if (position == 0 && exploreListener != null) {
            return TYPE_FILTER_HEADER;
        }
        if (position != 0 && position != 1 || !hasHeader) {
            if (position == this.getHeaderCount() && vintages.size() == 0 && !isLoadingMore &&
                    !CompatUtils.isNetworkConnected()) {
                return TYPE_NO_NETWORK;
            }
            if (position == this.getHeaderCount() && vintages.size() == 0 && !isLoadingMore) {
                return TYPE_NO_RESULT;
            }
            // Any position past the last card is a loading row: with a filter header and 3
            // vintages, position 4 > 3 + 1 - 1.
            if (position == this.getHeaderCount() && isLoadingMore || position > vintages.size() + getHeaderCount() - 1) {
                return TYPE_LOADING;
            }
            return TYPE_WINE;
        }
        return TYPE_INVITE_HEADER;
    }

    /**
     * Adds a page of vintages and signals the smallest change. From a count of 0 it reloads
     * everything. While loading, the loading row becomes the first new card and the rest are
     * inserted after it. Otherwise all new cards are inserted at the end.
     */
    public final synchronized void appendVintages(List<Vintage> vintages) {
        // The count is taken before the add, so it marks where the new rows start.
        final int itemCount = this.getItemCount();
        this.vintages.addAll(vintages);
        if (itemCount == 0) {
            this.notifyDataSetChanged();
        } else {
            if (this.isLoadingMore) {
                this.isLoadingMore = false;
                // Example: a count of 5 with the loading row at 4 and 3 new vintages changes row 4
                // and inserts 2 rows at 5, giving 7 rows once isLoadingMore is cleared.
                this.notifyItemChanged(itemCount - 1);
                if (vintages.size() > 1) {
                    this.notifyItemRangeInserted(itemCount, vintages.size() - 1);
                }
            } else {
                this.notifyItemRangeInserted(itemCount, vintages.size());
            }
        }
    }

    /**
     * Merges new prices over existing ones by vintage id, and ignores null. The first non-null map
     * is kept as that same instance, so later merges write into the map the caller supplied.
     */
    public final void setPriceAvailabilities(LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilityKeyedMap) {
        if (priceAvailabilityKeyedMap != null) {
            if (this.priceAvailabilities != null) {
                this.priceAvailabilities.putAll(priceAvailabilityKeyedMap);
            } else {
                this.priceAvailabilities = priceAvailabilityKeyedMap;
            }
        }
    }

    /**
     * Sets a facet tab to half opacity when its facet is absent or has no ids, and keeps it fully
     * opaque otherwise; tabs for other categories are always opaque. Any exception, such as a tag
     * that is not a FilterCategory, leaves the alpha unchanged.
     */
    public final void updateTabAlpha(final TabLayout.Tab tab) {
        try {
            FilterCategory category = (FilterCategory) tab.getTag();
            if (FacetHelper.isFacetCategory(category)) {
                Facet facet = FacetHelper.findFacet(category, this.facets);
                View tabView = tab.view;
                float alpha = 1.0F;
                List<String> ids;
                if (facet == null || (ids = facet.ids) == null || ids.isEmpty()) {
                    alpha = 0.5F;
                }
                tabView.setAlpha(alpha);
            } else {
                tab.view.setAlpha(1.0F);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True only when notes or pairings are turned on and the map holds a non-empty list for the
     * id. The long is boxed to Long for the lookup, so the map's keys must be Long.
     */
    public final boolean hasNotesFor(long vintageId) {
        if (showFlavorNotes || showPairings) {
            HashMap notes = flavorNotes;
            if (notes != null && notes.containsKey(vintageId) && flavorNotes.get(vintageId) != null
                    && !((List) flavorNotes.get(vintageId)).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only once prices have been supplied. It removes every scroll listener on the list,
     * including ones added elsewhere, adds the visible-range loader unless scroll loading is off,
     * and fetches prices for indices 0 through lastVisiblePosition.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.priceAvailabilities != null) {
            recyclerView.clearOnScrollListeners();
            if (!this.scrollLoadDisabled) {
                recyclerView.addOnScrollListener(new VisibleRangeScrollListener(this));
            }
            // fetchPrices takes indices into vintages, not adapter positions, so header rows are
            // not subtracted here.
            this.fetchPrices(0, this.lastVisiblePosition);
        }
    }

    /**
     * Binds by the holder's own view type. A holder of an unexpected class binds nothing, and so
     * do loading and offline rows, which have no case.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_FILTER_HEADER: {
                if (holder instanceof FilterHeaderHolder) {
                    final FilterHeaderHolder filterHolder = (FilterHeaderHolder) holder;

                    // The search is hidden first and shown below only on a merchant screen.
                    filterHolder.searchContainer.setVisibility(View.GONE);

                    try {
                        // Tab alpha is recomputed from the current facets on each bind. It reads
                        // the filterHeader field, which was set when the header was created.
                        for (int i = 0; i < filterHeader.filterTabs.getTabCount(); i++) {
                            updateTabAlpha(filterHeader.filterTabs.getTabAt(i));
                        }
                    } catch (Exception ignored) {
                    }

                    if (merchantId != null) {
                        // Typed text reaches the listener only after 800 ms without a newer query.
                        final Debouncer debouncer = new Debouncer(800L, new DispatchListener(this, 29));
                        filterHolder.searchContainer.setVisibility(View.VISIBLE);
                        filterHolder.searchInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public final void afterTextChanged(final Editable s) {
                                if (android.text.TextUtils.isEmpty(s)) {
                                    filterHolder.clearButton.setVisibility(View.GONE);
                                } else {
                                    filterHolder.clearButton.setVisibility(View.VISIBLE);
                                }

                                // A text is sent only the first time it appears. Typing a and then
                                // ab sends both; deleting back to a, or typing ab again, sends
                                // nothing. The empty text after a clear is sent once, like any
                                // other.
                                if (!searchQueries.contains(s.toString())) {
                                    searchQueries.add(s.toString());
                                    debouncer.debounce(s.toString(), false);
                                }
                            }

                            @Override
                            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                        });
                        filterHolder.clearButton.setOnClickListener(new ClickActionHandler(4, this, filterHolder, debouncer));
                        // Loads the merchant record by id to fill in the logo and the search hint.
                        this.bindMerchant(DatabaseHelper.getMerchantDao2().load(merchantId));
                    }

                    // The sort label is read from sortData on each bind, so changing sortData and
                    // rebinding the header updates it.
                    filterHeader.sortLabel.setText(sortData.getSortByText());
                    filterHolder.sortContainer.setOnClickListener(new ClickHandler2(23, this, filterHolder));
                }
                return;
            }
            case TYPE_NO_RESULT: {
                // The clear-all button's listener is set again on each bind.
                if (holder instanceof NoResultsHolder) {
                    ((NoResultsHolder) holder).clearAllButton.setOnClickListener(new ClickDispatcher(this, 25));
                }
                return;
            }
            case TYPE_INVITE_HEADER: {
                if (holder instanceof FacebookInviteHelper.OfferSubscribeHolder) {
                    FacebookInviteHelper helper = this.offerSubscribeHelper;
                    FacebookInviteHelper.OfferSubscribeHolder offerHolder = (FacebookInviteHelper.OfferSubscribeHolder) holder;
                    // The reveal runs on the first bind only, for the life of this adapter.
                    if (!helper.viewsShown) {
                        helper.viewsShown = true;
                        FacebookInviteHelper.showViews(offerHolder.contentView, offerHolder.successView);
                    }
                }
                return;
            }
            case TYPE_MIXED_CASES: {
                if (holder instanceof MixedCaseViewBinder.MixedCaseViewHolder) {
                    // Bound with no case data.
                    MixedCaseViewBinder.bind((MixedCaseViewBinder.MixedCaseViewHolder) holder, activity, null, null, null, null, false, null);
                }
                return;
            }
            case TYPE_WINE: {
                // Null when the position lies past the last vintage, and the card is then left as
                // it was.
                Vintage v = getVintageForPosition(position);

                if (v != null) {
                    final WineCardViewHolder vintageHolder = (WineCardViewHolder) holder;
                    // Every view that the branches below may show is reset first. Holders are
                    // recycled, so without this a card would keep views from its previous vintage.
                    vintageHolder.title.setText("");
                    vintageHolder.headline.setText("");
                    vintageHolder.bottomDivider.setVisibility(View.VISIBLE);
                    vintageHolder.reviewMargin.setVisibility(View.VISIBLE);
                    vintageHolder.noteView.setBackgroundColor(ContextCompat.getColor(activity, useDarkColors ? R.color.barrel_bright : R.color.glass_light));
                    vintageHolder.profileImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                    vintageHolder.review.setText(null);
                    vintageHolder.wishlist.setVisibility(selectable ? View.VISIBLE : View.GONE);
                    vintageHolder.vintageRating.setVisibility(View.INVISIBLE);
                    vintageHolder.ratingCount.setVisibility(View.INVISIBLE);
                    vintageHolder.starRating.setVisibility(View.INVISIBLE);
                    vintageHolder.reviewRating.setVisibility(View.GONE);
                    vintageHolder.alias.setVisibility(View.GONE);
                    vintageHolder.review.setVisibility(View.GONE);
                    vintageHolder.footerGroup.setVisibility(View.GONE);
                    vintageHolder.wineEditorGroup.setVisibility(View.GONE);
                    vintageHolder.footerText.setVisibility(View.GONE);
                    vintageHolder.timerGroup.setVisibility(View.GONE);
                    vintageHolder.reviewShimmer.setVisibility(View.GONE);
                    vintageHolder.profileImage.setVisibility(View.GONE);
                    vintageHolder.badge.setVisibility(View.INVISIBLE);
                    vintageHolder.wineImage.setVisibility(View.GONE);
                    vintageHolder.perfectBottleGroup.setVisibility(View.GONE);
                    vintageHolder.avgPrice.setVisibility(View.GONE);
                    vintageHolder.buyButton.setVisibility(View.GONE);
                    vintageHolder.avgPriceGroup.setVisibility(View.GONE);
                    vintageHolder.offerOldPrice.setVisibility(View.GONE);
                    vintageHolder.flavorNotesImage.setVisibility(View.GONE);
                    vintageHolder.flavorNotesHeading.setVisibility(View.GONE);
                    // Flavor note chips are added on each bind, so the previous ones are removed
                    // here.
                    vintageHolder.flavorNotesAnimator.removeAllViews();
                    vintageHolder.flavorNotesAnimator.setVisibility(View.GONE);
                    vintageHolder.flavorNotesRecyclerView.setVisibility(View.GONE);
                    DiscountCalculator.hideViews(vintageHolder.discountBadgeContainer);

                    if (this.cartQuantities.containsKey(v.getId())) {
                        vintageHolder.headline.setText(this.cartQuantities.get(v.getId(), null).intValue());
                    }

                    // Rating views show only for a positive average. A below-threshold status puts
                    // the all-vintages label in place of the count. Otherwise a positive count is
                    // shown through the plural resource, so 1 rating picks the singular form.
                    Statistics w = VintageUtils.getStatistics(v);
                    if (w.ratingsAverage != null && w.ratingsAverage > 0.0F) {
                        vintageHolder.starRating.setVisibility(View.VISIBLE);
                        vintageHolder.vintageRating.setVisibility(View.VISIBLE);
                        vintageHolder.starRating.setRating(w.ratingsAverage);
                        // %.1f rounds to one decimal in the default locale: 3.86 shows as 3.9, and
                        // some locales use a comma.
                        vintageHolder.vintageRating.setText(String.format("%.1f", w.ratingsAverage));

                        if (StatisticsStatus.BELOW_THRESHOLD.equals(w.status)) {
                            vintageHolder.ratingCount.setVisibility(View.VISIBLE);
                            vintageHolder.ratingCount.setText(R.string.all_vintages);
                        } else if (w.ratingsCount != null && w.ratingsCount.intValue() > 0) {
                            vintageHolder.ratingCount.setVisibility(View.VISIBLE);
                            vintageHolder.ratingCount.setText(activity.getResources().
                                    getQuantityString(R.plurals.ratings_plural, w.ratingsCount.intValue(),
                                            Integer.toString(w.ratingsCount.intValue())));
                            vintageHolder.ratingCount.requestLayout();
                        }
                    }

                    // The fallback mood image is the vintage background, else its label.
                    Uri vintageUri = VintageUtils.getBackgroundUri(v);
                    if (vintageUri == null) {
                        vintageUri = VintageUtils.getLabelUri(v);
                    }
                    // Mood image order: the winery background, then the region image, each only
                    // with loadImages and a resolvable density URI, then the fallback above, which
                    // loads whatever loadImages says.
                    boolean displayDensityWineryBackgroundImage =
                            null != v.getLocal_wine() && null != v.getLocal_wine().getLocal_winery() &&
                                    null != v.getLocal_wine().getLocal_winery().getBackgroundImage() &&
                                    null != VintageUtils.getDensityImageUri(v.getLocal_wine().getLocal_winery()
                                            .getBackgroundImage());

                    if (loadImages && displayDensityWineryBackgroundImage) {
                        vintageHolder.moodImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        final RequestCreator backgroundImageRequest = Picasso.get()
                                .load(VintageUtils.getDensityImageUri(v.getLocal_wine().getLocal_winery().getBackgroundImage()));
                        backgroundImageRequest.centerInside();
                        backgroundImageRequest.fit();
                        backgroundImageRequest.into(vintageHolder.moodImage, null);
                    } else {
                        if (loadImages && null != v.getLocal_wine() && null != v.getLocal_wine().getLocal_region() &&
                                null != v.getLocal_wine().getLocal_region().getWineImage() &&
                                null != VintageUtils.getDensityImageUri(v.getLocal_wine().getLocal_region()
                                        .getWineImage())) {
                            vintageHolder.moodImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            final RequestCreator backgroundImageRequest = Picasso.get()
                                    .load(VintageUtils.getDensityImageUri(v.getLocal_wine().getLocal_region().getWineImage()));
                            backgroundImageRequest.centerInside();
                            backgroundImageRequest.fit();
                            backgroundImageRequest.into(vintageHolder.moodImage, null);
                        } else {
                            if (vintageUri != null) {
                                vintageHolder.moodImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                RequestCreator r = Picasso.get().load(vintageUri);
                                r.placeholder(R.drawable.thumbnail_placeholder_square);
                                ImageView moodImage = vintageHolder.moodImage;
                                r.into(moodImage, new ImageLoadCallback(moodImage));
                            }
                        }
                    }

                    // A perfect-bottle image replaces the plain label thumbnail. onVintageClicked
                    // makes the same choice for the shared transition view.
                    final Uri perfectBottleUri = VintageUtils.getBottleUri(v);

                    if (perfectBottleUri != null) {
                        final ImageView wineImage = vintageHolder.wineImagePerfectBottle;
                        vintageHolder.perfectBottleGroup.setVisibility(View.VISIBLE);
                        RequestCreator r = Picasso.get().load(perfectBottleUri);
                        r.noFade();
                        r.placeholder(VintageListAdapter.getPlaceholderDrawable(wineImage.getContext()));
                        r.noFade();
                        // NO_STORE keeps these bottle images out of Picasso's memory cache.
                        r.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
                        r.into(wineImage, null);
                    } else {
                        final ImageView wineImage = vintageHolder.wineImage;
                        wineImage.setVisibility(View.VISIBLE);
                        // The label thumbnail has placeholder and error images and a white border
                        // transformation.
                        RequestCreator r = Picasso.get().load(VintageUtils.getLabelUri(v));
                        r.error(R.drawable.thumbnail_placeholder);
                        r.noFade();
                        r.placeholder(R.drawable.thumbnail_placeholder);
                        r.fit();
                        r.centerInside();
                        r.transform(PicassoHelper.whiteBorderTransformation);
                        r.into(wineImage, null);
                    }

                    String wineryName;
                    // The embedded light winery name is used only when the wine has no winery id.
                    // Otherwise the winery is loaded from the database by id, and a missing record
                    // or an empty name gives an empty string.
                    if (v.getLocal_wine() != null) {
                        if (v.getLocal_wine().getWinery_id() == null && v.getLocal_wine().getLightWinery() != null
                                && !android.text.TextUtils.isEmpty(v.getLocal_wine().getLightWinery().getName())) {
                            wineryName = v.getLocal_wine().getLightWinery().getName();
                        } else {
                            Winery winery = v.getLocal_wine().getWinery_id() != null
                                    ? DatabaseHelper.getWineryDao2().load(v.getLocal_wine().getWinery_id()) : null;
                            if (winery != null && !android.text.TextUtils.isEmpty(winery.getName())) {
                                wineryName = winery.getName();
                            } else {
                                wineryName = "";
                            }
                        }
                    } else {
                        wineryName = "";
                    }
                    vintageHolder.wineryName.setText(wineryName);

                    // The year is appended after a space: Reserva and 2015 give "Reserva 2015". A
                    // null name gives " 2015", and without a year the name stays as it is,
                    // possibly null.
                    String year = v.getYear();
                    String wineName = v.getLocal_wine() != null ? v.getLocal_wine().getName() : null;
                    if (!android.text.TextUtils.isEmpty(year)) {
                        wineName = (wineName == null ? "" : wineName) + " " + year;
                    }
                    vintageHolder.wineName.setText(wineName);

                    // Country views show when the region has a name or a country. A named region
                    // is shown as region plus country through the region_country string; otherwise
                    // only the country display name is shown.
                    if (v.getLocal_wine() != null && v.getLocal_wine().getLocal_region() != null &&
                            (!android.text.TextUtils.isEmpty(v.getLocal_wine().getLocal_region().getName()) ||
                                    !android.text.TextUtils.isEmpty(v.getLocal_wine().getLocal_region().getCountry()))) {
                        vintageHolder.country.setVisibility(View.VISIBLE);
                        vintageHolder.countryFlag.setVisibility(View.VISIBLE);
                        // The display name of the region's country code in the default locale, for
                        // example FR gives France when that locale is English.
                        final String countryString = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(),
                                v.getLocal_wine().getLocal_region().getCountry()).getDisplayCountry();
                        if (!android.text.TextUtils.isEmpty(v.getLocal_wine().getLocal_region().getName())) {
                            vintageHolder.country.setText(activity.getString(R.string.region_country,
                                    v.getLocal_wine().getLocal_region().getName(), countryString));
                        } else {
                            vintageHolder.country.setText(countryString);
                        }
                        vintageHolder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity,
                                v.getLocal_wine().getLocal_region().getCountry()));
                    } else {
                        vintageHolder.country.setVisibility(View.GONE);
                        vintageHolder.countryFlag.setVisibility(View.GONE);
                    }

                    if (this.selectable) {
                        // The wishlist state is read on each bind; the change listener was
                        // attached when the holder was created.
                        vintageHolder.wishlist.setChecked(UserVintageHelper.isWishlisted(null, v));
                    }

                    PriceAvailabilityResponse.Price price;

                    // The fetched price for this vintage, or null when none is cached.
                    if (priceAvailabilities != null && priceAvailabilities.containsKey(v.getId())) {
                        price = priceAvailabilities.get(v.getId(), null);
                    } else {
                        price = null;
                    }

                    // On storefront, dark or special-price cards, one amount decides between the
                    // buy button and the ppc label. A higher discounted_from also shows as a
                    // struck-through old price.
                    if (merchantId != null || useDarkColors || showSpecialPrices) {

                        Float vintagePrice;
                        Float discountedFrom;
                        Currency currency;
                        PriceAvailabilityType type;

                        if (price != null) {
                            vintagePrice = price.amount;
                            discountedFrom = price.discounted_from;
                            currency = this.currency;
                            type = price.type;
                            DiscountCalculator.bindPrice(price, vintageHolder.discountBadgeContainer);
                        } else {
                            // Without a fetched price, a positive embedded market price of an
                            // allowed or ppc type sets the discount badge, and an allowed type
                            // also gets the buy button.
                            if (hasCheckoutPrices && v.getPriceAvailability() != null &&
                                    v.getPriceAvailability().getMarketPrice() != null &&
                                    v.getPriceAvailability().getMarketPrice().getAmount() > 0.0F) {
                                if (PriceAvailabilityHelper.allowedTypes.contains(v.getPriceAvailability().getMarketPrice().getType()) ||
                                        PriceAvailabilityType.ppc.equals(v.getPriceAvailability().getMarketPrice().getType())) {
                                    DiscountCalculator.bindAvailability(v.getPriceAvailability(), vintageHolder.discountBadgeContainer);
                                    MarketPrice marketPrice = v.getPriceAvailability().getMarketPrice();
                                    if (PriceAvailabilityHelper.allowedTypes.contains(marketPrice.getType())) {
                                        vintageHolder.buyButton.setVisibility(View.VISIBLE);
                                        vintageHolder.buyButton.setPrice(marketPrice.getAmount(), v.getPriceAvailability().getCurrency());
                                    }
                                }
                            }
                            vintagePrice = null;
                            discountedFrom = null;
                            currency = null;
                            type = null;
                        }

                        // Reads the embedded market price into the shared variables. A null
                        // availability or market price ends the try early and leaves them null,
                        // which shows no price.
                        if (price == null) {
                            try {
                                MarketPrice marketPrice = v.getPriceAvailability().getMarketPrice();
                                vintagePrice = marketPrice.getAmount();
                                discountedFrom = marketPrice.getDiscounted_from();
                                currency = v.getPriceAvailability().getCurrency();
                                type = marketPrice.getType();
                            } catch (Exception e) {
                            }
                        }

                        if (vintagePrice != null) {
                            if (PriceAvailabilityHelper.allowedTypes.contains(type)) {
                                vintageHolder.buyButton.setVisibility(View.VISIBLE);
                                vintageHolder.buyButton.setPrice(vintagePrice, currency);
                            } else if (PriceAvailabilityType.ppc.equals(type)) {
                                bindPriceLabel(vintageHolder, vintagePrice, true, currency);
                            }
                            // A price of 20 with discounted_from 25 shows 25 struck through; 25
                            // with 20 shows nothing.
                            if ((useDarkColors || showSpecialPrices) && discountedFrom != null
                                    && discountedFrom > 0.0F && discountedFrom > vintagePrice) {
                                showStrikethroughPrice(vintageHolder.offerOldPrice, discountedFrom, currency);
                            }
                        }
                    } else {

                        // On other cards, a fetched price uses the adapter's currency. Without
                        // one, the embedded market price is tried, and then the median is shown as
                        // an average price.
                        if (price != null) {
                            float avgPrice = price.amount;
                            DiscountCalculator.bindPrice(price, vintageHolder.discountBadgeContainer);
                            if (PriceAvailabilityHelper.allowedTypes.contains(price.type)) {
                                vintageHolder.buyButton.setVisibility(View.VISIBLE);
                                vintageHolder.buyButton.setPrice(avgPrice, this.currency);
                            } else if (PriceAvailabilityType.ppc.equals(price.type)) {
                                bindPriceLabel(vintageHolder, price.amount, true, this.currency);
                            }
                        } else {
                            boolean marketPriceShown = false;
                            // The embedded market price shows only with hasCheckoutPrices, a
                            // positive amount and an allowed or ppc type. marketPriceShown then
                            // keeps the median from replacing it.
                            if (hasCheckoutPrices && v.getPriceAvailability() != null &&
                                    v.getPriceAvailability().getMarketPrice() != null &&
                                    v.getPriceAvailability().getMarketPrice().getAmount() > 0.0F) {
                                if (PriceAvailabilityHelper.allowedTypes.contains(v.getPriceAvailability().getMarketPrice().getType()) ||
                                        PriceAvailabilityType.ppc.equals(v.getPriceAvailability().getMarketPrice().getType())) {
                                    marketPriceShown = true;
                                    DiscountCalculator.bindAvailability(v.getPriceAvailability(), vintageHolder.discountBadgeContainer);
                                    MarketPrice marketPrice = v.getPriceAvailability().getMarketPrice();
                                    float avgPrice = marketPrice.getAmount();
                                    if (PriceAvailabilityHelper.allowedTypes.contains(marketPrice.getType())) {
                                        vintageHolder.buyButton.setVisibility(View.VISIBLE);
                                        vintageHolder.buyButton.setPrice(avgPrice, v.getPriceAvailability().getCurrency());
                                        if (v.getPriceAvailability().getMarketPrice() != null) {
                                            showStrikethroughPrice(vintageHolder.offerOldPrice, v.getPriceAvailability().
                                                    getMarketPrice().getDiscounted_from(), v.getPriceAvailability().getCurrency());
                                        }
                                    } else if (PriceAvailabilityType.ppc.equals(marketPrice.getType())) {
                                        bindPriceLabel(vintageHolder, avgPrice, true, v.getPriceAvailability().getCurrency());
                                    }
                                }
                            }
                            if (!marketPriceShown && v.getPriceAvailability() != null && v.getPriceAvailability().getMedian() != null &&
                                    v.getPriceAvailability().getMedian().getAmount() > 0.0F) {
                                // The median uses the adapter's currency when it is set, else the
                                // vintage's own.
                                bindPriceLabel(vintageHolder, v.getPriceAvailability().getMedian().getAmount(), false,
                                        this.currency == null ? v.getPriceAvailability().getCurrency() : this.currency);
                            }
                        }
                    }

                    // The review is looked up here but is bound only in the no-notes branch below,
                    // and only when dark colors are off.
                    final ReviewBackend r = reviewsByVintage.get(v.getId(), null);

                    // Review area order: flavor notes or pairings first, then the user review,
                    // then the promo offer in dark mode, and otherwise a shimmer unless the
                    // vintage has a badge or is in notifiedIds.
                    if (hasNotesFor(v.getId())) {
                        if (showFlavorNotes) {
                            vintageHolder.flavorNotesHeading.setVisibility(View.VISIBLE);
                            vintageHolder.flavorNotesAnimator.setVisibility(View.VISIBLE);
                            // One inflated text view per keyword, colored by its flavor group,
                            // with the color resource id kept as the view's tag.
                            for (FlavorKeywordAndGroup flavorKeywordAndGroup : (List<FlavorKeywordAndGroup>) flavorNotes.get(v.getId())) {
                                ViewGroup notesGroup = vintageHolder.flavorNotesAnimator;
                                Context context = vintageHolder.itemView.getContext();
                                String keywordName = flavorKeywordAndGroup.flavorKeyword.name;
                                int colorResourceId = flavorKeywordAndGroup.flavorGroup.getColorResourceId();
                                TextView noteText = (TextView) View.inflate(context, R.layout.text_view_flavor_note, null);
                                noteText.setText(keywordName);
                                noteText.setTag(Integer.valueOf(colorResourceId));
                                noteText.setTextColor(ContextCompat.getColor(context, colorResourceId));
                                notesGroup.addView(noteText);
                            }
                            // The icon takes the color of the first keyword's group; hasNotesFor
                            // has already ensured the list is not empty.
                            vintageHolder.flavorNotesImage.setImageTintList(ContextCompat.getColorStateList(vintageHolder.itemView.getContext(),
                                    ((FlavorKeywordAndGroup) ((List) flavorNotes.get(v.getId())).get(0)).flavorGroup.getColorResourceId()));
                            vintageHolder.flavorNotesImage.setVisibility(View.VISIBLE);
                        } else if (showPairings) {
                            vintageHolder.flavorNotesHeading.setVisibility(View.VISIBLE);
                            vintageHolder.flavorNotesRecyclerView.setVisibility(View.VISIBLE);
                            FlavorNotesAdapter flavorNotesRecylerAdapter;
                            // A pairings adapter is created once per recycled holder and then
                            // reused with new items. Its action tuple keeps the vintage and holder
                            // from that first bind.
                            if (vintageHolder.flavorNotesRecyclerView.getAdapter() instanceof FlavorNotesAdapter) {
                                flavorNotesRecylerAdapter = (FlavorNotesAdapter) vintageHolder.flavorNotesRecyclerView.getAdapter();
                            } else {
                                flavorNotesRecylerAdapter = new FlavorNotesAdapter(new ActionTuple(this, v, vintageHolder));
                                vintageHolder.flavorNotesRecyclerView.setAdapter(flavorNotesRecylerAdapter);
                            }

                            flavorNotesRecylerAdapter.items = (List) flavorNotes.get(v.getId());
                            flavorNotesRecylerAdapter.notifyDataSetChanged();
                        }
                    } else if (r != null && !useDarkColors) {
                        bindReview(vintageHolder, r);
                    } else if (useDarkColors) {
                        bindPromoOffer(v, vintageHolder);
                    } else if (!badgeResources.containsKey(v.getId()) && !notifiedIds.contains(v.getId())) {
                        vintageHolder.reviewShimmer.setVisibility(View.VISIBLE);
                    }
                    // A badge fills the footer. The review margin and bottom divider copy the
                    // alias visibility, so they show only when a review is shown.
                    if (badgeResources.containsKey(v.getId())) {
                        vintageHolder.badge.setVisibility(View.VISIBLE);
                        vintageHolder.badge.setImageDrawable(AppCompatResources.getDrawable(this.activity,
                                badgeResources.get(v.getId(), null).first));
                        vintageHolder.footerText.setText(badgeResources.get(v.getId(), null).second.intValue());
                        vintageHolder.footerText.setVisibility(View.VISIBLE);
                        vintageHolder.footerGroup.setVisibility(View.VISIBLE);
                        vintageHolder.reviewMargin.setVisibility(vintageHolder.alias.getVisibility());
                        vintageHolder.bottomDivider.setVisibility(vintageHolder.alias.getVisibility());
                    }

                    // The prompt appears only once onboarding signals are done. Its key joins the
                    // merchant and vintage ids: 12 and 345 give merchantId12vintageId345.
                    if (this.recommendationsEnabled && ShopOnboarding.getInstance().wineSignalsDone) {
                        vintageHolder.signal.setVisibility(View.VISIBLE);
                        long merchantId = this.merchantId;
                        long vintageId = v.getId();
                        String winePositiveKey = String.format("merchantId%dvintageId%d", Long.valueOf(merchantId), Long.valueOf(vintageId));
                        // A positive key shows the liked state and sets no click listener here.
                        // Otherwise the prompt gets a click listener that carries this key, the
                        // vintage and the holder.
                        if (ShopOnboarding.getInstance().isWinePositive(winePositiveKey)) {
                            vintageHolder.signal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_positive_response, 0, 0, 0);
                            vintageHolder.signal.setText(R.string.you_like_this_recommendation);
                            vintageHolder.signal.setBackgroundColor(ContextCompat.getColor(activity, R.color.cash_bright));
                        } else {
                            vintageHolder.signal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
                            vintageHolder.signal.setText(R.string.do_you_like_this_recommendation);
                            vintageHolder.signal.setBackgroundColor(ContextCompat.getColor(activity, R.color.glass_backdrop));
                            vintageHolder.signal.setOnClickListener(new ClickHandler(this, v, winePositiveKey, vintageHolder, 1));
                        }
                    } else {
                        vintageHolder.signal.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Builds one holder per view type and attaches the listeners that do not depend on a vintage;
     * per-vintage content is left to onBindViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case TYPE_FILTER_HEADER:
                // Creating the header stores it in filterHeader, which several methods read later,
                // so one filter header is expected per adapter.
                filterHeader = new FilterHeaderHolder(LayoutInflater.from(this.activity)
                        .inflate(R.layout.price_filter_item, parent, false));
                // The applicable categories depend on the main_filter argument and on whether this
                // is a merchant screen.
                final ArrayList categories = FilterBuilder.getApplicableFilters(arguments.containsKey("main_filter")
                        ? (MainFilter) arguments.getSerializable("main_filter") : null, this.merchantId != null);

                for (FilterCategory category : (ArrayList<FilterCategory>) categories) {
                    TabLayout tabs = filterHeader.filterTabs;
                    int icon = ExploreFilters.getFilterIcon(category);
                    int title = ExploreFilters.getFilterTitle(category);
                    TabLayout.Tab tab = tabs.newTab();
                    // The first tab added is selected.
                    tabs.addTab(tab, tabs.getTabCount() == 0);
                    tab.setTag(category);
                    tab.setCustomView(R.layout.filter_tab_item2);
                    final TextView textView = (TextView) tab.view.findViewById(android.R.id.text1);
                    textView.setTextColor(ResourcesCompat.getColor(tab.view.getResources(), R.color.smoke_light,
                            tab.view.getContext().getTheme()));
                    tab.view.findViewById(R.id.badge).setBackgroundResource(R.drawable.filter_item_count_basic);
                    tab.setIcon(icon);
                    tab.setText(androidx.compose.foundation.lazy.layout.a_2.titleText(tabs.getContext(), title));

                    // Dims the tab as soon as it is added if its facet has no ids.
                    this.updateTabAlpha(tab);
                }

                // Selecting and reselecting a tab both forward to filterHelper, so tapping the
                // current tab still reaches it.
                filterHeader.filterTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public final void onTabSelected(TabLayout.Tab tab) {
                        ExploreResultsAdapter.this.filterHelper.onClick(ExploreResultsAdapter.this.filterHeader.filterTabs, (FilterCategory) tab.getTag());
                    }

                    @Override
                    public final void onTabReselected(TabLayout.Tab tab) {
                        ExploreResultsAdapter.this.filterHelper.onClick(ExploreResultsAdapter.this.filterHeader.filterTabs, (FilterCategory) tab.getTag());
                    }

                    @Override
                    public final void onTabUnselected(TabLayout.Tab tab) {
                    }
                });

                // A search object is built only to seed the type chips and price slider from the
                // arguments.
                typeFilterView = new WineTypeFilterView(filterHeader.itemView);
                GarvoDexSearch search = new GarvoDexSearch();
                // The chips show the wine types the screen's search sends.
                if (arguments.containsKey("types")) {
                    search.setWine_types((ArrayList<WineType>) arguments.getSerializable("types"));
                }
                Float minPrice = this.minPrice;
                // Both bounds are needed, and each is clamped to at least 0: -5 becomes 0.
                if (minPrice != null && maxPrice != null) {
                    search.setPrice_range_minimum(Math.max(0.0F, minPrice.floatValue()));
                    search.setPrice_range_maximum(Math.max(0.0F, maxPrice.floatValue()));
                }

                if (typeFilterView.adapter != null) {
                    ArrayList<WineType> wineTypes = search.getWine_types();

                    // With a types argument, exactly the listed types are selected. Without one,
                    // red and white are set selected and the other chips keep their state.
                    for (FilterTag filterTag : typeFilterView.adapter.wineTypes) {
                        if (wineTypes != null) {
                            filterTag.selected = wineTypes.contains(filterTag.wineType);
                            continue;
                        }
                        if (WineType.RED.equals(filterTag.wineType) || WineType.WHITE.equals(filterTag.wineType)) {
                            filterTag.selected = true;
                        }
                    }

                    typeFilterView.adapter.notifyDataSetChanged();
                    View topDivider = typeFilterView.topDivider;
                    if (topDivider != null) {
                        topDivider.setVisibility(View.VISIBLE);
                    }

                    View bottomDivider = typeFilterView.bottomDivider;
                    if (bottomDivider != null) {
                        bottomDivider.setVisibility(View.VISIBLE);
                    }

                    RecyclerView tagList = typeFilterView.tagList;
                    // The chip adapter is attached only once, and the container is shown at that
                    // point.
                    if (tagList != null && tagList.getAdapter() == null) {
                        typeFilterView.tagList.setAdapter(typeFilterView.adapter);
                        typeFilterView.filterContainer.setVisibility(View.VISIBLE);
                    }
                }

                typeFilterView.bindSearch(search);
                // Price slider choices go straight to the activity; exploreListener must be an
                // ExploreResultsActivity.
                typeFilterView.filterListener = new WineTypeFilterView.FilterListener() {
                    @Override
                    public final void onPriceMinSelected(float price) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.exploreListener).onPriceMinSelected(price);
                    }

                    @Override
                    public final void onPriceMaxSelected(float price) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.exploreListener).onPriceMaxSelected(price);
                    }
                };

                // The chip list starts from the filters derived from the arguments, and chip
                // changes go to the activity.
                final LinkedList activeFilters = buildActiveFilters();
                filterPickerAdapter = new FilterChipAdapter(activity, activeFilters, new FilterChipBaseAdapter.FilterPickerListener() {

                    @Override
                    public final void onFiltersChanged(List<FilterItem> items) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.exploreListener).onFiltersChanged(items);
                    }

                    @Override
                    public final void onFilterClicked(FilterItem filterItem) {
                        ((ExploreResultsActivity) ExploreResultsAdapter.this.exploreListener).onFilterClicked(filterItem);
                    }
                });
                // Nested scrolling is turned off so the chip list takes no part in the outer
                // list's nested scrolling.
                filterHeader.filterList.setNestedScrollingEnabled(false);
                filterHeader.filterList.setAdapter(filterPickerAdapter);

                // Tab badges are set only after the chip adapter exists, using counts from
                // filterHelper.
                for (FilterCategory category : (ArrayList<FilterCategory>) categories) {
                    this.updateFilterCount(category);
                }

                return filterHeader;

            case TYPE_INVITE_HEADER:
                // The invite helper keeps references to this holder's views for later reveals.
                FacebookInviteHelper helper = this.offerSubscribeHelper;
                FacebookInviteHelper.OfferSubscribeHolder offerSubscribeHolder = new FacebookInviteHelper.OfferSubscribeHolder
                        (LayoutInflater.from(this.activity).inflate(com.soltator.views.R.layout.band_offers_subscribe, parent, false));
                helper.bindViews(offerSubscribeHolder.containerView, offerSubscribeHolder.contentView,
                        offerSubscribeHolder.successView, offerSubscribeHolder.subscribeButton, offerSubscribeHolder.emailInput);
                return offerSubscribeHolder;

            case TYPE_NO_NETWORK:
                return new OfflineHolder(LayoutInflater.from(this.activity).inflate(R.layout.offline_item, parent, false));

            case TYPE_NO_RESULT:
                return new NoResultsHolder(LayoutInflater.from(this.activity).inflate(R.layout.no_results_item, parent, false));

            case TYPE_MIXED_CASES:
                final MixedCaseViewBinder.MixedCaseViewHolder mixedCaseHolder = new MixedCaseViewBinder.MixedCaseViewHolder
                        (LayoutInflater.from(this.activity).inflate(R.layout.market_mixed_cases, parent, false));
                // The button and the whole card both log an analytics event and open the
                // mixed-case screen with a null case and the explore source.
                final SingleClickListener clickListener = new SingleClickListener() {

                    @Override
                    public final void onSingleClick(View v) {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Banner",
                                "mixed_case_explore", "Type", null);

                        Intent intent = new Intent(ExploreResultsAdapter.this.activity, MixedCaseActivity.class);
                        intent.putExtra("mixed_case", (Serializable) null);
                        intent.putExtra("mixed_case_source", "mixed_case_explore");

                        ExploreResultsAdapter.this.activity.startActivity(intent);
                    }
                };

                mixedCaseHolder.whatsInCaseButton.setOnClickListener(clickListener);
                mixedCaseHolder.itemView.setOnClickListener(clickListener);

                return mixedCaseHolder;

            case TYPE_WINE:
                final WineCardViewHolder wineHolder = new WineCardViewHolder(LayoutInflater.from(this.activity)
                        .inflate(R.layout.super_card_item_container, parent, false));
                // These listeners are attached once per holder, not on each bind.
                wineHolder.itemView.setOnClickListener(new com.stripe.android.view.RowClickListener(20, this, wineHolder));
                wineHolder.buyButton.setOnClickListener(new app.ui.clicks.ClickDispatcher(18, this, wineHolder));
                if (this.selectable) {
                    wineHolder.wishlist.setOnCheckedChangeListener(new CheckedChangeListener(this, wineHolder, 1));
                }

                // The banner task is scheduled once per created holder, and only when notes or
                // pairings are on and animations are enabled.
                if ((this.showFlavorNotes || this.showPairings) && CoreApplication.areAnimationsEnabled()) {
                    this.scheduleBanner(wineHolder.itemView.getContext(), wineHolder.flavorNotesImage, wineHolder.flavorNotesAnimator);
                }

                return wineHolder;

            case TYPE_LOADING:
            // Loading rows and unknown types get a WineCardViewHolder over the loading layout;
            // onBindViewHolder has no case for them.
            default:
                return new WineCardViewHolder(LayoutInflater.from(this.activity)
                        .inflate(R.layout.explore_results_loading, parent, false));
        }
    }

    /**
     * Needs the filter header to exist; a null merchant or a missing header does nothing. The logo
     * uses the medium square image with a bordered profile transformation, or the square
     * placeholder when there is none. The search hint names the merchant.
     */
    public final void bindMerchant(final Merchant merchant) {
        if (filterHeader != null && merchant != null) {
            if (merchant.getWineImage() != null && merchant.getWineImage().getVariation_medium_square() != null) {
                final RequestCreator logoRequest = Picasso.get()
                        .load(merchant.getWineImage().getVariation_medium_square());
                logoRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                logoRequest.error(R.drawable.thumbnail_placeholder_square);
                logoRequest.fit();
                logoRequest.centerInside();
                logoRequest.transform(PicassoHelper.borderedProfileImageTransformation);
                logoRequest.into(filterHeader.merchantLogo, null);
            } else {
                filterHeader.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
            }
            filterHeader.searchInput.setHint(activity.getString(R.string.search_x, merchant.getName()));
        }
    }

    /**
     * Splits the vintages at indices from through to into deals to load and the rest. A fetched
     * xdo price contributes its price id. When no prices were fetched at all, an embedded xdo
     * market price contributes its market price id. Ids are keyed by list index, and the rest get
     * best reviews when trackViews is set.
     */
    public final void fetchPrices(int from, int to) {
        // The count only sizes the collections: 0 to 4 with 3 vintages sizes them for 5, but the
        // loop stops after index 2.
        int count = to - from + 1;
        List<Vintage> vintagesWithoutPrice = new ArrayList<>(count);
        final SparseArrayCompat<Long> vintagePriceMap = new SparseArrayCompat<>(count);

        for (; from <= to && vintages.size() > from; from++) {
            Vintage v = vintages.get(from);
            final PriceAvailability availability = v.getPriceAvailability();

            // Once priceAvailabilities exists, a vintage missing from it goes to the review list
            // even if its embedded price is xdo.
            if (priceAvailabilities != null &&
                    priceAvailabilities.containsKey(v.getId()) && priceAvailabilities.get(v.getId(), null) != null
                    && PriceAvailabilityType.xdo == priceAvailabilities.get(v.getId(), null).type) {
                vintagePriceMap.put(from, priceAvailabilities.get(v.getId(), null).id);
            } else if (priceAvailabilities == null &&
                    availability != null &&
                    availability.getMarketPrice() != null &&
                    PriceAvailabilityType.xdo == availability.getMarketPrice().getType()) {
                vintagePriceMap.put(from, availability.getMarket_price_id());
            } else {
                vintagesWithoutPrice.add(v);
            }
        }

        // Called even when no deal ids were collected.
        DealsLoader.loadDeals(vintagePriceMap, this);

        if (trackViews) {
            ReviewUtils.loadBestReviews(this, vintagesWithoutPrice);
        }
    }

    /**
     * Returns null for an index outside the list, so callers can probe past either end.
     */
    public final synchronized Vintage getVintageAt(int position) {
        if (position < vintages.size() && position >= 0) {
            return vintages.get(position);
        }
        return null;
    }

    /**
     * Rows before the first card: the filter header and the invite header, 0 to 2 in total.
     */
    public final int getHeaderCount() {
        return (exploreListener != null ? 1 : 0) + (hasHeader ? 1 : 0) + 0;
    }

    /**
     * Returns the adapter position of the first vintage with this id: a header count of 1 and list
     * index 2 give 3. Returns -1 when no vintage has the id.
     */
    public final synchronized int indexOfVintage(long vintageId) {
        for (Vintage vintage : vintages) {
            if (vintageId == vintage.getId()) {
                return vintages.indexOf(vintage) + getHeaderCount();
            }
        }
        return -1;
    }

    /**
     * Rebuilds the filter chips from the arguments while holding the adapter lock, and returns
     * them. The header's chip list is hidden when the result is empty.
     */
    public final LinkedList buildActiveFilters() {
        LinkedList selectedItems;
        synchronized (this) {
            LinkedHashSet searchHashSet = new LinkedHashSet<>();
            List stylesList = new ArrayList<>();
            List regionsList = new ArrayList<>();
            List bottleSizes = new ArrayList<>();
            List typesList = new ArrayList<>();
            List grapesList = new ArrayList<>();
            List foodsList = new ArrayList<>();
            List list = new ArrayList<>();
            List winesYearsList = new ArrayList<>();
            ArrayList previousFilters = new ArrayList<>();
            // Each list defaults to empty, so a missing key adds no chips.
            MainFilter mainFilter = arguments.containsKey("main_filter")
                    ? (MainFilter) arguments.getSerializable("main_filter") : null;

            if (arguments.containsKey("styles")) {
                stylesList = (List) arguments.getSerializable("styles");
            }

            if (arguments.containsKey("regions")) {
                regionsList = (List) arguments.getSerializable("regions");
            }

            if (arguments.containsKey("bottle_size_ids")) {
                bottleSizes = (List) arguments.getSerializable("bottle_size_ids");
            }

            if (arguments.containsKey("types")) {
                typesList = (List) arguments.getSerializable("types");
            }

            if (arguments.containsKey("grapes")) {
                grapesList = (List) arguments.getSerializable("grapes");
            }

            if (arguments.containsKey("foods")) {
                foodsList = (List) arguments.getSerializable("foods");
            }

            if (arguments.containsKey("countries")) {
                list = (List) arguments.getSerializable("countries");
            }

            if (arguments.containsKey("wine_years")) {
                winesYearsList = (List) arguments.getSerializable("wine_years");
            }

            // wsa is dropped when a non-null wsa_year is present, so at most one of the two
            // becomes a chip.
            Boolean sold = arguments.containsKey("wsa") ? (Boolean) arguments.getSerializable("wsa") : null;

            Integer wsaYear;
            if (arguments.containsKey("wsa_year")) {
                wsaYear = (Integer) arguments.getSerializable("wsa_year");
                if (wsaYear != null) {
                    sold = null;
                }
            } else {
                wsaYear = null;
            }

            Boolean natural = arguments.containsKey("natural") ? (Boolean) arguments.getSerializable("natural") : null;

            if (arguments.containsKey("previous_filters")) {
                previousFilters = (ArrayList) arguments.getSerializable("previous_filters");
            }

            // Only the taste dimensions that are set in the saved search become TASTE chips; their
            // values are not kept.
            if (arguments.containsKey("we_search")) {
                GarvoDexSearch weSearch = (GarvoDexSearch) arguments.getSerializable("we_search");
                if (weSearch.getAcidity() != null) {
                    searchHashSet.add(new FilterItem(FilterType.TASTE, StructureDimension.ACIDITY.name(), true));
                }

                if (weSearch.getIntensity() != null) {
                    searchHashSet.add(new FilterItem(FilterType.TASTE, StructureDimension.INTENSITY.name(), true));
                }

                if (weSearch.getFizziness() != null) {
                    searchHashSet.add(new FilterItem(FilterType.TASTE, StructureDimension.FIZZINESS.name(), true));
                }

                if (weSearch.getSweetness() != null) {
                    searchHashSet.add(new FilterItem(FilterType.TASTE, StructureDimension.SWEETNESS.name(), true));
                }

                if (weSearch.getTannin() != null) {
                    searchHashSet.add(new FilterItem(FilterType.TASTE, StructureDimension.TANNIN.name(), true));
                }
            }

            selectedItems = new LinkedList<>();

            // Search items are only kept when every restored filter value is already selected.
            if (!hasUnselectedFilter(FilterType.CATEGORYTYPE_WINES_TYPE, typesList, searchHashSet)
                    && !hasUnselectedFilter(FilterType.CATEGORYTYPE_WINES_STYLE, stylesList, searchHashSet)
                    && !hasUnselectedFilter(FilterType.CATEGORYTYPE_REGION, regionsList, searchHashSet)
                    && !hasUnselectedFilter(FilterType.CATEGORYTYPE_BOTTLE_SIZE, bottleSizes, searchHashSet)
                    && !hasUnselectedFilter(FilterType.CATEGORYTYPE_FOOD, foodsList, searchHashSet)
                    && !hasUnselectedFilter(FilterType.CATEGORYTYPE_GRAPE, grapesList, searchHashSet)
                    && !hasUnselectedFilter(FilterType.CATEGORYTYPE_COUNTRY, list, searchHashSet)
                    && !hasUnselectedFilter(FilterType.YEAR, winesYearsList, searchHashSet)
                    && (sold == null || !hasUnselectedFilter(FilterType.WSA, Collections.singletonList(sold), searchHashSet))
                    && (wsaYear == null || !hasUnselectedFilter(FilterType.WSA_YEAR, Collections.singletonList(wsaYear), searchHashSet))
                    && (natural == null || !hasUnselectedFilter(FilterType.NATURAL, Collections.singletonList(natural), searchHashSet))) {
                selectedItems.addAll(searchHashSet);
            }

            // Groups are prepended one by one, so the final order reverses the order of
            // processing: previous filters, taste, types, styles, foods, bottle sizes, regions,
            // grapes, countries, years, wsa, wsa_year, natural, then any search items added above.
            if (natural != null) {
                ArrayList pending = new ArrayList<>();
                // The natural chip's selected flag follows the value, so natural false gives an
                // unselected chip; the wsa chip works the same way.
                addIfAbsent(new FilterItem(FilterType.NATURAL, "true", Boolean.TRUE.equals(natural)), selectedItems, pending);
                prependAll(selectedItems, pending);
            }

            if (wsaYear != null) {
                ArrayList pending = new ArrayList<>();
                addIfAbsent(new FilterItem(FilterType.WSA_YEAR, String.valueOf(wsaYear.intValue()), true), selectedItems, pending);
                prependAll(selectedItems, pending);
            }

            if (sold != null) {
                ArrayList pending = new ArrayList<>();
                addIfAbsent(new FilterItem(FilterType.WSA, "true", Boolean.TRUE.equals(sold)), selectedItems, pending);
                prependAll(selectedItems, pending);
            }

            ArrayList yearsList = new ArrayList<>();
            for (Integer year : (List<Integer>) winesYearsList) {
                addIfAbsent(new FilterItem(FilterType.YEAR, String.valueOf(year.intValue()), true), selectedItems, yearsList);
            }
            prependAll(selectedItems, yearsList);

            ArrayList countryItems = new ArrayList<>();
            for (String country : (List<String>) list) {
                addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_COUNTRY, country, true), selectedItems, countryItems);
            }
            prependAll(selectedItems, countryItems);

            ArrayList grapeItems = new ArrayList<>();
            for (Long grape : (List<Long>) grapesList) {
                addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_GRAPE, String.valueOf(grape.longValue()), true), selectedItems, grapeItems);
            }
            prependAll(selectedItems, grapeItems);

            ArrayList regionItems = new ArrayList<>();
            for (Long region : (List<Long>) regionsList) {
                addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_REGION, String.valueOf(region.longValue()), true), selectedItems, regionItems);
            }
            prependAll(selectedItems, regionItems);

            ArrayList bottleItems = new ArrayList<>();
            for (Long bottle : (List<Long>) bottleSizes) {
                addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_BOTTLE_SIZE, String.valueOf(bottle.longValue()), true), selectedItems, bottleItems);
            }
            prependAll(selectedItems, bottleItems);

            // A category that is the main filter gets no chips.
            if (!MainFilter.FOOD.equals(mainFilter)) {
                ArrayList foodItems = new ArrayList<>();
                for (Long food : (List<Long>) foodsList) {
                    addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_FOOD, String.valueOf(food.longValue()), true), selectedItems, foodItems);
                }
                prependAll(selectedItems, foodItems);
            }

            if (!MainFilter.STYLE.equals(mainFilter)) {
                ArrayList styleItems = new ArrayList<>();
                for (Long style : (List<Long>) stylesList) {
                    addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_WINES_STYLE, String.valueOf(style.longValue()), true), selectedItems, styleItems);
                }
                prependAll(selectedItems, styleItems);
            }

            if (!MainFilter.TYPE.equals(mainFilter)) {
                ArrayList typeItems = new ArrayList<>();
                for (WineType wineType : (List<WineType>) typesList) {
                    addIfAbsent(new FilterItem(FilterType.CATEGORYTYPE_WINES_TYPE, String.valueOf(wineType.number()), true), selectedItems, typeItems);
                }
                prependAll(selectedItems, typeItems);
            }

            ArrayList tasteItems = new ArrayList<>();
            // Taste items already added from the search set are skipped by addIfAbsent.
            for (FilterItem item : (LinkedHashSet<FilterItem>) searchHashSet) {
                if (FilterType.TASTE.equals(item.category)) {
                    addIfAbsent(item, selectedItems, tasteItems);
                }
            }
            prependAll(selectedItems, tasteItems);

            // Previous filters that are not already present are added unselected. Setting
            // isSelected changes the objects that were read from the arguments.
            if (!previousFilters.isEmpty()) {
                ArrayList previousItems = new ArrayList<>();
                for (FilterItem previous : (ArrayList<FilterItem>) previousFilters) {
                    if (selectedItems.contains(previous)) {
                        previous = null;
                    }
                    if (previous != null) {
                        previous.isSelected = false;
                        previousItems.add(previous);
                    }
                }
                prependAll(selectedItems, previousItems);
            }

            // Chip list visibility follows the result, but only once the header exists.
            if (this.filterHeader != null) {
                if (selectedItems.isEmpty()) {
                    this.filterHeader.filterList.setVisibility(View.GONE);
                } else {
                    this.filterHeader.filterList.setVisibility(View.VISIBLE);
                }
            }
        }
        return selectedItems;
    }

    /**
     * Maps an adapter position to a vintage. Header positions give a negative index and positions
     * past the end fail the size check, and both return null.
     */
    public final synchronized Vintage getVintageForPosition(int position) {
        if (position - this.getHeaderCount() < vintages.size()) {
            return this.getVintageAt(position - this.getHeaderCount());
        }
        return null;
    }

    /**
     * True if, for any value, an unselected FilterItem built for it is not in selectedItems. Food,
     * type and style values are exempt when their category is the main filter. An empty list gives
     * false, and unknown categories are skipped.
     */
    public final boolean hasUnselectedFilter(FilterType category, List values, LinkedHashSet selectedItems) {
        MainFilter mainFilter = arguments.containsKey("main_filter") ?
                (MainFilter) arguments.getSerializable("main_filter") : null;

        for (Object value : values) {
            FilterItem item;
            switch (category) {
                case CATEGORYTYPE_COUNTRY:
                    item = new FilterItem(FilterType.CATEGORYTYPE_COUNTRY, (String) value, false);
                    break;
                case CATEGORYTYPE_GRAPE:
                    long grape = (Long) value;
                    item = new FilterItem(FilterType.CATEGORYTYPE_GRAPE, String.valueOf(grape), false);
                    break;
                case CATEGORYTYPE_FOOD:
                    long food = (Long) value;
                    item = new FilterItem(FilterType.CATEGORYTYPE_FOOD, String.valueOf(food), false);
                    break;
                case CATEGORYTYPE_WINES_TYPE:
                    WineType wineType = (WineType) value;
                    item = new FilterItem(FilterType.CATEGORYTYPE_WINES_TYPE, String.valueOf(wineType.number()), false);
                    break;
                case CATEGORYTYPE_WINES_STYLE:
                    long style = (Long) value;
                    item = new FilterItem(FilterType.CATEGORYTYPE_WINES_STYLE, String.valueOf(style), false);
                    break;
                case CATEGORYTYPE_REGION:
                    long region = (Long) value;
                    item = new FilterItem(FilterType.CATEGORYTYPE_REGION, String.valueOf(region), false);
                    break;
                case CATEGORYTYPE_BOTTLE_SIZE:
                    long bottle = (Long) value;
                    item = new FilterItem(FilterType.CATEGORYTYPE_BOTTLE_SIZE, String.valueOf(bottle), false);
                    break;
                case YEAR:
                    int year = (Integer) value;
                    item = new FilterItem(FilterType.YEAR, String.valueOf(year), false);
                    break;
                // WSA and NATURAL items ignore the value and always use "true".
                case WSA:
                    item = new FilterItem(FilterType.WSA, "true", false);
                    break;
                case WSA_YEAR:
                    int wsaYear = (Integer) value;
                    item = new FilterItem(FilterType.WSA_YEAR, String.valueOf(wsaYear), false);
                    break;
                case NATURAL:
                    item = new FilterItem(FilterType.NATURAL, "true", false);
                    break;
                default:
                    continue;
            }

            MainFilter unselectAllowed;
            switch (category) {
                case CATEGORYTYPE_FOOD:
                    unselectAllowed = MainFilter.FOOD;
                    break;
                case CATEGORYTYPE_WINES_TYPE:
                    unselectAllowed = MainFilter.TYPE;
                    break;
                case CATEGORYTYPE_WINES_STYLE:
                    unselectAllowed = MainFilter.STYLE;
                    break;
                default:
                    unselectAllowed = null;
            }

            // With main filter FOOD, a missing food 7 is ignored, while a missing grape 7 returns
            // true.
            if (!selectedItems.contains(item) && (unselectAllowed == null || !unselectAllowed.equals(mainFilter))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the count badge on the tab tagged with this category. It does nothing before the header
     * exists or for a null category.
     */
    public final void updateFilterCount(final FilterCategory filterCategory) {
        FilterHeaderHolder header = filterHeader;
        if (header != null && header.filterTabs != null) {
            final int selectedItems = filterHelper.getSelectedNumberOfItems(filterCategory);
            for (int i = 0; i < filterHeader.filterTabs.getTabCount(); i++) {
                final TabLayout.Tab it = filterHeader.filterTabs.getTabAt(i);
                final FilterCategory tabCategory = (FilterCategory) it.getTag();

                if (filterCategory != null && filterCategory.equals(tabCategory)) {
                    updateFilterBadge(selectedItems, it);
                }
            }
        }
    }

    /**
     * Opens the vintage details with a shared-element transition from the image the card shows,
     * and posts a BandEvent with bandId. Without a filter header it calls
     * vintageSelectionListener, or logs a 1-based position when that listener is null. The band
     * interaction is recorded even for a null vintage.
     */
    public final void onVintageClicked(Vintage vintage, WineCardViewHolder holder) {
        if (vintage != null) {
            SmartOrderTracker.SmartOrderEvent.WINE_TAPPED.trigger(bandInfo, remoteConfig);
            ImageView sharedView = VintageUtils.getBottleUri(vintage) != null ? holder.wineImagePerfectBottle : holder.wineImage;
            VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
            builder.fromScreen = eventTracker;
            builder.setVintageId(vintage.getId());
            builder.sharedView = sharedView;
            builder.animateTransition = true;
            builder.fromMarket = fromMarket;
            builder.merchantId = merchantId;
            builder.setUserVintage(UserVintageHelper.findByVintageId(vintage.getId()));
            builder.requestCode = 1008;
            builder.start();
            EventBus.getDefault().post(new BandEvent(bandId));
            if (exploreListener == null) {
                PriceChangeListener listener = vintageSelectionListener;
                if (listener != null) {
                    listener.onPriceChanged(vintage.getId());
                } else {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                            "Band type", bandType, "Action", "Open vintage", "Position",
                            holder.getAdapterPosition() + 1);
                }
            }
        }
        HomeCardType band = bandInfo;
        if (band != null) {
            BandTracker.recordInteraction(band);
        }
    }

    /**
     * Runs only when the vintage has no flavor notes. With editors notes hidden it shows the user
     * review. Otherwise it shows a promo offer title from a checkout price, or a shimmer while
     * none is known. The note area views then follow the review's visibility.
     */
    public final void bindPromoOffer(final Vintage vintage, final WineCardViewHolder wineCardViewHolder) {
        if (!hasNotesFor(vintage.getId())) {

            if (editorsNotesHidden) {
                ReviewBackend r = reviewsByVintage.get(vintage.getId(), null);
                if (r != null) {
                    this.bindReview(wineCardViewHolder, r);
                }
            } else {
                CheckoutPrice checkoutPrice;
                // Checkout price source: the shared checkoutPrice when hasCheckoutPrices is set,
                // else this vintage's cache entry, else the deal cached under its fetched price
                // id.
                if (hasCheckoutPrices) {
                    checkoutPrice = this.checkoutPrice;
                } else if (checkoutPriceCache.containsKey(vintage.getId())) {
                    checkoutPrice = checkoutPriceCache.get(vintage.getId(), null);
                } else {
                    checkoutPrice = null;
                }

                if (checkoutPrice == null && priceAvailabilities != null && priceAvailabilities.size() != 0) {
                    final PriceAvailabilityResponse.Price price = priceAvailabilities.get(vintage.getId(), null);
                    if (price != null) {
                        final DealResponse deal = app.listeners.VintageListAdapter.dealCache.get(price.id);
                        if (deal != null) {
                            checkoutPrice = deal.price;
                        }
                    }
                }

                if (checkoutPrice != null && checkoutPrice.deal != null &&
                        checkoutPrice.deal.promo_page_information != null) {

                    if (!android.text.TextUtils.isEmpty(checkoutPrice.deal.promo_page_information.offer_title)) {
                        wineCardViewHolder.review.setVisibility(View.VISIBLE);
                        wineCardViewHolder.review.setText(checkoutPrice.deal.promo_page_information.offer_title);
                        // A TaskRunnable for this holder is started on a new thread each time an
                        // offer title is bound.
                        Thread thread = new Thread(new TaskRunnable(21, this, wineCardViewHolder));
                        thread.start();
                        wineCardViewHolder.reviewShimmer.setVisibility(View.GONE);
                    }

                } else if (!badgeResources.containsKey(vintage.getId()) && !hasCheckoutPrices) {
                    // The shimmer shows only with no badge, no shared checkout prices, and the
                    // vintage not in subscribedIds.
                    if (!subscribedIds.contains(vintage.getId())) {
                        wineCardViewHolder.reviewShimmer.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The divider is INVISIBLE rather than VISIBLE while a review shows, so it keeps its
            // space without being drawn.
            wineCardViewHolder.reviewMargin.setVisibility(wineCardViewHolder.review.getVisibility());
            wineCardViewHolder.noteView.setVisibility(wineCardViewHolder.review.getVisibility());
            wineCardViewHolder.reviewDivider.setVisibility(wineCardViewHolder.review.getVisibility()
                    != View.GONE ? View.INVISIBLE : View.GONE);
            wineCardViewHolder.wineEditor.setVisibility(wineCardViewHolder.review.getVisibility());
        }
    }

    /**
     * Any payload means a partial update: only the promo offer area is rebound and the rest of the
     * card stays as it is. An empty payload list does a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            Vintage vintage = this.getVintageForPosition(position);
            if (vintage != null && holder instanceof WineCardViewHolder) {
                this.bindPromoOffer(vintage, (WineCardViewHolder) holder);
            }
        }
    }

    /**
     * Looks up the header views by id once per holder; these ids must exist in the
     * price_filter_item layout.
     */
    public static final class FilterHeaderHolder extends RecyclerView.ViewHolder {
        public final ImageView merchantLogo;
        public final View searchContainer;
        public final View clearButton;
        public final EditText searchInput;
        public final TabLayout filterTabs;
        public final RecyclerView filterList;
        public final View sortContainer;
        public final TextView sortLabel;

        public FilterHeaderHolder(View view) {
            super(view);
            merchantLogo = (ImageView) view.findViewById(R.id.merchant_logo);
            searchContainer = view.findViewById(R.id.search_container);
            clearButton = view.findViewById(R.id.clear);
            searchInput = (EditText) view.findViewById(R.id.edit_text_search);
            filterTabs = (TabLayout) view.findViewById(R.id.filter_buttons);
            filterList = (RecyclerView) view.findViewById(R.id.recycler_view_filter_picker);
            sortContainer = view.findViewById(R.id.sort_container);
            sortLabel = (TextView) view.findViewById(R.id.sort);
        }
    }

    /**
     * Holds the clear-all button of the no-results row, whose listener is set on bind.
     */
    public static final class NoResultsHolder extends RecyclerView.ViewHolder {
        public final View clearAllButton;

        public NoResultsHolder(View itemView) {
            super(itemView);
            this.clearAllButton = itemView.findViewById(R.id.clear_all_filters);
        }
    }

    /**
     * Offline row with nothing to bind; its layout is static.
     */
    public static final class OfflineHolder extends RecyclerView.ViewHolder {
        public OfflineHolder(View view) {
            super(view);
        }
    }
}
