/*
 * Binds vintages into wine rows: bottle image, name and winery, rating summary, prices with
 * strikethrough and discount badges, an optional deal promo or review badge, and the user's own
 * rating. Every constructor chains into the widest one, which sets rating formatting, item width
 * and the settings store. Row listeners are attached once per holder in onCreateViewHolder, while
 * onBindViewHolder resets and refills each recycled row from inherited state such as
 * priceFormatter, avgPrices, dealCache and reviews. VintageMenuClickListener serves the row
 * context menu: it adds the wine to or removes it from the user's wines, or opens the review
 * screen.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.othermodels.Deal;
import com.soltator.databasemanager.othermodels.PromoPageInformation;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;
import com.soltator.workers.AddWineWorker;
import com.soltator.workers.DeleteWineWorker;

import app.analytics.AnalyticsTracker;
import app.cards.HomeCardType;
import entrypoints.SettingsEntryPoint;
import di.ServiceLocator;
import app.listeners.ActionClickListener2;
import app.listeners.WineRowViewHolder;
import app.locale2.LocaleProvider;
import app.social.ReviewUtils;
import app.util2.AnalyticsSource;
import app.util2.DiscountCalculator;
import app.util2.MentionHelper;
import app.util2.PriceAvailabilityHelper;
import app.util2.ReviewLauncher;
import app.util2.SettingsStore;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class VintageListAdapter extends app.listeners.VintageListAdapter<RecyclerView.ViewHolder> {

    public static final int DEFAULT_VALUE = 0;
    public final HomeCardType clickListener;
    /**
     * Locale-aware formatter for the average rating, fixed to exactly one decimal and rounding
     * half down, so 4.25 shows as 4.2 and 4.0 still shows its decimal.
     */
    public final NumberFormat ratingFormat;
    /**
     * Falls back to the display name of ratingSource when no source name is passed in.
     */
    public final String sourceName;
    /**
     * Width in pixels a row gets when narrowItems is set: 55% of the screen width, for example 594
     * on a screen 1080 pixels wide.
     */
    public final float itemWidth;
    public final boolean showIndex;
    public final AnalyticsTracker.AnalyticsEvent marketAction;
    public final AnalyticsSource ratingSource;
    public final FragmentManager fragmentManager;
    public final Serializable[] extras;
    /**
     * Set by the constructor when itemWidth is below the perfect_bottle_item_width dimension;
     * onCreateViewHolder then forces each row container to itemWidth.
     */
    public boolean narrowItems;
    /**
     * When true, bindPrices runs as the last step of each binding.
     */
    public boolean showPrices;
    public boolean hideTitle;
    public boolean hideSubtitle;
    /**
     * When true, rows with no shown price leave the no-price group hidden.
     */
    public boolean hideUnavailable;
    public int selectedPosition = -1;
    // Set where the list lets the user pick wines (as ExploreResultsAdapter.selectable); with a
    // selection listener the rows leave their price extras unbound.
    public boolean selectable;
    public app.feedback.PriceChangeListener selectionListener;
    // Name of the band showing this list, reported as the band type of its analytics events.
    public String title;
    /**
     * Fetched once at construction from the settings entry point through the service locator.
     */
    public SettingsStore currencyProvider;
    /**
     * Merchant whose shop the listed wines come from; handed on when a wine page is opened.
     */
    public Long merchantId;
    /**
     * Set by a band once the list holds vintages it loaded itself.
     */
    public boolean vintagesAreVintages;

    /**
     * Shows the given vintages in place of the current ones, de-duplicated as the constructor's
     * list is.
     */
    public final void setVintages(List<Vintage> list) {
        this.vintages = list;
        // Deduplication runs before the notify so the list is redrawn from the cleaned contents.
        removeDuplicateVintages();
        notifyDataSetChanged();
    }

    /**
     * Uses MARKET_ACTION_BAND as the market action and passes no fragment manager, extras or
     * source name.
     */
    public VintageListAdapter(FragmentActivity activity, AnalyticsSource ratingSource, boolean showIndex, final HomeCardType clickListener) {
        this(activity, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, ratingSource, showIndex, null, null, null, clickListener);
    }

    /**
     * Row index numbers are off with this constructor.
     */
    public VintageListAdapter(FragmentActivity activity, AnalyticsTracker.AnalyticsEvent marketAction, AnalyticsSource ratingSource, FragmentManager fragmentManager, final HomeCardType clickListener) {
        this(activity, marketAction, ratingSource, false, fragmentManager, null, null, clickListener);
    }

    /**
     * Starts with an empty vintage list and with source tracking on.
     */
    public VintageListAdapter(FragmentActivity activity, AnalyticsTracker.AnalyticsEvent marketAction, AnalyticsSource ratingSource, boolean showIndex, FragmentManager fragmentManager, Serializable[] extras, String sourceName, final HomeCardType clickListener) {
        this(activity, marketAction, ratingSource, showIndex, fragmentManager, extras, sourceName, new ArrayList<>(), true, clickListener);
    }

    /**
     * Every other constructor ends here, so any new setup belongs in this one.
     */
    public VintageListAdapter(FragmentActivity activity, AnalyticsTracker.AnalyticsEvent marketAction, AnalyticsSource ratingSource, boolean showIndex, FragmentManager fragmentManager, Serializable[] extras, String sourceName, List<Vintage> vintageList, boolean trackSource, final HomeCardType clickListener) {
        super(activity, vintageList, trackSource);
        this.fragmentManager = fragmentManager;
        this.extras = extras;
        // Starts in the inherited loading state.
        this.isLoading = true;

        this.marketAction = marketAction;
        this.ratingSource = ratingSource;
        this.showIndex = showIndex;
        this.ratingFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        this.ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        this.ratingFormat.setMinimumFractionDigits(1);
        this.ratingFormat.setMaximumFractionDigits(1);
        this.sourceName = sourceName != null ? sourceName : AnalyticsSource.toDisplayName(ratingSource);

        // Example: a 1080-pixel screen gives an itemWidth of 594; if the perfect bottle width
        // resolves to 640 pixels, narrowItems turns on and rows shrink to 594.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float perfectBottleWidthInPixel = activity.getResources().getDimension(R.dimen.perfect_bottle_item_width);

        this.itemWidth = metrics.widthPixels * 0.55f;
        if (itemWidth < perfectBottleWidthInPixel) {
            narrowItems = true;
        }

        this.clickListener = clickListener;
        this.currencyProvider = ((SettingsEntryPoint) ServiceLocator.get(activity, SettingsEntryPoint.class)).settingsStore();
    }

    public VintageListAdapter() {
        super(null, null, false);
        throw null;
    }

    /**
     * Maps a wine type to its generic bottle drawable; null or any type not listed falls through
     * to the bottle placeholder.
     */
    public static int getBottleResId(WineType type) {
        if (type != null) {
            switch (type) {
                case DESSERT:
                    return R.drawable.bottle_generic_7;
                case FORTIFIED:
                    return R.drawable.bottle_generic_24;
                case ROSE:
                    return R.drawable.bottle_generic_4;
                case SPARKLING:
                    return R.drawable.bottle_generic_3;
                case RED:
                    return R.drawable.bottle_generic_1;
                case WHITE:
                    return R.drawable.bottle_generic_2;
                default:
                    break;
            }
        }

        return R.drawable.bottle_placeholder;
    }

    /**
     * Does nothing in this class.
     */
    public void onPositionChanged(int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder is final and builds only WineRowViewHolder, so this cast holds for
        // every holder it made.
        onBindViewHolder((WineRowViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WineRowViewHolder holder = new WineRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perfect_bottle_with_review, parent, false));

        // Only narrow screens override the width; otherwise the inflated layout width stands.
        if (narrowItems) {
            ViewGroup.LayoutParams params = holder.perfectBottleContainer.getLayoutParams();
            params.width = (int) itemWidth;
            holder.perfectBottleContainer.setLayoutParams(params);
        }

        // Decided once per holder, since showIndex is final and cannot change after construction.
        holder.positionText.setVisibility(showIndex ? View.VISIBLE : View.GONE);

        // Listeners are attached once here rather than on each bind, and they receive this adapter
        // and the holder instead of a fixed position.
        holder.priceView.setOnClickListener(new com.stripe.android.view.RowClickListener(5, this, holder));
        holder.itemView.setOnClickListener(new VintageClickListener(this, holder));
        holder.itemView.setLongClickable(true);
        // Long press opens the row context menu.
        holder.itemView.setOnCreateContextMenuListener(new VintageContextMenuListener(this, holder));

        return holder;
    }

    /**
     * Recycled holders keep the views of their last vintage, so each step first resets the views
     * it controls and then fills them from the vintage at this position.
     */
    public void onBindViewHolder(WineRowViewHolder holder, int position) {
        // Both overlays are made visible on every bind; only the user's own rating branch further
        // down hides them again.
        holder.loadingOverlay.setVisibility(View.VISIBLE);

        holder.ratingPlaceholder.setVisibility(View.VISIBLE);

        Vintage vintage = getVintage(position);
        // With no vintage at this position the row stops here, keeping the overlays just made
        // visible.
        if (vintage == null) {
            return;
        }

        Uri bottleUri = VintageUtils.getBottleUri(vintage);
        // A bottle URI loads the image remotely with the placeholder while waiting; without one a
        // bundled drawable picked by wine type is shown. The tag records true or false for these
        // two cases.
        if (bottleUri != null) {
            final com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.get().load(bottleUri);
            imageRequest.fit();
            imageRequest.centerInside();
            imageRequest.placeholder(getPlaceholderDrawable(holder.bottleImage.getContext()));
            imageRequest.into(holder.bottleImage, null);
            holder.bottleImage.setTag(true);
        } else {
            final int resId;
            WineType wine_type_id = null;
            // Backend vintages give the wine type through their wine field; other vintages give it
            // through their local wine.
            if (vintage instanceof VintageBackend) {
                VintageBackend vb = (VintageBackend) vintage;
                if (vb.wine != null) {
                    wine_type_id = vb.wine.getType_id();
                }
            } else {
                if (vintage.getLocal_wine() != null) {
                    wine_type_id = vintage.getLocal_wine().getType_id();
                }
            }
            resId = getBottleResId(wine_type_id);

            holder.bottleImage.setImageResource(resId);
            holder.bottleImage.setTag(false);
        }

        Wine wine = vintage.getLocal_wine();

        // The name gets the year appended when one is set, for example the name followed by 2015.
        // The winery text starts as the wine name and is replaced by the winery name if there is
        // one. With no local wine both texts are left as they were.
        if (wine != null) {
            if (!TextUtils.isEmpty(vintage.getYear())) {
                holder.wineName.setText(wine.getName() + ' ' + vintage.getYear());
            } else {
                holder.wineName.setText(wine.getName());
            }

            holder.wineryName.setText(wine.getName());
            Winery winery = wine.getLocal_winery();
            if (winery != null) {
                holder.wineryName.setText(winery.getName());
            }
        }

        final Statistics statistics = VintageUtils.getStatistics(vintage);
        // A null or zero average counts as unrated and shows the not-yet-rated group instead.
        if (statistics.ratingsAverage != null && statistics.ratingsAverage > 0) {
            holder.vintageRatingGroup.setVisibility(View.VISIBLE);
            holder.notYetRatedGroup.setVisibility(View.GONE);

            holder.vintageRating.setText(ratingFormat.format(statistics.ratingsAverage));
            holder.starRating.setRating(statistics.ratingsAverage);

            // Below the threshold the text says the rating is based on all vintages, in ruby;
            // otherwise it is the plural ratings count in a light colour, with the count choosing
            // the plural form.
            if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                holder.ratingCount.setText(R.string.based_on_all_vintages_non_formatted);
                holder.ratingCount.setTextColor(ContextCompat.getColor(activity, R.color.ruby_bold));
            } else {
                final Resources resources = activity.getResources();
                holder.ratingCount.setText(resources.getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount.intValue(), statistics.ratingsCount));
                holder.ratingCount.setTextColor(ContextCompat.getColor(activity, R.color.smoke_light));
            }
        } else {
            holder.vintageRatingGroup.setVisibility(View.INVISIBLE);
            holder.notYetRatedGroup.setVisibility(View.VISIBLE);
        }

        // Price views are hidden and the old strikethrough text cleared so nothing from the
        // previous vintage remains.
        holder.priceView.setVisibility(View.INVISIBLE);
        DiscountCalculator.hideViews(holder.discountBadgeContainer);
        holder.beforePrice.setVisibility(View.INVISIBLE);
        holder.beforePrice.setText(null);

        // Shown 1-based: position 0 reads 1.
        holder.positionText.setText(String.valueOf(position + 1));

        // Records whether a current price was shown; this decides the no-price group below.
        boolean availableShown = false;
        // Without priceFormatter the price comes from the vintage's own availability; with it,
        // only from the formatter's prices map keyed by vintage id.
        if (priceFormatter == null) {
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            if (priceAvailability != null
                    && priceAvailability.getCurrency() != null
                    && priceAvailability.getMarketPrice() != null) {
                // The old price is struck through only when discounted_from is above zero, for
                // example amount 20 discounted from 25.
                if (priceAvailability.getCurrency() != null
                        && priceAvailability.getMarketPrice() != null
                        && priceAvailability.getMarketPrice().getDiscounted_from() > 0) {
                    showStrikethroughPrice(
                            holder.beforePrice,
                            priceAvailability.getMarketPrice().getAmount(),
                            priceAvailability.getMarketPrice().getDiscounted_from(),
                            priceAvailability.getCurrency());

                    DiscountCalculator.bindAvailability(priceAvailability, holder.discountBadgeContainer);
                }

                // The current price is shown only for allowed price types, so a discount can be
                // struck through while no current price appears.
                if (PriceAvailabilityHelper.allowedTypes.contains(priceAvailability
                        .getMarketPrice().getType())) {
                    holder.priceView.setPrice(
                            priceAvailability.getMarketPrice().getAmount(),
                            priceAvailability.getCurrency());
                    holder.priceView.setVisibility(View.VISIBLE);
                    availableShown = true;
                }
            }
        } else if (priceFormatter.prices.containsKey(vintage.getId())) {
            // A key may map to null, in which case no price is shown for the row.
            PriceAvailabilityResponse.Price price = (PriceAvailabilityResponse.Price) priceFormatter.prices.get(vintage.getId(), null);
            if (price != null) {
                if (price.discounted_from > 0) {
                    showStrikethroughPrice(holder.beforePrice, price.amount, price.discounted_from, price.currency);
                    DiscountCalculator.bindPrice(price, holder.discountBadgeContainer);
                }

                if (PriceAvailabilityHelper.allowedTypes.contains(price.type)) {
                    holder.priceView.setPrice(price.amount, price.currency);
                    holder.priceView.setVisibility(View.VISIBLE);
                    availableShown = true;
                }
            }
        }

        // Always show strikethrough prices
        holder.beforePrice.setPaintFlags(holder.beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Hidden first, then shown again when neither price source showed a price and
        // hideUnavailable is off.
        holder.noPriceGroup.setVisibility(View.GONE);

        if (!availableShown && !hideUnavailable) {
            holder.noPriceGroup.setVisibility(View.VISIBLE);
        }

        // Shown only when showRatings is on, the no-price group is hidden and no old price is
        // visible, for example a row with a current price but no discount.
        holder.discountExpired.setVisibility(showRatings && holder.noPriceGroup.getVisibility() != View.VISIBLE && holder.beforePrice.getVisibility() != View.VISIBLE
                ? View.VISIBLE : View.GONE);
        if (holder.discountExpired.getVisibility() == View.VISIBLE) {
            holder.beforePrice.setVisibility(View.INVISIBLE);
        }

        // All badge variants start hidden; the branches below turn on at most the promo or the
        // review badge.
        holder.badgeGroup.setVisibility(View.GONE);
        holder.promoGroup.setVisibility(View.GONE);
        holder.reviewWithNoteGroup.setVisibility(View.GONE);
        holder.reviewWithoutNoteGroup.setVisibility(View.GONE);

        // Badges are considered only once a filter is set or the country is loaded, and only if
        // the layout has a badge group.
        if ((hasFilter || countryLoaded) && (holder.badgeGroup != null)) {
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            // A deal promo, when shown, takes the place of the review badge
            boolean promoDisplayed = false;
            // A promo needs a loaded country with a user, a market price id, a cached deal for
            // that id and a non-empty offer title.
            if (countryLoaded && countryManager != null && countryManager.user != null) {
                if ((priceAvailability != null) && (priceAvailability.getMarket_price_id() != null)) {
                    long price_id = priceAvailability.getMarket_price_id();
                    DealResponse dealResponse = null;
                    if (dealCache != null && dealCache.contains(price_id)) {
                        dealResponse = dealCache.get(price_id);
                    }
                    if (dealResponse != null) {
                        CheckoutPrice checkoutPrice = dealResponse.price;
                        if (checkoutPrice != null) {
                            Deal deal = checkoutPrice.deal;
                            if (deal != null) {
                                PromoPageInformation information = deal.promo_page_information;
                                if (information != null && !TextUtils.isEmpty(information.offer_title)) {
                                    promoDisplayed = true;
                                    holder.badgeGroup.setVisibility(View.VISIBLE);
                                    holder.promoGroup.setVisibility(View.VISIBLE);

                                    // Each drawable is mutated before tinting so the tint does not
                                    // spread to other views that share the same drawable state.
                                    Drawable drawable = holder.discountBackground.getBackground().mutate();
                                    DrawableCompat.setTint(drawable, ContextCompat.getColor(activity, R.color.barrel_bright));

                                    drawable = holder.arrowIcon.getDrawable().mutate();
                                    DrawableCompat.setTint(drawable, ContextCompat.getColor(activity, R.color.barrel_bright));

                                    drawable = holder.circleBackground.getBackground().mutate();
                                    DrawableCompat.setTint(drawable, ContextCompat.getColor(activity, R.color.barrel_bright));

                                    holder.promoTitle.setText(dealResponse.price.deal.promo_page_information.offer_title);

                                    holder.promoUserName.setText(countryManager.user.getAlias());
                                    // With no user image a null path is passed, which Picasso
                                    // treats as no request and shows the placeholder.
                                    com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.get()
                                            .load(countryManager.user.image != null && countryManager.user.image.variations != null
                                                    ? countryManager.user.image.variations.small_square : null);
                                    imageRequest.placeholder(R.drawable.ic_user_placeholder_round_24dp);
                                    imageRequest.fit();
                                    imageRequest.centerCrop();

                                    imageRequest.transform(PicassoHelper.profileImageTransformation);
                                    imageRequest.into(holder.promoUserImage, null);

                                    // The promo takes the place of the review, so the review click
                                    // from an earlier binding is removed.
                                    holder.selectableReview.setOnClickListener(null);
                                }
                            }
                        }
                    }
                }
            }

            // Reviews come from this adapter's reviews map when it exists, otherwise from the
            // shared review cache.
            if (!promoDisplayed && hasFilter) {
                long vintage_id = vintage.getId();
                ReviewBackend reviewBackend = null;
                if (reviews != null) {
                    reviewBackend = reviews.get(vintage_id, null);
                } else if (ReviewUtils.reviewCache != null && ReviewUtils.reviewCache.contains(vintage_id)) {
                    reviewBackend = ReviewUtils.reviewCache.get(vintage_id);
                }

                // Only reviews rated 3.5 or above get a badge: 3.5 shows one, 3.4 does not.
                if (reviewBackend != null && reviewBackend.getRating() >= 3.5d) {
                    holder.badgeGroup.setVisibility(View.VISIBLE);

                    // Clears any promo tint left on this recycled holder by an earlier binding.
                    holder.discountBackground.getBackground().setTintList(null);
                    holder.arrowIcon.getDrawable().setTintList(null);
                    holder.circleBackground.getBackground().setTintList(null);

                    String note = reviewBackend.getNote();
                    ImageView userImage;
                    TextView userName;
                    TextView digitalReviewRating;
                    // A review with a note uses the note layout and formats mentions in the note
                    // text; one without a note uses the compact set of views.
                    if (!TextUtils.isEmpty(note)) {
                        userImage = holder.profileImage;
                        userName = holder.reviewer;
                        digitalReviewRating = holder.reviewRating;
                        holder.reviewWithNoteGroup.setVisibility(View.VISIBLE);
                        holder.reviewNote.setText(note);
                        MentionHelper.getInstance().formatTextView(holder.reviewNote, false);
                    } else {
                        userImage = holder.profileImageNonNote;
                        userName = holder.reviewerNonNote;
                        digitalReviewRating = holder.reviewRatingNonNote;
                        holder.reviewWithoutNoteGroup.setVisibility(View.VISIBLE);
                    }

                    digitalReviewRating.setText(com.soltator.views.TextUtils.getRatingString(reviewBackend.getRating()));
                    ReviewViewHelper.setUserNameAndBadge(reviewBackend, userName, userImage, null);

                    holder.selectableReview.setOnClickListener(new ActionClickListener2(1, this, holder, reviewBackend));
                }
            }
        }

        // When avgPrices holds this vintage id, the user's own rating replaces the rating summary,
        // and both overlays are finally hidden.
        if (avgPrices != null && avgPrices.containsKey(vintage.getId())) {
            holder.yourRatingGroup.setVisibility(View.VISIBLE);
            holder.vintageRatingGroup.setVisibility(View.GONE);
            holder.notYetRatedGroup.setVisibility(View.GONE);
            holder.ratingPlaceholder.setVisibility(View.GONE);
            holder.loadingOverlay.setVisibility(View.GONE);

            // The discount badge is shifted 32 dp from the left in this layout, if its layout
            // params support margins.
            ViewGroup.LayoutParams layoutParams = holder.discountBadgeContainer.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = (int) ViewUtils.dipToPixelNew(activity, 32);
                holder.discountBadgeContainer.setLayoutParams(layoutParams);
            }

            // When the cached string for this vintage differs from its year, the text names that
            // cached value; when they match it uses the plain "you rated it" text.
            if (!vintage.getYear().equals(stringCache.get(vintage.getId(), null))) {
                holder.youRated.setText(activity.getString(R.string.you_rated_the, stringCache.get(vintage.getId(), null)));
            } else {
                holder.youRated.setText(activity.getString(R.string.you_rated_it_normal));
            }
            if (holder.yourRating != null)
                holder.yourRating.setText(com.soltator.views.TextUtils.getRatingString(avgPrices.get(vintage.getId())));
        }

        // Applied after the texts are set, so hidden titles still hold current values.
        holder.wineName.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        holder.wineryName.setVisibility(hideSubtitle ? View.GONE : View.VISIBLE);

        if (showPrices) {
            bindPrices(holder, vintage);
        }
    }

    /**
     * The same placeholder drawable getBottleResId falls back to, built as a vector drawable for
     * use as a loading placeholder.
     */
    public static VectorDrawableCompat getPlaceholderDrawable(Context applicationContext) {
        return VectorDrawableCompat.create(applicationContext.getResources(), R.drawable.bottle_placeholder, null);
    }

    /**
     * Reads the vintage at click time through the holder's current binding position, so the menu
     * acts on whatever row the holder shows now.
     */
    public final class VintageMenuClickListener implements MenuItem.OnMenuItemClickListener {

        public final WineRowViewHolder viewHolder;

        public VintageMenuClickListener(WineRowViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            // Toggles membership: with no user vintage a new one is created, saved and queued for
            // upload; with one it is deleted.
            if (item.getItemId() == R.id.action_add_to_my_wines) {
                Vintage vintage = getVintage(viewHolder.getBindingAdapterPosition());
                if (vintage != null) {
                    UserVintage userVintage = UserVintageHelper.findByVintageId(vintage.getId());
                    if (userVintage == null) {
                        UserVintage newUserVintage = UserVintageHelper.createForVintage(vintage.getId());
                        newUserVintage.update();
                        AddWineWorker.enqueue(newUserVintage);
                    } else {
                        DeleteWineWorker.deleteUserVintage(userVintage);
                    }
                }
                // The item counts as handled even when no vintage is found.
                return true;
            } else if (item.getItemId() == R.id.action_rate) {
                // The event is tracked with title as the band type before the vintage is looked
                // up.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BAND_ACTION, "Band type", title, "Action", "Rate it now");
                Vintage vintage = getVintage(viewHolder.getBindingAdapterPosition());
                if (vintage != null) {
                    UserVintage userVintage = UserVintageHelper.findByVintageId(vintage.getId());
                    ReviewLauncher reviewLauncher;
                    // An existing user vintage prefills the local ids, whether a review exists and
                    // its rating; otherwise only the vintage id is passed.
                    if (userVintage != null) {
                        Review localReview = userVintage.getLocal_review();
                        reviewLauncher = new ReviewLauncher(activity);
                        reviewLauncher.localUserVintageId = userVintage.getLocal_id();
                        reviewLauncher.localLabelId = userVintage.getLocal_label_id();
                        reviewLauncher.vintageId = userVintage.getVintage_id();
                        reviewLauncher.hasReview = userVintage.getLocal_review() != null;
                        reviewLauncher.rating = localReview != null ? Float.valueOf(localReview.getRating()) : null;
                    } else {
                        reviewLauncher = new ReviewLauncher(activity);
                        reviewLauncher.vintageId = vintage.getId();
                    }

                    // Each extra is added only when its value is non-null.
                    Intent intent = new Intent();
                    intent.setClassName(reviewLauncher.activity, "com.soltator.activities.DecimalReviewActivity");
                    Long localUserVintageId = reviewLauncher.localUserVintageId;
                    if (localUserVintageId != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
                    }
                    Long localLabelId = reviewLauncher.localLabelId;
                    if (localLabelId != null) {
                        intent.putExtra("local_label_id", localLabelId);
                    }
                    Long vintageId = reviewLauncher.vintageId;
                    if (vintageId != null) {
                        intent.putExtra("VINTAGE_ID", vintageId);
                    }
                    Float rating = reviewLauncher.rating;
                    if (rating != null) {
                        intent.putExtra("rating", rating);
                    }
                    // Request code 3002 when a local review exists, otherwise 3001.
                    reviewLauncher.activity.startActivityForResult(intent, reviewLauncher.hasReview ? 3002 : 3001);
                    reviewLauncher.activity.overridePendingTransition(com.soltator.android.R.anim.slide_in_up, com.soltator.android.R.anim.slide_out_down);
                    // Lets a BaseActivity react to the review screen having been started.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).onReviewActivityStarted();
                    }
                }
                return true;
            }
            // Other items are left for other handlers.
            return false;
        }
    }

}
