/*
 * Binds the top block of a wine page inside a RecyclerView section: the winery, wine name and
 * year, type and origin line, and the edit and share buttons, with one swappable buy panel beneath
 * them. The panel comes from fields set from outside before a rebind. A checkout merchant with
 * prices gives the full offer panel, a web merchant gives a short panel, an ongoing price load
 * gives a placeholder, and otherwise the panel is emptied. selectDefaultPrice stores the price
 * response and picks selectedPrice, which the next bind turns into the shown price, deal text and
 * year labels. The host interface supplies layout flags, counts, timers and the activity used for
 * strings and navigation.
 */
package app.reviews;

import util.SqlBuilder;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.TalleLiaActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.othermodels.Deal;
import com.soltator.databasemanager.othermodels.PromoPageInformation;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.BaseShopAlternative;
import com.soltator.views.FancyPriceView;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.contracts.RatingEditor;
import net.ellazo.AppComponent;
import app.core.DatabaseHelper;
import app.feedback.MarketSettingsLoader;
import app.feedback.MixedCaseViewBinder;
import app.listeners.ActionClickListener;
import app.listeners.ClickHandler;
import app.listeners.ClickHandler2;
import androidx.core.content.res.ResourcesCompat;
import app.util.CompatUtils;
import app.util2.VintageRatingBinder;
import app.util2.AnalyticsSource;
import app.util2.CartManager;
import app.util2.CountryQueries;
import app.util2.DiscountCalculator;
import app.util2.MerchantUtils;
import app.util2.PriceAvailabilityHelper;
import app.util2.SettingsStore;
import app.util2.StateNameResolver;
import app.util2.TextUtilities;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;
import kotlin.jvm.internal.Intrinsics;
import app.locale2.LocaleProvider;
import adapter.MultiTypeRecyclerAdapter;
import ui.binding.ButtonBarBinding;

import soltator.web.app.R;

/**
 * Single-row section whose fields carry price and panel state from one bind to the next, so the
 * host can update them and trigger a rebind.
 */
public final class VintageDetailsAdapter extends AdapterSection {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final FragmentActivity activity;
    /**
     * Not final: when true, a bind hides the whole name and origin block but still builds the buy
     * panel below it.
     */
    public boolean hideDetails;
    /**
     * Settings store from the service locator, read here for the "buying_alternatives" and
     * "hide_redirect_ppc_prices" keys.
     */
    public final SettingsStore shopAnalysis;
    public final Callback callback;
    public final VintageDetailsHost host;
    public UserVintage userVintage;
    public Vintage vintage;
    public final Long wineId;
    public final Long listId;
    /**
     * Filled by selectDefaultPrice; when it carries a deal the full panel shows the special-offer
     * block, and it is preferred over the cheapest price when choosing bestPrice.
     */
    public CheckoutPriceBackend selectedPrice;
    /**
     * User-chosen price id; only when it equals selectedPrice.id is the price treated as
     * explicitly selected for the year label logic.
     */
    public Long selectedPriceId;
    /**
     * Only the sizes of these two lists are read here, summed into the merchant count that gates
     * the "show all" row.
     */
    public ArrayList<MerchantWithCheckoutPrices> primaryMerchantPrices = new ArrayList<>();
    public ArrayList<MerchantWithCheckoutPrices> secondaryMerchantPrices = new ArrayList<>();
    /**
     * A non-null merchant with a non-empty price list selects the full checkout panel, which takes
     * priority over every other panel type.
     */
    public Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantWithPrices = null;
    /**
     * Used only when no checkout merchant is usable; both halves must be non-null for the web
     * panel to show.
     */
    public Pair<MerchantBackend, CheckoutPriceBackend> webMerchantWithPrice = null;
    /**
     * Kept from selectDefaultPrice; its availability part drives the alternate-vintage labels and
     * is passed to the buy and show-all click handlers.
     */
    public MerchantCheckoutPricesAndAvailability merchantPricesResponse;
    /**
     * Created in the constructor only when the footer setting matches, so stays null otherwise and
     * createViewHolder then skips the footer binding.
     */
    public VintageRatingBinder alternativeFooter;
    /**
     * Recomputed on every full-panel bind as selectedPrice or, failing that, the lowest-amount
     * price of the merchant.
     */
    public CheckoutPriceBackend bestPrice;
    /**
     * Overwritten by each createViewHolder call, so it refers to the most recently created
     * holder's rating row.
     */
    public ButtonBarBinding ratingHelper;
    /**
     * When non-null, the full panel shows a mixed-case banner priced from its total.
     */
    public MixedCase mixedCase;
    /**
     * Keeps the low-inventory analytics event to one send per adapter instance, although the
     * low-inventory row is redrawn on every bind.
     */
    public boolean lowInventoryShown;
    /**
     * Once true, the loading placeholder branch can no longer be chosen, even while the host still
     * reports loading.
     */
    public boolean isLoadingDone;

    /**
     * Contract the host screen fulfils so this section can read layout flags, counts and timers
     * and report price choices back.
     */
    public interface VintageDetailsHost {
        /**
         * Consulted only when neither a checkout nor a web merchant is available, to decide on the
         * loading placeholder.
         */
        boolean isLoadingPrices();

        boolean canShowAlternatives();

        boolean isShowingTemperatureControl();

        /**
         * Called from selectDefaultPrice only when it falls back to the first price of the first
         * merchant.
         */
        void onPriceSelected(CheckoutPriceBackend price);

        /**
         * Started right after addCountdownListener registers the offer countdown, so the listener
         * is in place before the first tick.
         */
        CountDownTimer getPromoTimer();

        boolean isCompactLayout();

        Float getMinDiscount();

        boolean isUserVintageView();

        boolean isWishlisted();

        String getSortOrder();

        Vintage getVintage();

        RatingEditor getPriceFormatter();

        AppCompatActivity getActivity();

        /**
         * The bind subtracts one from this, so a count of 3 is shown as 2 other sellers.
         */
        int getSellerCount();

        /**
         * A positive value adds a vintage-count phrase to the "show all" extra info.
         */
        int getVintageCount();

        /**
         * Called at the start of each bind's panel work, before the panel branches run.
         */
        void resetPriceState();

        void showPromoTimer();

        void addCountdownListener(OfferCountdownTimer timer);

        AnalyticsSource getFromScreen();

        void trackTalleLiaView();

        /** Buy source label the host reports; null for the wine page default. */
        default String getBuySource() {
            return null;
        }
    }

    public interface Callback {
        void onRefresh();
    }

    /**
     * Resolves the settings store through the application context and, depending on one setting,
     * prepares the footer binder used later in createViewHolder.
     */
    public VintageDetailsAdapter(MultiTypeRecyclerAdapter adapter, AppCompatActivity activity, UserVintage userVintage, Vintage vintage, Callback callback, VintageDetailsHost vintageDetailsHost, Long wineId, Long listId, boolean hideDetails) {
        super(adapter);
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintage = vintage;
        this.callback = callback;
        this.host = vintageDetailsHost;
        this.wineId = wineId;
        this.listId = listId;
        this.hideDetails = hideDetails;
        AppComponent component = di.ServiceLocator.getEntryPoint(activity.getApplicationContext(), AppComponent.class);
        shopAnalysis = component.getAnalysis();

        // Intrinsics.areEqual is null-safe, so a missing "buying_alternatives" value simply fails
        // both comparisons and leaves alternativeFooter null.
        boolean isCtaOrTextFooterTest = Intrinsics.areEqual(
                BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER.getType(),
                shopAnalysis.getString("buying_alternatives"))
                || Intrinsics.areEqual(
                        BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER.getType(),
                        shopAnalysis.getString("buying_alternatives"));
        if (isCtaOrTextFooterTest) {
            alternativeFooter = new VintageRatingBinder();
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder is the only place that creates holders for this
        // section.
        TopDetailsViewHolder vh = (TopDetailsViewHolder) holder;
        if (!hideDetails) {
            // For country and region, and below for winery, year, name and type, a user vintage's
            // data or local corrections win over the catalogue vintage.
            String country = null;
            String region = null;
            if (userVintage != null) {
                country = UserVintageHelper.getCountryName(userVintage);
                region = UserVintageHelper.getRegionName(userVintage);
            } else {
                country = VintageUtils.getCountryName(vintage);
                region = VintageUtils.getRegionName(vintage);
            }

            TextView wineryNameView = vh.wineryNameView;
            Wine wine = vintage.getLocal_wine();
            String winery_name = "";
            // Winery precedence: a non-empty user correction, then, when the wine has no winery
            // id, the embedded light winery's name, else the name loaded from the DAO by id; any
            // miss leaves the text empty.
            if (userVintage != null
                    && userVintage.getLocal_corrections() != null
                    && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name())) {
                winery_name = userVintage.getLocal_corrections().getWinery_name();
            } else {
                if (wine != null) {
                    if (wine.getWinery_id() == null) {
                        if (wine.getLightWinery() != null
                                && !TextUtils.isEmpty(wine.getLightWinery().getName())) {
                            winery_name = wine.getLightWinery().getName();
                        }
                    } else {
                        // Loads from the database synchronously during bind; a winery id with no
                        // stored row yields an empty winery line.
                        Winery winery = DatabaseHelper.getWineryDao2().load(wine.getWinery_id());
                        if (winery != null && !TextUtils.isEmpty(winery.getName())) {
                            winery_name = winery.getName();
                        }
                    }
                }
            }
            wineryNameView.setText(winery_name);

            String year = null;
            if (userVintage != null
                    && userVintage.getLocal_corrections() != null
                    && !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year())) {
                year = userVintage.getLocal_corrections().getVintage_year();
            } else {
                year = vintage.getYear();
            }

            String wineNameStr = null;
            if (userVintage != null
                    && userVintage.getLocal_corrections() != null
                    && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) {
                wineNameStr = userVintage.getLocal_corrections().getWine_name();
            } else if (vintage.getLocal_wine() != null) {
                wineNameStr = vintage.getLocal_wine().getName();
            }

            TextView wineNameView = vh.wineNameView;
            // With name "Reserva" and year "2015" the view reads "Reserva 2015"; with no year only
            // the name is set, and a null name with a year gives " 2015".
            if (TextUtils.isEmpty(year)) {
                wineNameView.setText(wineNameStr);
            } else {
                wineNameView.setText(
                        new StringBuilder()
                                .append(wineNameStr == null ? "" : wineNameStr)
                                .append(' ')
                                .append(year == null ? "" : year)
                                .toString());
            }

            WineType wineType = null;
            if (userVintage != null
                    && userVintage.getLocal_corrections() != null
                    && userVintage.getLocal_corrections().getWine_type_id() != null) {
                wineType = userVintage.getLocal_corrections().getWine_type_id();
            } else if (vintage.getLocal_wine() != null) {
                wineType = vintage.getLocal_wine().getType_id();
            }
            // Falls back to UNKNOWN so the origin text always receives a type even when neither
            // corrections nor the wine supply one.
            if (wineType == null) {
                wineType = WineType.UNKNOWN;
            }
            MixedCaseViewBinder.setOriginText(vh.typeRegionCountryView, country, region, wineType);

            UserVintage uvRef = userVintage;
            Button editButton = vh.editButton;
            // The edit listener is attached only for user vintages; on a recycled holder a
            // listener from an earlier bind may remain.
            if (uvRef != null) {
                editButton.setOnClickListener(new ActionClickListener(13, this, uvRef));
            }

            // The edit button shows only when online and a user vintage exists; every other case
            // hides it.
            if (CompatUtils.isNetworkConnected() && uvRef != null) {
                if (editButton.hasOnClickListeners()) {
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.GONE);
                }
            } else {
                editButton.setVisibility(View.GONE);
            }

            vh.topDetails.setVisibility(View.VISIBLE);
        } else {
            vh.topDetails.setVisibility(View.GONE);
        }

        // Share is shown for any non-null vintage, independent of hideDetails.
        if (vintage == null) {
            vh.shareButton.setVisibility(View.GONE);
        } else {
            vh.shareButton.setVisibility(View.VISIBLE);
        }

        // The wish button is always hidden here even though createViewHolder attaches its toggle
        // listener.
        vh.wishButton.setVisibility(View.GONE);

        host.resetPriceState();

        // Local copies of the fields shadow them for the rest of the bind, so the panel is drawn
        // from one consistent snapshot.
        UserVintage userVintage = this.userVintage;
        Vintage vintage = this.vintage;
        Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantWithPrices = this.merchantWithPrices;
        Pair<MerchantBackend, CheckoutPriceBackend> webMerchantWithPrice = this.webMerchantWithPrice;
        ArrayList<MerchantWithCheckoutPrices> primaryMerchantPrices = this.primaryMerchantPrices;
        ArrayList<MerchantWithCheckoutPrices> secondaryMerchantPrices = this.secondaryMerchantPrices;
        Long wineId = this.wineId;
        CheckoutPriceBackend selectedPrice = this.selectedPrice;
        MerchantCheckoutPricesAndAvailability merchantPricesResponse = this.merchantPricesResponse;
        // Null whenever no price response has arrived, which turns off the alternate-vintage
        // labels and the availability argument of the click handlers.
        PriceAvailabilityBackend priceAvailability = merchantPricesResponse != null ? merchantPricesResponse.availability : null;

        // Example: 2 primary and 1 secondary merchants give 3, enough for the "show all" row,
        // which needs more than 1 in the checkout panel.
        int totalMerchantCount = 0;
        if (primaryMerchantPrices != null)
            totalMerchantCount += primaryMerchantPrices.size();
        if (secondaryMerchantPrices != null)
            totalMerchantCount += secondaryMerchantPrices.size();

        // Branch order is checkout merchant, then web merchant, then loading placeholder, then an
        // empty panel; only the first match is drawn.
        if (merchantWithPrices != null && merchantWithPrices.first != null &&
                merchantWithPrices.second != null && !merchantWithPrices.second.isEmpty()) {
            MerchantBackend merchant = merchantWithPrices.first;
            ArrayList<CheckoutPriceBackend> prices = merchantWithPrices.second;

            int layoutResource = R.layout.buy_item_view_wine_page_vc_container_redesign;

            // Reuses the already inflated panel when it came from the same layout, so the resets
            // below are needed to clear state from an earlier bind.
            View buyItemContainer = getOrInflateContainer(layoutResource, vh);

            TextView priceForTheYear = buyItemContainer.findViewById(R.id.price_for_the_year);
            View priceForTheYearDivider = buyItemContainer.findViewById(R.id.price_for_the_year_divider);
            View divider = buyItemContainer.findViewById(R.id.divider);
            View dividerPriceAgentLowInventoryCount = buyItemContainer
                    .findViewById(R.id.divider_price_agent_low_inventory_count);
            // Hidden up front; the low-inventory block below shows it again only when there is no
            // price-drop banner.
            dividerPriceAgentLowInventoryCount.setVisibility(View.GONE);
            View dividerPriceAgentBuyButton = buyItemContainer.findViewById(R.id.divider_price_agent_buy_button);
            View priceAgentContainer = buyItemContainer.findViewById(R.id.price_agent_container);
            View priceInfoContainer = buyItemContainer.findViewById(R.id.price_info_container);
            View specialOfferContainer = buyItemContainer.findViewById(R.id.special_offer_container);
            View offerExpiryContainer = buyItemContainer.findViewById(R.id.offer_expiry_container);
            View vcAlternateVintagePriceMessageContainer = buyItemContainer
                    .findViewById(R.id.alternate_vintage_price_message_container);
            TextView priceDrop = buyItemContainer.findViewById(R.id.price_drop);
            TextView specialSoltatorOffer = buyItemContainer.findViewById(R.id.special_soltator_offer);
            TextView lowInventoryCount = buyItemContainer.findViewById(R.id.low_inventory_count);
            lowInventoryCount.setVisibility(View.GONE);
            TextView timeUnitValue1 = buyItemContainer.findViewById(R.id.time_unit_value_1);
            TextView timeUnitValue2 = buyItemContainer.findViewById(R.id.time_unit_value_2);
            TextView timeUnitValue3 = buyItemContainer.findViewById(R.id.time_unit_value_3);
            TextView timeUnitName1 = buyItemContainer.findViewById(R.id.time_unit_name_1);
            TextView timeUnitName2 = buyItemContainer.findViewById(R.id.time_unit_name_2);
            TextView timeUnitName3 = buyItemContainer.findViewById(R.id.time_unit_name_3);
            FancyPriceView buyButton = buyItemContainer.findViewById(R.id.vc_buy_button);
            TextView vcAlternateVintage = buyItemContainer.findViewById(R.id.vc_alternate_vintage);
            TextView vcPriceMessage = buyItemContainer.findViewById(R.id.vc_price_message);
            View soldByContainer = buyItemContainer.findViewById(R.id.vc_sold_by_container);
            View winesFromMerchantExistInShoppingCartContainer = buyItemContainer
                    .findViewById(R.id.wines_from_merchant_exist_in_shopping_cart_container);
            View temperatureControlContainer = buyItemContainer
                    .findViewById(R.id.temperature_control_container);
            // Taps on the temperature row go to the dispatcher with code 24; the host decides
            // whether the row is visible at all.
            temperatureControlContainer.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 24));
            temperatureControlContainer
                    .setVisibility(host.isShowingTemperatureControl() ? View.VISIBLE : View.GONE);
            TextView vcSoldBy = buyItemContainer.findViewById(R.id.vc_sold_by);
            TextView cartWineCount = buyItemContainer.findViewById(R.id.cart_wine_count);
            View showAllTalleLiaContainer = buyItemContainer.findViewById(R.id.show_all_buying_options_container);
            TextView showAllTalleLiaExtraInfo = buyItemContainer
                    .findViewById(R.id.show_all_buying_options_extra_info);
            TextView vcShippingEstimate = buyItemContainer.findViewById(R.id.vc_shipping_estimate);
            View mixedCaseTextContainer = buyItemContainer.findViewById(R.id.mixed_case_type_2_and_3_container);
            FancyPriceView mixedCaseTextPrice = buyItemContainer.findViewById(R.id.mixed_case_type_2_and_3_text_view);
            View showAllTalleLiaTopDivider = buyItemContainer.findViewById(R.id.show_all_buying_options_top_divider);

            // Price-drop, special-offer and countdown blocks start hidden so a reused panel never
            // keeps a block from a previous price.
            priceAgentContainer.setVisibility(View.GONE);
            priceInfoContainer.setBackgroundResource(R.color.glass_light);
            specialOfferContainer.setVisibility(View.GONE);
            offerExpiryContainer.setVisibility(View.GONE);

            String shippingDetails = null;
            // The deal path replaces the price-drop banner with an offer line, and the deal's
            // shipping details later take precedence over the merchant estimate.
            if (selectedPrice != null && selectedPrice.deal != null) {
                Deal deal = selectedPrice.deal;
                shippingDetails = deal.shipping_details;
                specialOfferContainer.setVisibility(View.VISIBLE);
                String inventoryString = "";
                String discountString = "";
                // Inventory text choice: 1 bottle uses the singular string, 2 to 49 the plural,
                // and 0 falls into the plural string too; at 50 or more, or with no count, a sold
                // count above 200 shows instead, e.g. 60 left and 350 sold gives the sold text.
                if (selectedPrice.inventory_bottles_count != null
                        && selectedPrice.inventory_bottles_count < 50) {
                    if (selectedPrice.inventory_bottles_count == 1) {
                        inventoryString = host.getActivity().getString(
                                R.string.x_bottle_left, selectedPrice.inventory_bottles_count);
                    } else {
                        inventoryString = host.getActivity().getString(
                                R.string.x_bottles_left, selectedPrice.inventory_bottles_count);
                    }
                } else if (selectedPrice.bottles_sold_count != null
                        && selectedPrice.bottles_sold_count > 200) {
                    inventoryString = host.getActivity().getString(
                            R.string.x_bottles_sold, selectedPrice.bottles_sold_count);
                }
                // The old price is shown only when it is positive and above the current amount,
                // e.g. 30 against 25 shows 30 formatted in the price's currency.
                if (selectedPrice.discount_from_price != null
                        && selectedPrice.discount_from_price > 0
                        && selectedPrice.discount_from_price > selectedPrice.amount) {
                    discountString = android.support.v4.media.a_2.formatAveragePrice(
                            selectedPrice.discount_from_price, selectedPrice.currency);
                }
                String soltatorOffer = activity.getString(R.string.soltator_offer);
                // With both texts they are joined by " · "; with only the discount it stands
                // alone; with only inventory it is kept as is.
                if (!TextUtils.isEmpty(inventoryString) && !TextUtils.isEmpty(discountString)) {
                    inventoryString = android.support.v4.media.ViewHelper.concat(inventoryString, " · ", discountString);
                } else if (TextUtils.isEmpty(inventoryString) && !TextUtils.isEmpty(discountString)) {
                    inventoryString = discountString;
                }
                // Spans are placed by indexOf on this joined text: the offer label gets the medium
                // font, the rest the regular font, and the discount part a strikethrough.
                String joined = android.support.v4.media.ViewHelper.concat(soltatorOffer, " ", inventoryString);
                SpannableString spannable = new SpannableString(joined);
                // Each span is wrapped separately so a failed font load or an invalid range only
                // drops that one style while the text is still set.
                try {
                    Typeface regular = ResourcesCompat.getFont(activity, R.font.graphik_medium);
                    spannable.setSpan(new SpannableTextView.CustomTypefaceSpan(regular),
                            joined.indexOf(soltatorOffer), joined.indexOf(inventoryString),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
                try {
                    Typeface bold = ResourcesCompat.getFont(activity, R.font.graphik_regular);
                    spannable.setSpan(new SpannableTextView.CustomTypefaceSpan(bold),
                            joined.indexOf(inventoryString), joined.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
                try {
                    if (!TextUtils.isEmpty(discountString)) {
                        spannable.setSpan(new StrikethroughSpan(),
                                joined.indexOf(discountString),
                                joined.indexOf(discountString) + discountString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                }
                specialSoltatorOffer.setText(spannable);
                PromoPageInformation promoInfo = selectedPrice.deal.promo_page_information;
                // Epoch milliseconds do not depend on the calendar's zone, so the remaining time
                // is end minus now; an end one hour ahead gives 3,600,000 ms, while a past end
                // shows no countdown.
                if (promoInfo != null && promoInfo.offer_end_date != null) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    long currentTime = calendar.getTimeInMillis();
                    Date currentDate = new Date(currentTime);
                    long promoTimer = selectedPrice.deal.promo_page_information.offer_end_date.getTime()
                            - currentDate.getTime();
                    if (promoTimer > 0) {
                        host.showPromoTimer();
                        offerExpiryContainer.setVisibility(View.VISIBLE);
                        // The countdown listener gets the three value and three unit views plus
                        // the container, and is registered before the host's timer is started.
                        host.addCountdownListener(new OfferCountdownTimer(promoTimer, timeUnitValue1,
                                timeUnitValue2, timeUnitValue3, timeUnitName1, timeUnitName2,
                                timeUnitName3, offerExpiryContainer));
                        host.getPromoTimer().start();
                    }
                }
            } else {
                // Without a deal, the price with the largest discount percent is found; strict
                // greater-than keeps the first of equal percents, and prices without a positive
                // old price are skipped.
                CheckoutPriceBackend bestPriceDiscount = null;
                int biggestDiscount = 0;
                for (CheckoutPriceBackend price : prices) {
                    if (price.discount_from_price == null || price.discount_from_price <= 0.0f) {
                        continue;
                    }
                    int discountPercent = DiscountCalculator.discountPercent(price.discount_from_price, price.amount);
                    if (discountPercent > biggestDiscount) {
                        bestPriceDiscount = price;
                        biggestDiscount = discountPercent;
                    }
                }
                // The banner needs at least 10 percent: prices at 8 and 15 percent show the 15
                // percent one, while a best of 9 shows nothing. Reaching this check with 10 or
                // more means bestPriceDiscount was set.
                if (biggestDiscount >= 10) {
                    priceAgentContainer.setVisibility(View.VISIBLE);
                    String discountString = android.support.v4.media.a_2.formatAveragePrice(
                            bestPriceDiscount.discount_from_price, bestPriceDiscount.currency);
                    String priceDropString = activity.getString(
                            R.string.x_price_drop_y, biggestDiscount, discountString);
                    SpannableString spannable = new SpannableString(priceDropString);
                    try {
                        // The old price inside the banner text is located by indexOf and given
                        // both the regular font and a strikethrough.
                        int start = priceDropString.indexOf(discountString);
                        int end = priceDropString.indexOf(discountString) + discountString.length();
                        Typeface regular = ResourcesCompat.getFont(activity, R.font.graphik_regular);
                        spannable.setSpan(new SpannableTextView.CustomTypefaceSpan(regular),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new StrikethroughSpan(),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                    }
                    priceDrop.setText(spannable);
                }
            }

            // Divider rules: with the price-drop banner visible both stay hidden; without it, the
            // buy-button divider shows in either layout and the extra divider only in the compact
            // one.
            dividerPriceAgentBuyButton.setVisibility(View.GONE);
            if (!host.isCompactLayout() && priceAgentContainer.getVisibility() != View.VISIBLE) {
                dividerPriceAgentBuyButton.setVisibility(View.VISIBLE);
            }

            divider.setVisibility(View.GONE);
            if (host.isCompactLayout() && priceAgentContainer.getVisibility() != View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
                dividerPriceAgentBuyButton.setVisibility(View.VISIBLE);
            }

            // The branch guard ensures a non-empty list, so the loop always finds a lowest price;
            // equal amounts keep the first one.
            double lowPrice = Double.MAX_VALUE;
            CheckoutPriceBackend lowestPriceForVintage = null;
            for (CheckoutPriceBackend price : prices) {
                if (price.amount < lowPrice) {
                    lowPrice = price.amount;
                    lowestPriceForVintage = price;
                }
            }
            // A selected price wins over the cheapest even when its amount is higher, and the buy
            // button shows that price.
            bestPrice = selectedPrice != null ? selectedPrice : lowestPriceForVintage;
            buyButton.setPrice(bestPrice);
            String vintageName = vintage.getYear();
            // The low-inventory row never shows with a special offer; otherwise it needs 1 to 49
            // bottles, e.g. 3 gives the plural "only 3 bottles left at this price" string.
            if (specialOfferContainer.getVisibility() == View.VISIBLE) {
                dividerPriceAgentBuyButton.setVisibility(View.GONE);
            } else {
                if (bestPrice.inventory_bottles_count != null
                        && bestPrice.inventory_bottles_count > 0
                        && bestPrice.inventory_bottles_count < 50) {
                    lowInventoryCount.setVisibility(View.VISIBLE);
                    lowInventoryCount.setText(
                            host.getActivity().getResources().getQuantityString(
                                    R.plurals.only_x_bottles_left_at_this_price,
                                    bestPrice.inventory_bottles_count,
                                    bestPrice.inventory_bottles_count));
                    dividerPriceAgentBuyButton.setVisibility(View.VISIBLE);
                    // Whether the price-drop banner is visible is reported to analytics and
                    // decides the extra low-inventory divider.
                    boolean hasDiscount = priceAgentContainer.getVisibility() == View.VISIBLE;
                    if (!hasDiscount) {
                        dividerPriceAgentLowInventoryCount.setVisibility(View.VISIBLE);
                    }
                    int count = bestPrice.inventory_bottles_count;
                    if (!lowInventoryShown) {
                        lowInventoryShown = true;
                        AnalyticsTracker.getInstance().track(
                                AnalyticsEvent.WINE_LOW_INVENTORY_SHOW,
                                "Shown", Boolean.TRUE,
                                "Inventory_bottles_count", count,
                                "Discount_from_price", hasDiscount);
                    }
                }
            }

            // Year label rules: an explicitly selected price whose vintage year differs from the
            // page year and is not "0" shows that year; otherwise the availability vintage year
            // under the same rules. Page 2018 with a 2016 price shows the 2016 label.
            boolean isSelectedPrice = false;
            String priceVintageName = null;
            if (selectedPriceId != null && selectedPrice != null
                    && selectedPriceId.equals(selectedPrice.id)) {
                isSelectedPrice = true;
                Vintage selectedPriceVintage = DatabaseHelper.getVintageDao2().load(selectedPrice.vintage_id);
                if (selectedPriceVintage != null && !vintageName.equals(selectedPriceVintage.getYear())
                        && !"0".equals(selectedPriceVintage.getYear())) {
                    priceVintageName = selectedPriceVintage.getYear();
                }
            } else if (priceAvailability != null && priceAvailability.vintage != null
                    && priceAvailability.vintage.year != null && !vintageName.equals(priceAvailability.vintage.year)
                    && !"0".equals(priceAvailability.vintage.year)) {
                priceVintageName = priceAvailability.vintage.year;
            }
            if (!TextUtils.isEmpty(priceVintageName)) {
                priceForTheYear.setText(TalleLiaActivity.getVintageYearText(
                        activity.getResources(), priceVintageName, vintage.getLocal_wine()));
                priceForTheYear.setVisibility(View.VISIBLE);
                // The divider under the year label appears only when the best price carries no
                // message.
                boolean hasMessage = bestPrice != null && bestPrice.message != null && !TextUtils.isEmpty(bestPrice.message);
                if (!hasMessage) {
                    priceForTheYearDivider.setVisibility(View.VISIBLE);
                }
            } else {
                priceForTheYear.setVisibility(View.GONE);
                priceForTheYearDivider.setVisibility(View.GONE);
            }
            buyButton.setOnClickListener(new BuyClickListener(this, priceAvailability, vintage, userVintage, merchant));
            vcAlternateVintage.setVisibility(View.GONE);
            // The alternate-vintage line shows when the price is not an explicit selection and the
            // availability vintage id differs from the page vintage's id.
            if (!isSelectedPrice && priceAvailability != null && priceAvailability.vintage != null
                    && priceAvailability.vintage.id != vintage.getId()) {
                vcAlternateVintage.setText(
                        TalleLiaActivity.getVintageYearText(activity.getResources(),
                                priceAvailability.vintage.year, vintage.getLocal_wine()));
                vcAlternateVintage.setVisibility(View.VISIBLE);
            }

            vcPriceMessage.setVisibility(View.GONE);
            vcPriceMessage.setText("");
            if (!TextUtils.isEmpty(bestPrice.message)) {
                vcPriceMessage.setText(bestPrice.message);
                vcPriceMessage.setVisibility(View.VISIBLE);
            }

            // This wrapper is visible whenever either of its two lines is visible; it may be
            // adjusted again further down.
            vcAlternateVintagePriceMessageContainer.setVisibility(View.GONE);
            if (vcAlternateVintage.getVisibility() == View.VISIBLE || vcPriceMessage.getVisibility() == View.VISIBLE) {
                vcAlternateVintagePriceMessageContainer.setVisibility(View.VISIBLE);
            }

            // Location text: US merchants with a state get the expanded state name; others get the
            // country name in the app language, e.g. country "fr" with language "en" gives
            // "France".
            String merchantLocation = "";
            if (!TextUtils.isEmpty(merchant.getCountry())) {
                if ("us".equals(merchant.getCountry()) && !TextUtils.isEmpty(merchant.getState())) {
                    merchantLocation = StateNameResolver.expandStateName(
                            activity.getResources(), merchant.getState().toLowerCase());
                } else {
                    String language = LocaleProvider.getInstance().getLocale().getLanguage();
                    String country = merchant.getCountry();
                    merchantLocation = new Locale(language, country).getDisplayCountry(new Locale(language));
                    if (TextUtils.isEmpty(merchantLocation)) {
                        merchantLocation = "";
                    }
                }
            }
            // If a cart from this merchant holds at least one valid item, a cart row replaces the
            // sold-by row; the first such cart is the one opened on tap.
            if (!TextUtils.isEmpty(merchant.getName())) {
                long merchantId = merchant.getId();
                CartBackend cartBackendToShow = null;
                for (CartBackend cartBackend : CartManager.getCarts()) {
                    if (cartBackend.merchant_id == merchantId
                            && cartBackend.hasAtLeastOneValidItem()) {
                        cartBackendToShow = cartBackend;
                        break;
                    }
                }
                if (cartBackendToShow != null) {
                    soldByContainer.setVisibility(View.GONE);
                    winesFromMerchantExistInShoppingCartContainer.setVisibility(View.VISIBLE);
                    // The valid-item count drives both the plural form and its number, while the
                    // merchant name is wrapped in a colored font tag that Html.fromHtml renders.
                    cartWineCount.setText(
                            Html.fromHtml(host.getActivity().getResources().getQuantityString(
                                    R.plurals.wines_in_your_cart_from_merchant,
                                    countValidCartItems(merchant.getId()),
                                    countValidCartItems(merchant.getId()),
                                    SqlBuilder.start("<font color=")
                                            .append(TextUtilities.getHexString(
                                                    host.getActivity(),
                                                    R.color.ruby_bold))
                                            .append(">")
                                            .append(merchant.getName())
                                            .append("</font>").toString(),
                                    merchantLocation)));
                    winesFromMerchantExistInShoppingCartContainer
                            .setOnClickListener(new CartClickListener(this, cartBackendToShow));
                } else {
                    soldByContainer.setVisibility(View.VISIBLE);
                    winesFromMerchantExistInShoppingCartContainer.setVisibility(View.GONE);
                    vcSoldBy.setText(Html.fromHtml(
                            host.getActivity().getString(
                                    R.string.sold_by_merchant_location,
                                    SqlBuilder.start("<font color=")
                                            .append(TextUtilities.getHexString(
                                                    host.getActivity(),
                                                    R.color.ruby_bold_247))
                                            .append(">")
                                            .append(merchant.getName())
                                            .append("</font>").toString(),
                                    merchantLocation)));
                    // Tapping the sold-by row goes to the action listener with code 12 and the
                    // merchant.
                    soldByContainer.setOnClickListener(
                            new ActionClickListener(12, this, merchant));
                }
            } else {
                // Without a merchant name the sold-by row stays visible with empty text and a
                // different click handler.
                soldByContainer.setVisibility(View.VISIBLE);
                winesFromMerchantExistInShoppingCartContainer.setVisibility(View.GONE);
                vcSoldBy.setText("");
                soldByContainer.setOnClickListener(new ClickHandler2(13, this, merchant));
            }

            // Shipping text comes from the deal when present, else the merchant's estimate, else
            // the row stays hidden.
            vcShippingEstimate.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(shippingDetails)) {
                vcShippingEstimate.setText(shippingDetails);
                vcShippingEstimate.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(merchant.getShipping_estimate())) {
                vcShippingEstimate.setText(merchant.getShipping_estimate());
                vcShippingEstimate.setVisibility(View.VISIBLE);
            }

            showAllTalleLiaContainer.setVisibility(View.GONE);
            // The "show all" row is considered only without a wine id or in the user vintage view,
            // and needs more than one merchant to appear.
            if (wineId == null || host.isUserVintageView()) {
                if (totalMerchantCount > 1) {
                    showAllTalleLiaContainer.setVisibility(View.VISIBLE);
                    host.trackTalleLiaView();
                    showAllTalleLiaContainer.setOnClickListener(new TalleLiaClickListener(0, this, vintage, priceAvailability));
                }
                // Extra info example: 4 vintages and a seller count of 3 read "4 vintages · 2
                // other sellers"; with neither part the line is hidden.
                showAllTalleLiaExtraInfo.setText("");
                boolean hasVintage = false;
                if (host.getVintageCount() > 0) {
                    showAllTalleLiaExtraInfo.append(
                            host.getActivity().getResources().getQuantityString(
                                    R.plurals.x_vintage_plural,
                                    host.getVintageCount(),
                                    host.getVintageCount()));
                    hasVintage = true;
                }
                int sellerCount = host.getSellerCount() - 1;
                if (sellerCount > 0) {
                    if (hasVintage) {
                        showAllTalleLiaExtraInfo.append(" · ");
                    }
                    showAllTalleLiaExtraInfo.append(
                            host.getActivity().getResources().getQuantityString(
                                    R.plurals.x_other_seller_plural,
                                    sellerCount, sellerCount));
                }
                showAllTalleLiaExtraInfo.setVisibility(
                        showAllTalleLiaExtraInfo.getText().length() == 0 ? View.GONE : View.VISIBLE);
            }

            // The top divider copies the "show all" row's visibility when this layout has one.
            if (showAllTalleLiaTopDivider != null) {
                showAllTalleLiaTopDivider.setVisibility(showAllTalleLiaContainer.getVisibility());
            }

            // Avoids naming the other year twice: with the year label shown, an alternate-vintage
            // line alone hides the whole wrapper, while alongside a price message only the
            // alternate line is hidden.
            if (vcAlternateVintage.getVisibility() == View.VISIBLE
                    && View.GONE == vcPriceMessage.getVisibility()
                    && priceForTheYear.getVisibility() == View.VISIBLE) {
                vcAlternateVintagePriceMessageContainer.setVisibility(View.GONE);
            } else if (vcAlternateVintage.getVisibility() == View.VISIBLE
                    && vcPriceMessage.getVisibility() == View.VISIBLE
                    && priceForTheYear.getVisibility() == View.VISIBLE) {
                vcAlternateVintage.setVisibility(View.GONE);
            }

            // The mixed-case banner opens through the banner listener with code 1; its price uses
            // the case total and the first item's currency.
            mixedCaseTextContainer.setVisibility(mixedCase != null ? View.VISIBLE : View.GONE);
            if (mixedCase != null) {
                BannerClickListener bannerClickListener = new BannerClickListener(this, 1);
                mixedCaseTextContainer.setOnClickListener(bannerClickListener);
                mixedCaseTextPrice.setOnClickListener(bannerClickListener);

                mixedCaseTextPrice.setText(null);
                if (mixedCase.contents != null && !mixedCase.contents.isEmpty()) {
                    MixedCaseItem item = mixedCase.contents.get(0).item;
                    if (item != null && item.price != null) {
                        mixedCaseTextPrice.setPrice(mixedCase.totalPrice, item.price.currency);
                        mixedCaseTextPrice.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (webMerchantWithPrice != null && webMerchantWithPrice.first != null
                && webMerchantWithPrice.second != null) {

            int layoutResource = R.layout.buy_item_view_wine_page_web_container_redesign;

            View buyItemContainer = getOrInflateContainer(layoutResource, vh);

            View buttonShowAllMerchants = buyItemContainer.findViewById(R.id.show_all_buying_options);
            View showAllTalleLiaText = buyItemContainer.findViewById(R.id.show_all_buying_options_text);

            // The redirect-price hiding setting is read only when the market has checkout or
            // deals; a value of 1 hides the "show all" text.
            MarketSettings marketSettings = MarketSettingsLoader.loadMarketSettings();
            boolean availableBuyingAlternativesTweak = marketSettings.getHas_vc()
                    || marketSettings.getHas_deals();

            boolean hidePpcAlternative = false;
            if (availableBuyingAlternativesTweak) {
                hidePpcAlternative = shopAnalysis.getIntOr(0, "hide_redirect_ppc_prices") == 1;
            }
            boolean showTalleLia = false;
            if (!hidePpcAlternative) {
                // "Show all" needs no wine id and either a merchant or host permission, and only
                // that case is tracked; a shop country then turns it on without tracking.
                showTalleLia = wineId == null &&
                        (totalMerchantCount >= 1 || host.canShowAlternatives());
                if (showTalleLia) {
                    host.trackTalleLiaView();
                }
                if (CountryQueries.isShopCountry()) {
                    showTalleLia = true;
                }
            }

            if (showTalleLia) {
                showAllTalleLiaText.setVisibility(View.VISIBLE);
                buttonShowAllMerchants
                        .setOnClickListener(new ClickHandler(2, this, vintage, priceAvailability));
            } else {
                showAllTalleLiaText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(shopAnalysis.getString("buying_alternatives"))) {
                    buttonShowAllMerchants.setVisibility(View.GONE);
                } else {
                    buttonShowAllMerchants.setVisibility(View.VISIBLE);
                }
            }
        } else if (CompatUtils.isNetworkConnected() && !isLoadingDone && host.isLoadingPrices()) {
            View buyItemContainer = getOrInflateContainer(R.layout.buy_item_view_wine_page_loading_container, vh);
            View divider = buyItemContainer.findViewById(R.id.divider);
            divider.setVisibility(View.GONE);
            if (host.isCompactLayout()) {
                divider.setVisibility(View.VISIBLE);
            }
            View loadingPrice = buyItemContainer.findViewById(R.id.loading_price);
            // The loading price row shows only before any availability arrives and when the
            // vintage's market price type is in the helper's allowed types.
            if (priceAvailability == null
                    && vintage != null && vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMarketPrice() != null
                    && PriceAvailabilityHelper.allowedTypes.contains(
                            vintage.getPriceAvailability().getMarketPrice().getType())) {
                loadingPrice.setVisibility(View.VISIBLE);
            } else {
                loadingPrice.setVisibility(View.GONE);
            }
        } else {
            // With no merchant and no load in progress, the panel area is emptied.
            vh.buyItemContainer.removeAllViews();
        }
        // The "where did you get it" view is always hidden after bind, although createViewHolder
        // attaches a listener to it.
        vh.whereDidYouGetIt.setVisibility(View.GONE);
    }

    // Reuses the current child when it was inflated from the same layout, otherwise replaces it.
    public final View getOrInflateContainer(int layoutResource, TopDetailsViewHolder vh) {
        View buyItemContainer;
        // The layout id stored in the child's tag identifies which layout is currently inflated; a
        // different id triggers a full replacement.
        if (vh.buyItemContainer.getChildCount() > 0
                && (Integer) vh.buyItemContainer.getChildAt(0).getTag() == layoutResource) {
            buyItemContainer = vh.buyItemContainer.getChildAt(0);
        } else {
            vh.buyItemContainer.removeAllViews();
            // Inflating with a null parent means the layout's root parameters are not applied; the
            // LinearLayout supplies its own when the view is added.
            buyItemContainer = LayoutInflater.from(host.getActivity())
                    .inflate(layoutResource, null);
            buyItemContainer.setTag(layoutResource);
            vh.buyItemContainer.addView(buyItemContainer);
        }
        return buyItemContainer;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflate = android.support.v4.media.ViewHelper.inflate(parent, R.layout.vintage_details_top, parent, false);
        TopDetailsViewHolder vh = new TopDetailsViewHolder(inflate);

        WishlistToggleListener wishlistToggleListener = new WishlistToggleListener(this, vh);
        vh.wishButton.setOnClickListener(wishlistToggleListener);

        vh.actionsButton.setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 23));
        vh.shareButton.setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 23));
        vh.whereDidYouGetIt.setOnClickListener(new BannerClickListener(this, 0));

        ratingHelper = ButtonBarBinding.bindRating(vh.decimalRatingContainer);

        // The footer buttons are bound only when the setting still names one of the two footer
        // types and the constructor created the binder.
        if (Intrinsics.areEqual(
                BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER.getType(),
                shopAnalysis.getString("buying_alternatives"))
                || Intrinsics.areEqual(
                        BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER.getType(),
                        shopAnalysis.getString("buying_alternatives"))) {
            if (alternativeFooter != null) {
                alternativeFooter.bindButtons(ratingHelper, userVintage, vintage, listId, host);
            }
        }
        return vh;
    }

    // Counts the valid items of the first cart from this merchant that has an item list.
    public static int countValidCartItems(long merchantId) {
        int count = 0;
        for (CartBackend cartBackend : CartManager.getCarts()) {
            if (cartBackend.merchant_id == merchantId) {
                if (cartBackend.items != null) {
                    for (CartItemBackend item : cartBackend.items) {
                        if (item.valid) {
                            count++;
                        }
                    }
                    // Stops at the first cart from this merchant with an item list: a cart with
                    // null items is skipped, and a later cart with 3 valid of 4 items gives 3.
                    return count;
                }
            }
        }
        return count;
    }

    /**
     * Saves a copy of the merchant when it is not yet stored, so the explore screen opened with
     * "merchant_id" can load it by id.
     */
    public final void openMerchantPage(MerchantBackend merchant) {
        if (DatabaseHelper.getMerchantDao().load(merchant.getId()) == null) {
            MerchantUtils.saveMerchant(merchant.getCopy());
        }
        Intent intent = new Intent(host.getActivity(), ExploreResultsActivity.class);
        intent.putExtra("merchant_id", merchant.getId());
        host.getActivity().startActivity(intent);
    }

    /**
     * Stores the response and user-selected id first, even when the merchant list is empty.
     * Without a user vintage, it looks for the preferred id, or the fallback when preferred is
     * null, among merchants of status 3; a match is set and the method returns without notifying
     * the host. Otherwise the first price of the first merchant is chosen and reported. Example:
     * preferred null, fallback 42 found at a status-3 merchant selects price 42.
     */
    public final void selectDefaultPrice(
            MerchantCheckoutPricesAndAvailability response,
            Long preferredPriceId,
            Long fallbackPriceId,
            String userVintageId,
            Long userSelectedPriceId) {
        merchantPricesResponse = response;
        this.selectedPriceId = userSelectedPriceId;
        if (response.merchants_with_prices == null || response.merchants_with_prices.isEmpty()) {
            return;
        }
        if (userVintageId == null) {
            if (preferredPriceId == null) {
                preferredPriceId = fallbackPriceId;
            }
            if (preferredPriceId != null) {
                for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : response.merchants_with_prices) {
                    if (merchantWithCheckoutPrices.merchant != null
                            && merchantWithCheckoutPrices.merchant.getStatus() == 3
                            && merchantWithCheckoutPrices.prices != null) {
                        Iterator<CheckoutPriceBackend> it = merchantWithCheckoutPrices.prices.iterator();
                        while (it.hasNext()) {
                            CheckoutPriceBackend checkoutPriceBackend = it.next();
                            // Ids are compared as primitive longs, so matching is by value, not by
                            // object identity.
                            if (checkoutPriceBackend.id == preferredPriceId.longValue()) {
                                selectedPrice = checkoutPriceBackend;
                                return;
                            }
                        }
                    }
                }
            }
        }
        // With a user vintage id this path is always taken, ignoring any preferred or fallback id.
        selectedPrice = response.merchants_with_prices.get(0).prices.get(0);
        host.onPriceSelected(selectedPrice);
    }

    /**
     * "VINTAGE_ID" takes the availability vintage when present, otherwise the passed vintage,
     * while "requested_vintage_id" is always the passed vintage; the bottle image comes from the
     * host's vintage.
     */
    public final void openTalleLia(Vintage deviatedVintage, PriceAvailabilityBackend priceAvailability) {
        AnalyticsTracker.getInstance().track(AnalyticsEvent.WINE_BUTTON_ALL_MERCHANTS);
        Intent intent = new Intent(host.getActivity(), TalleLiaActivity.class);
        if (priceAvailability == null || priceAvailability.vintage == null) {
            intent.putExtra("VINTAGE_ID", deviatedVintage.getId());
        } else {
            intent.putExtra("VINTAGE_ID", priceAvailability.vintage.id);
        }
        intent.putExtra("wine_id", deviatedVintage.getWine_id());
        intent.putExtra("requested_vintage_id", deviatedVintage.getId());
        Uri bottleUri = VintageUtils.getBottleUri(host.getVintage());
        if (bottleUri != null) {
            intent.putExtra("bottle_shot_image", bottleUri.toString());
        }
        if (host.getFromScreen() != null) {
            intent.putExtra("FROM_SCREEN", host.getFromScreen());
        }
        host.getActivity().startActivity(intent);
    }

    /**
     * Caches the top block's views once per holder so bind can reuse them without repeated
     * lookups.
     */
    public static final class TopDetailsViewHolder extends RecyclerView.ViewHolder {
        public final HorizontalScrollView decimalRatingContainer;
        public final TextView typeRegionCountryView;
        public final View whereDidYouGetIt;
        public final View actionsButton;
        public final TextView shareButton;
        public final CheckedTextView wishButton;
        public final Button editButton;
        public final LinearLayout buyItemContainer;
        public final TextView wineNameView;
        public final TextView wineryNameView;
        public final View topDetails;

        /**
         * Every view is looked up once at construction; the two tool tip lookups keep no
         * reference.
         */
        public TopDetailsViewHolder(View itemView) {
            super(itemView);
            typeRegionCountryView = (TextView) itemView.findViewById(R.id.type_region_country);
            editButton = (Button) itemView.findViewById(R.id.edit);
            wineNameView = (TextView) itemView.findViewById(R.id.wine_name);
            wineryNameView = (TextView) itemView.findViewById(R.id.winery_name);
            itemView.findViewById(R.id.tool_tip);
            itemView.findViewById(R.id.tool_tip_divider);
            topDetails = itemView.findViewById(R.id.top_details);
            actionsButton = itemView.findViewById(R.id.actions_button);
            shareButton = (TextView) itemView.findViewById(R.id.share_button);
            wishButton = (CheckedTextView) itemView.findViewById(R.id.wish_button);
            buyItemContainer = (LinearLayout) itemView.findViewById(R.id.buy_item_container);
            whereDidYouGetIt = itemView.findViewById(R.id.where_did_you_get_it);
            decimalRatingContainer = (HorizontalScrollView) itemView.findViewById(R.id.decimal_rating_container);
        }
    }
}
