/*
 * Feeds a RecyclerView home feed built from typed sections. items holds one HomeCardType per row,
 * and the binder registered for each type keeps that type's row data in its own items list,
 * indexed by how many rows of the same type come earlier. The constructor registers the binders,
 * computes sectionOrder from stored band interactions or smart orders, and appends one LOADING
 * row. Merchandising campaigns are placed relative to the supercards, the shop title or the
 * loading row, and campaigns held in pendingCampaigns are appended once sectionOrder is empty. Row
 * and band lists are changed under the adapter's monitor.
 */
package app.adapters;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

import adapter.DataBinder;
import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import market.bands.BazookaBand;
import market.bands.BestSoltatorDealCard;
import market.bands.BestsellersBand;
import market.bands.CellarBand;
import bands.ComputationalTopListsBand;
import market.bands.EditorialBand;
import market.bands.ExploreBand;
import market.bands.ExploreSomethingNewBand;
import market.bands.FavoriteRegionalStyleBand;
import market.bands.FriendsFavoritesCard;
import market.bands.GrapeTastePreferenceBand;
import market.bands.HandpickedOffersCard;
import market.bands.LastCard;
import market.bands.LastRatedSimilarCard;
import market.bands.LoadingCard;
import market.bands.MerchandizingWineBand;
import market.bands.MerchantCartBand;
import market.bands.MixedCaseBand;
import market.bands.FeaturedMixedCaseBand;
import market.bands.MlRecommendationSupercard;
import market.bands.NumberOneWineSupercard;
import market.bands.OffersSubscribeBand;
import market.bands.PreferenceListBand;
import market.bands.PreferenceSuggestionsBand;
import market.bands.PriceAgentBand;
import market.bands.RecommendedForYouBand;
import market.bands.ReferralBannerBand;
import market.bands.RegionTastePreferenceBand;
import market.bands.ShopTitleBand;
import bands.SimilarScannedWinesBand;
import market.bands.StyleBand;
import market.bands.SuperCardAdapter;
import market.bands.TakeoverExploreCard;
import market.bands.TastePreferenceBand;
import market.bands.ThanksForFeedbackBand;
import market.bands.ToplistSupercard;
import market.bands.TopBandBinder;
import market.bands.WishlistWinesBand;
import market.bands.WineClubBannerBand;
import market.bands.WishListBestCard;
import bands.WorthTastingAgainBand;
import market.bands.WorthTastingAgainSupercard;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.callbacks2.SimpleCallback;
import app.cards.HomeCardType;
import codes.FieldTypeCodes;
import app.core.DatabaseHelper;
import net.ellazo.AppComponent;
import app.handler.ActionQueue;
import executors.BackgroundExecutor;
import di.ServiceLocator;
import app.dispatch2.TaskRunnable;
import ordering.ReviewComparator;
import app.util2.SettingsStore;
import app.util2.SmartOrderTracker;
import sorting.CardSortComparator;
import tasks.BandPositionTask;
import app.dispatch3.IndexedTask;

public final class ExploreAdapter extends EnumBinderAdapter implements SimpleCallback {

    /**
     * Lower bound for scheduleRefresh: only positions above this are refreshed, so the row at
     * position 0 never is.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Row types in display order, where RecyclerView position i is items[i]. A type may appear on
     * several rows, each with its own entry in that type's band data.
     */
    public final ArrayList<HomeCardType> items = new ArrayList<>(20);
    /**
     * Campaigns waiting to be appended; removeLastItem passes this list to insertPendingCampaigns,
     * which empties it.
     */
    public final ArrayList<MerchandizingCampaign> pendingCampaigns            = new ArrayList<>(10);

    /**
     * Binders kept as fields as well as registered; findPositionOfKey searches six of the
     * supercard ones by uuid.
     */
    public final TakeoverExploreCard         exploreHolder;
    public final WishListBestCard             wishListBestCard;
    public final FavoriteRegionalStyleBand          favoriteRegionalStyleBand;
    public final WorthTastingAgainSupercard           worthTastingAgainSupercard;
    public final WineClubBannerBand        wineClubBanner;
    public final ReferralBannerBand        referralBanner;
    public final NumberOneWineSupercard              numberOneWineSupercard;
    public final FeaturedMixedCaseBand mixedCases;
    public final MlRecommendationSupercard    mlRecommendationSupercard;
    public final BestSoltatorDealCard      bestSoltatorDealCard;
    public final ToplistSupercard         toplistSupercard;

    /**
     * Section types in the order computed by buildSectionOrder. removeLastItem only removes the
     * last row and releases pending campaigns once this list is empty.
     */
    public ArrayList<Enum>                   sectionOrder         = null;
    /**
     * Set by AddMoreListener after it inserts an add-more row; while true, the next add-more click
     * removes the earlier row before inserting again.
     */
    public boolean                             addMoreInserted;
    public HomeCardType                         mode;
    public SettingsStore                              settings;
    public BackgroundExecutor backgroundExecutor;
    /**
     * Null until onAttachedToRecyclerView runs; PostResultListener drops results while it is null.
     */
    public RecyclerView                              recyclerView;
    /**
     * Runs posted work on the main looper; SyncCallback posts both its result and its error tasks
     * here.
     */
    public final ActionQueue                     mainThreadExecutor = new ActionQueue(Looper.getMainLooper());

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        // Hands the follow-up work to backgroundExecutor instead of running it on the calling
        // thread.
        backgroundExecutor.execute(new QueueRunnable(this, 0));
    }


    /**
     * Creates the adapter.
     *
     * @param activity Current activity, handed on to binding objects so they can get their data.
     * @param appMode  The {@link HomeCardType} to show first, or null to keep the computed order.
     */
    public ExploreAdapter(FragmentActivity activity, final HomeCardType appMode) {

        // Row ids come from getItemId, which combines the view type with the row's per-type
        // position.
        setHasStableIds(true);
        // Reset state shared between the super card bands
        SuperCardAdapter.countryManager = null;
        // The review cache is cleared under its own lock, and the supercard cache without one.
        synchronized (SuperCardAdapter.reviewCache) {
            SuperCardAdapter.reviewCache.clear();
        }
        SuperCardAdapter.superCardCache.clear();

        // settings is needed by the editors_notes check and by buildSectionOrder below, so it is
        // fetched first.
        settings = ((AppComponent) ServiceLocator.getEntryPoint(CoreApplication.instance, AppComponent.class)).getSettingsStore();
        backgroundExecutor = new BackgroundExecutor(1);

        this.mode = appMode;
        registerBinder(HomeCardType.LOADING, new LoadingCard(this, this));
        this.wineClubBanner = new WineClubBannerBand(this, activity);
        registerBinder(HomeCardType.WINE_CLUB_BANNER, wineClubBanner);
        this.referralBanner = new ReferralBannerBand(this, activity);
        registerBinder(HomeCardType.REFERRAL_BANNER, referralBanner);
        registerBinder(HomeCardType.BAZOOKA, new BazookaBand(this, activity));
        registerBinder(HomeCardType.TOP_BAND, new TopBandBinder(this, activity));
        registerBinder(HomeCardType.MERCHANDIZING_MIXED_CASE, new MixedCaseBand(this, activity));
        registerBinder(HomeCardType.SHOP_TITLE, new ShopTitleBand(this));
        this.mixedCases = new FeaturedMixedCaseBand(this, activity);
        registerBinder(HomeCardType.MIXED_CASES, mixedCases);
        registerBinder(HomeCardType.EDITORIAL_ARTICLE, new EditorialBand(this, activity));

        // True only when the stored editors_notes value is exactly "off"; any other value,
        // including null, gives false. The flag is passed to each supercard binder.
        boolean readOnShopSetting = "off".equals(settings.getString("editors_notes"));

        wishListBestCard = new WishListBestCard(this, activity, readOnShopSetting);
        // Supercard binders register under the type returned by their own getBandCategory rather
        // than under a fixed constant.
        registerBinder(wishListBestCard.getBandCategory(), wishListBestCard);
        worthTastingAgainSupercard = new WorthTastingAgainSupercard(this, activity, readOnShopSetting);
        registerBinder(worthTastingAgainSupercard.getBandCategory(), worthTastingAgainSupercard);
        favoriteRegionalStyleBand = new FavoriteRegionalStyleBand(this, activity, readOnShopSetting);
        registerBinder(favoriteRegionalStyleBand.getBandCategory(), favoriteRegionalStyleBand);
        mlRecommendationSupercard = new MlRecommendationSupercard(this, activity, readOnShopSetting);
        registerBinder(mlRecommendationSupercard.getBandCategory(), mlRecommendationSupercard);
        bestSoltatorDealCard = new BestSoltatorDealCard(this, activity, readOnShopSetting);
        registerBinder(bestSoltatorDealCard.getBandCategory(), bestSoltatorDealCard);
        toplistSupercard = new ToplistSupercard(this, activity, readOnShopSetting);
        registerBinder(toplistSupercard.getBandCategory(), toplistSupercard);
        numberOneWineSupercard = new NumberOneWineSupercard(this, activity, readOnShopSetting);
        registerBinder(numberOneWineSupercard.getBandCategory(), numberOneWineSupercard);
        registerBinder(HomeCardType.CELLAR, new CellarBand(this, activity));

        registerBinder(HomeCardType.COMPUTATIONAL_TOP_LISTS, new ComputationalTopListsBand(this, activity));
        registerBinder(HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED, new SimilarScannedWinesBand(this, activity));
        registerBinder(HomeCardType.RECOMMENDED_FOR_YOU, new RecommendedForYouBand(this, activity));
        registerBinder(HomeCardType.HANDPICKED_SOLTATOR_OFFERS, new HandpickedOffersCard(this, activity));
        registerBinder(HomeCardType.WINES_FROM_YOUR_WISH_LIST, new WishlistWinesBand(this, activity));
        registerBinder(HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS, new LastRatedSimilarCard(this, activity));
        registerBinder(HomeCardType.WORTH_TASTING_AGAIN, new WorthTastingAgainBand(this, activity));
        registerBinder(HomeCardType.FRIENDS_FAVORITES, new FriendsFavoritesCard(this, activity));
        registerBinder(HomeCardType.BESTSELLERS, new BestsellersBand(this, activity));
        registerBinder(HomeCardType.OFFERS_SUBSCRIBE, new OffersSubscribeBand(this));
        TastePreferenceBand styleBand = new StyleBand(this, activity);
        registerBinder(styleBand.getBandCategory(), styleBand);
        TastePreferenceBand grapeBand = new GrapeTastePreferenceBand(this, activity);
        registerBinder(grapeBand.getBandCategory(), grapeBand);
        TastePreferenceBand regionBand = new RegionTastePreferenceBand(this, activity);
        registerBinder(regionBand.getBandCategory(), regionBand);
        registerBinder(HomeCardType.PREFERENCE_LIST, new PreferenceListBand(this, activity));
        registerBinder(HomeCardType.PREFERENCE_SUGGESTIONS, new PreferenceSuggestionsBand(this, activity));
        AnalyticsTracker.AnalyticsEvent launchTrigger = AnalyticsTracker.AnalyticsEvent.APP_LAUNCH;
        registerBinder(HomeCardType.EXPLORE_SOMETHING_NEW, new ExploreSomethingNewBand(this, activity));
        registerBinder(HomeCardType.PRICE_AGENT_TOP_LIST, new PriceAgentBand(this, activity));
        registerBinder(HomeCardType.LAST_CARD, new LastCard(this));
        this.exploreHolder = new TakeoverExploreCard(this, activity);
        registerBinder(HomeCardType.TAKE_OVER_EXPLORE, exploreHolder);
        registerBinder(HomeCardType.EXPLORE, new ExploreBand(this, activity));
        registerBinder(HomeCardType.VINTAGE_LIST, new MerchandizingWineBand(this, activity));
        registerBinder(HomeCardType.THANKS_FOR_YOUR_FEEDBACK, new ThanksForFeedbackBand(this));
        registerBinder(HomeCardType.ADD_MORE_FROM_MERCHANT, new MerchantCartBand(this, activity));
        // Computed after every binder is registered and settings is available; the order is stored
        // here, not turned into rows.
        sectionOrder = buildSectionOrder(appMode);
        synchronized (this) {
            // items is still empty, so the LOADING row lands at position 0 with null band data.
            addSection(getItemCount(), HomeCardType.LOADING, (Integer) null);
        }
    }

    /**
     * Returns a fresh mutable list on every call, so buildSectionOrder can remove from it and
     * shuffle it without affecting later calls.
     */
    public static ArrayList<HomeCardType> defaultTopListSections() {
        return new ArrayList<>(Arrays.asList(HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED, HomeCardType.COMPUTATIONAL_TOP_LISTS, HomeCardType.WINES_FROM_YOUR_WISH_LIST, HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS, HomeCardType.WORTH_TASTING_AGAIN, HomeCardType.FRIENDS_FAVORITES, HomeCardType.STYLE_TASTE_PREFERENCE, HomeCardType.GRAPE_TASTE_PREFERENCE, HomeCardType.REGION_TASTE_PREFERENCE, HomeCardType.EXPLORE_SOMETHING_NEW, HomeCardType.PRICE_AGENT_TOP_LIST, HomeCardType.BESTSELLERS, HomeCardType.EDITORIAL_TOP_LISTS, HomeCardType.HANDPICKED_SOLTATOR_OFFERS));
    }

    /**
     * Smallest row index of any supercard type, or -1 when none is present. indexOf finds the
     * first row of each type, so supercards at rows 3 and 1 give 1.
     */
    public static int minPosition(final ArrayList<?> items) {

        ArrayList<Integer> indexes = new ArrayList<>();

        for (HomeCardType option : (ArrayList<HomeCardType>) HomeCardType.getSuperCards()) {
            int index = items.indexOf(option);

            if (index != -1) {
                indexes.add(index);
            }
        }

        return indexes.isEmpty() ? -1 : Collections.min(indexes);
    }

    /**
     * Largest of the first-row indexes of the supercard types, or -1 when none is present. A later
     * repeat of a type is not counted: types first at rows 1 and 4, with a repeat at 6, give 4.
     */
    public static int maxPosition(final ArrayList<?> items) {

        ArrayList<Integer> indexes = new ArrayList<>();

        for (HomeCardType option : (ArrayList<HomeCardType>) HomeCardType.getSuperCards()) {
            int index = items.indexOf(option);

            if (index != -1) {
                indexes.add(index);
            }
        }

        return indexes.isEmpty() ? -1 : Collections.max(indexes);
    }

    /**
     * Chooses the order of section types in one of two ways, depending on the shop setting check.
     * The first way starts from every HomeCardType except the loading, campaign, banner and
     * add-more types, then moves the interaction-driven types to the end. The second lists
     * SHOP_TITLE followed by the smart-order types. Both move appMode to the front, place the
     * newsletter right after the handpicked offers, and end with LAST_CARD.
     */
    public ArrayList<Enum> buildSectionOrder(HomeCardType appMode) {

        ArrayList<Enum> sectionOrder = new ArrayList<>();
        HomeCardType lastCard = HomeCardType.LAST_CARD;
        HomeCardType offers = HomeCardType.HANDPICKED_SOLTATOR_OFFERS;
        HomeCardType newsletter = HomeCardType.OFFERS_SUBSCRIBE;

        if (FieldTypeCodes.matches(1, SmartOrderTracker.readOnShopSetting(settings))) {
            ArrayList<Enum> allSections = new ArrayList(Arrays.asList(HomeCardType.values()));
            allSections.remove(HomeCardType.LOADING);
            allSections.remove(HomeCardType.TOP_BAND);
            allSections.remove(HomeCardType.EXPLORE);
            allSections.remove(HomeCardType.BAZOOKA);
            allSections.remove(HomeCardType.VINTAGE_LIST);
            allSections.remove(HomeCardType.MERCHANDIZING_MIXED_CASE);
            allSections.remove(HomeCardType.WINE_CLUB_BANNER);
            allSections.remove(HomeCardType.REFERRAL_BANNER);
            allSections.remove(HomeCardType.TAKE_OVER_EXPLORE);
            allSections.remove(HomeCardType.ADD_MORE_FROM_MERCHANT);
            ArrayList<HomeCardType> newOrder = new ArrayList<>();

            // Picks the dig-deeper type: after sorting, the leading run of interactions that share
            // the first entry's weight is shuffled, and one is taken at random.
            List<WineBandInteraction> allWineBands = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();
            HomeCardType digDeeper = null;

            if (!allWineBands.isEmpty()) {
                Collections.sort(allWineBands, new CardSortComparator(6));
                List<WineBandInteraction> tempWineBands = new ArrayList<>();

                for (WineBandInteraction inter : allWineBands) {
                    // Example: weights 9, 9, 7 after sorting keep the first two entries and stop
                    // at 7.
                    if (tempWineBands.isEmpty() || tempWineBands.get(0).getWeight() == inter.getWeight()) {
                        tempWineBands.add(inter);
                    } else {
                        break;
                    }
                }

                Collections.shuffle(tempWineBands);
                digDeeper = tempWineBands.get(0).getViewType();
            }

            // A null view type on the chosen interaction leaves no dig-deeper entry.
            if (digDeeper != null) {
                newOrder.add(digDeeper);
            }

            // Try-this-out is a random default top-list type with no stored interaction at all; if
            // every such type has one, nothing is added.
            ArrayList<HomeCardType> chooseOnce = defaultTopListSections();

            List<WineBandInteraction> anyWineBand = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();

            if (!anyWineBand.isEmpty()) {
                for (WineBandInteraction inter : anyWineBand) {
                    chooseOnce.remove(inter.getViewType());
                }
            }

            HomeCardType tryThisOut = null;

            if (!chooseOnce.isEmpty()) {
                Collections.shuffle(chooseOnce);
                tryThisOut = chooseOnce.get(0);
            }

            if (tryThisOut != null) {
                newOrder.add(tryThisOut);
            }

            ArrayList<HomeCardType> explore = new ArrayList<>();

            List<WineBandInteraction> orderedWineBands = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();

            if (!orderedWineBands.isEmpty()) {
                // The remaining interaction types follow in ReviewComparator order, skipping null
                // types and the types already chosen.
                Collections.sort(orderedWineBands, new ReviewComparator(4));

                for (WineBandInteraction inter : orderedWineBands) {
                    if (inter.getViewType() != null && !newOrder.contains(inter.getViewType())) {
                        explore.add(inter.getViewType());
                    }
                }
            }

            newOrder.addAll(explore);

            // Default top-list types not yet placed go last, in their default order.
            ArrayList<HomeCardType> bands = defaultTopListSections();
            bands.removeAll(newOrder);
            newOrder.addAll(bands);

            // removeAll followed by addAll moves the chosen types to the end of allSections, after
            // the other types in enum order.
            allSections.removeAll(newOrder);
            allSections.addAll(newOrder);

            if (appMode != null) {
                allSections.remove(appMode);
                allSections.add(0, appMode);
            }
            // The newsletter goes right after the offers section. If offers is absent, indexOf
            // gives -1 and the newsletter lands at position 0.
            allSections.remove(newsletter);
            allSections.add(allSections.indexOf(offers) + 1, newsletter);
            // LAST_CARD is removed and re-added so that it is the final entry of this order.
            allSections.remove(lastCard);
            allSections.add(lastCard);

            return allSections;

        } else {
            sectionOrder.add(HomeCardType.SHOP_TITLE);

            // Smart orders arrive heaviest first; handleShopIntentionUpgrade may move the first
            // one to second place before their types are listed.
            List<SmartOrder> categoriesWeight = getSmartOrders();
            handleShopIntentionUpgrade(categoriesWeight);
            for (SmartOrder smartSmartOrder : categoriesWeight) {
                sectionOrder.add(smartSmartOrder.getType());
            }
            if (appMode != null) {
                sectionOrder.remove(appMode);
                sectionOrder.add(0, appMode);
            }
            // Same newsletter placement as in the first branch, after which LAST_CARD is appended.
            sectionOrder.remove(newsletter);
            sectionOrder.add(sectionOrder.indexOf(offers) + 1, newsletter);
            sectionOrder.add(lastCard);

            return sectionOrder;
        }
    }

    /**
     * Lowers the weight of the heaviest smart order and moves it to the second place when it was last
     * used before the current session and the session was launched at least 7 days ago.
     *
     * @param smartOrders the smart orders, heaviest first
     */
    private void handleShopIntentionUpgrade(List<SmartOrder> smartOrders) {
        if (smartOrders == null || smartOrders.isEmpty()) {
            return;
        }
        SmartOrder heaviest = smartOrders.get(0);
        // True only when the heaviest order has an interaction date strictly earlier than the
        // session launch time; a null date gives false.
        boolean lastCaseAfterLaunch = heaviest.getInteractionDate() != null && heaviest.getInteractionDate().getTime() < CoreApplication.appSessionLaunchTime;
        long differenceInMilis = (new Date().getTime()) - CoreApplication.appSessionLaunchTime;
        // Whole days since session launch, rounded down: 6 days and 23 hours gives 6, which does
        // not qualify.
        long numberOfDays = differenceInMilis / (24 * 60 * 60 * 1000);

        if (lastCaseAfterLaunch && (numberOfDays >= 7)) {
            // Example: weight 5 drops to 4 and the date is reset to now. For orders A, B, C with A
            // heaviest, the list becomes B, A, C, and a single-entry list gets its entry back in
            // place.
            heaviest.setWeight(heaviest.getWeight() - 1);
            heaviest.setInteractionDate(new Date());
            heaviest.update();
            smartOrders.remove(heaviest);
            if (smartOrders.isEmpty()) {
                smartOrders.add(heaviest);
            } else {
                smartOrders.add(1, heaviest);
            }
        }
    }

    /**
     * Loads every smart order, heaviest first. Equal weights put the later interaction date first,
     * and any remaining ties go by ascending id.
     */
    private List<SmartOrder> getSmartOrders() {
        QueryBuilder<SmartOrder> queryBuilder = DatabaseHelper.getDaoSession().getSmartOrderDao().queryBuilder();
        queryBuilder.orderDesc(SmartOrderDao.Properties.Weight, SmartOrderDao.Properties.InteractionDate);
        queryBuilder.orderAsc(SmartOrderDao.Properties.Id);
        return queryBuilder.list();
    }

    /**
     * Returns the LOADING row's position when it is the last row, and otherwise the item count,
     * the slot just past the end. With 5 rows and LOADING last this is 4. On an empty list the
     * lookup at -1 throws and 0 is returned.
     */
    public synchronized int findLoadingIndex() {
        try {
            return HomeCardType.LOADING.equals(getTypeForPosition(getItemCount() - 1)) ? getItemCount() - 1 : getItemCount();
        } catch (Exception e) {
        }

        return getItemCount();
    }


    // *********************************************
    // Sync EnumBinderAdapter methods
    // *********************************************


    @Override
    public Enum getTypeForPosition(final int position) {
        // Locks the adapter so the lookup does not interleave with row changes made in its other
        // synchronized methods.
        synchronized (this) {
            return items.get(position);
        }
    }


    /**
     * Combines view type and per-type position: view type 3 at local position 7 gives 307. Ids
     * stay distinct only while local positions stay below 100.
     */
    @Override
    public synchronized long getItemId(final int position) {
        return getItemViewType(position) * 100 + getLocalPosition(position);
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    /**
     * Appends each campaign at the current end, in list order, then empties the list, including
     * campaigns that insertCampaign ignored. An empty list changes nothing.
     */
    public synchronized void insertPendingCampaigns(List<MerchandizingCampaign> campaigns) {
        if (!campaigns.isEmpty()) {

            for (MerchandizingCampaign campaign : campaigns) {
                insertCampaign(getItemCount(), campaign);
            }
            campaigns.clear();
        }

    }

    /**
     * Insert a campaign in the recycler view
     */
    public void insertCampaign(int position, MerchandizingCampaign campaign) {
        // Campaigns without a type are ignored and no notification is sent. Other unmatched types
        // are ignored the same way.
        if (campaign.getType() == null) {
            return;
        }
        switch (campaign.getType()) {
            case CASE:
                addSection(position, HomeCardType.MERCHANDIZING_MIXED_CASE, campaign);
                break;
            case VINTAGES_LIST_BAND:
                addSection(position, HomeCardType.VINTAGE_LIST, campaign);
                break;
            case BAZOOKA:
                addSection(position, HomeCardType.BAZOOKA, campaign);
                break;
            case EXPLORE_BAND:
                addSection(position, HomeCardType.EXPLORE, campaign);
                break;
            case ARTICLE:
                addSection(position, HomeCardType.EDITORIAL_ARTICLE, campaign);
                break;
            default:
                return;
        }
        // Only the single inserted position is notified; addSection has already added the band
        // data.
        notifyItemInserted(position);
    }

    /**
     * Searches six supercard binders, in the order listed, for an item with the given uuid.
     * Returns the adapter position of the first match, or -1 if nothing matches.
     */
    public int findPositionOfKey(String superCardUuid) {
        synchronized (this) {
            ArrayList<SuperCardAdapter> superCardsAdapters = new ArrayList<>(6);
            superCardsAdapters.add(worthTastingAgainSupercard);
            superCardsAdapters.add(favoriteRegionalStyleBand);
            superCardsAdapters.add(mlRecommendationSupercard);
            superCardsAdapters.add(bestSoltatorDealCard);
            superCardsAdapters.add(toplistSupercard);
            superCardsAdapters.add(numberOneWineSupercard);

            for (SuperCardAdapter superCardAdapter : superCardsAdapters) {

                int superCardPosition = -1;

                if (superCardAdapter != null) {

                    ArrayList<?> models;
                    synchronized (superCardAdapter) {
                        models = superCardAdapter.items;
                    }

                    for (int localPosition = 0; localPosition < models.size(); localPosition++) {
                        if (((SuperCardAdapter.SuperCardItem) models.get(localPosition)).uuid.equals(superCardUuid)) {
                            superCardPosition = getAdapterPosition(superCardAdapter, localPosition);
                            break;

                        }
                    }
                }

                if (superCardPosition != -1) {

                    return superCardPosition;
                }

            }

            return -1;
        }

    }

    /**
     * Treats the view type as an index into HomeCardType.values(); a value outside that range
     * throws.
     */
    @Override
    public Enum getTypeForViewType(int position) {
        return HomeCardType.values()[position];
    }

    /**
     * Keeps band data aligned with rows by putting the data into the band list at the count of
     * same-type rows before position. Example: for items A, B, A, a new A at 3 puts its data at
     * band index 2. position must be between 0 and the item count, and no notification is sent
     * here.
     */
    public synchronized <T> void addSection(int position, HomeCardType key, T data) {
        int localPosition = Collections.frequency(items.subList(0, position), key);
        items.add(position, key);
        BandAdapter band = (BandAdapter) getBinderForType(key);
        synchronized (band) {
            band.items.add(localPosition, data);
        }
    }

    /**
     * Empties the rows and every registered band's data without notifying the RecyclerView.
     */
    public synchronized void clearSections() {
        items.clear();

        for (DataBinder binder : (Collection<DataBinder>) binders.values()) {
            BandAdapter band = (BandAdapter) binder;
            synchronized (band) {
                band.items.clear();
            }
        }
    }

    /**
     * Queues a BandPositionTask only for a non-top-list supercard whose position is above 0 and at
     * or before the loading index; other calls do nothing.
     */
    public synchronized void scheduleRefresh(boolean superCardIsTopList, BandAdapter mSuperCardAdapter, int mSuperCardPosition) {
        if (!superCardIsTopList && mSuperCardPosition > ZERO_INDEX && mSuperCardPosition <= findLoadingIndex()) {
            backgroundExecutor.execute(new BandPositionTask(mSuperCardPosition, 2, this, mSuperCardAdapter));
        }
    }

    /**
     * Inserts each campaign whose location can be resolved and removes it from the list; skipped
     * campaigns stay in the list for the caller. When the shop setting check does not match, every
     * campaign is treated as TOP.
     */
    public synchronized void placeCampaigns(ArrayList<MerchandizingCampaign> campaigns) {
        Iterator<MerchandizingCampaign> iterator = campaigns.iterator();
        while (iterator.hasNext()) {
            MerchandizingCampaign campaign = iterator.next();
            MerchandizingConfig.Section section;
            if (FieldTypeCodes.matches(1, SmartOrderTracker.readOnShopSetting(settings))) {
                if (campaign.config.location != null) {
                    section = campaign.config.location.getSection();
                } else {
                    continue;
                }
            } else {
                section = MerchandizingConfig.Section.TOP;
            }
            // A campaign without a location is skipped in either case.
            if (campaign.config.location == null || section == null) {
                continue;
            }

            switch (section) {
                case TOP:
                    // Example: with LOADING at row 4, index 3 inserts before it, and index 5 is
                    // skipped.
                    if (campaign.config.location.index <= findLoadingIndex()) {
                        insertCampaign(campaign.config.location.index, campaign);
                    } else {
                        continue;
                    }
                    break;

                case BELOW_SUPERCARDS:
                    int maxPositionSuperCards = maxPosition(items);
                    if (maxPositionSuperCards != -1) {
                        // Example: a last supercard at row 5 and index 0 give row 6; a position
                        // beyond the item count is skipped.
                        int positionToPlace = maxPositionSuperCards + campaign.config.location.index + 1;
                        if (positionToPlace <= getItemCount()) {
                            insertCampaign(positionToPlace, campaign);
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    break;

                case IN_SUPERCARDS:
                    int minPositionSuperCards = minPosition(items);
                    if (minPositionSuperCards != -1) {
                        // Offset from the first supercard, capped just past the last one: with min
                        // 2, max 4 and index 5 this gives min(7, 5) = 5.
                        int positionToPlace = Math.min(minPositionSuperCards + campaign.config.location.index, maxPosition(items) + 1);
                        insertCampaign(positionToPlace, campaign);
                    } else {
                        continue;
                    }
                    break;
                case ABOVE_SUPERCARDS:
                    int firstSuperCardPosition = items.indexOf(HomeCardType.SHOP_TITLE);
                    if (firstSuperCardPosition == -1) {
                        continue;
                    }
                    // For any index this resolves to the SHOP_TITLE row, so the campaign goes
                    // directly before the shop title.
                    int position = Math.max(firstSuperCardPosition, Math.min(firstSuperCardPosition, campaign.config.location.index));
                    insertCampaign(position, campaign);
                    break;
                default:
                    continue;
            }

            // Reached only after an insert attempt. insertCampaign may still ignore a campaign of
            // unknown type, and that campaign is removed from the list as well.
            iterator.remove();
        }
    }

    public void removeLastItem() {
        // While sections remain, the last row is only rebound. Once sectionOrder is empty, the
        // last row is removed and pending campaigns are appended at the end.
        if (!sectionOrder.isEmpty()) {
            try {
                notifyItemChanged(getItemCount() - 1);
            } catch (Exception e) {
            }
        } else {
            int lastPosition = getItemCount() - 1;
            synchronized (this) {
                try {
                    // Removal failures, such as on an empty list, are swallowed.
                    items.remove(lastPosition);
                } catch (Exception e) {
                    //eat it
                }
            }

            notifyItemRemoved(lastPosition);
            insertPendingCampaigns(pendingCampaigns);
        }
    }

    public static final class PostResultListener implements ResultListener {

        public final int position;
        public final ExploreAdapter adapter;
        public final BandAdapter band;

        public PostResultListener(int position, ExploreAdapter adapter, BandAdapter sender) {
            this.adapter = adapter;
            this.position = position;
            this.band = sender;
        }

        @Override
        public void onResult(Object... objects) {
            // View.post runs the result handling on the UI thread; results that arrive before the
            // adapter is attached are dropped.
            View parent = adapter.recyclerView;
            if (parent != null) {
                parent.post(new ViewModelRunnable(this,position,band,objects));

            }
        }


        @Override
        public void onError() {
            // Errors are ignored.
            int ignored = ZERO_INDEX;
        }
    }

    public static final class SyncCallback implements ResultListener {

        public final ExploreAdapter adapter;
        public final HomeCardType type;

        public SyncCallback(ExploreAdapter adapter, HomeCardType type) {
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        public void onResult(Object... objects) {
            int ignored = ZERO_INDEX;
            Objects.toString(type);
            // Results and errors are both posted to the main looper instead of being handled on
            // the calling thread.
            adapter.mainThreadExecutor.post(new TaskRunnable(6,this,type,objects));
        }


        @Override
        public void onError() {
            int ignored = ZERO_INDEX;
            Objects.toString(type);
            adapter.mainThreadExecutor.post(new IndexedTask(20,this,type));
        }
    }

}
