/*
 * Fills the dependency fields of the app's activities from providers held by an AppComponent, with
 * one method per activity type, and creates the builders that fragments and view models use
 * further down. Each method that takes an activity first assigns the same five common fields and
 * then any fields particular to that screen, calling get() on a provider for every single
 * assignment. The component holds no state of its own beyond the two parent components it was
 * built with. Both parents are passed on unchanged to FragmentBuilderImpl and
 * ViewModelFactoryImpl, so the fragment and view model graphs read the same providers as the
 * activities do.
 */
package com.soltator;

import com.soltator.activities.AverageRatingActivity;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.EngagementBaseActivity;
import com.soltator.activities.LikesActivity;
import com.soltator.activities.MagicLinkActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.NotificationsActivity;
import com.soltator.activities.OverrideTweaksActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.activities.SelectShippingDestinationActivity;
import com.soltator.activities.SiSuActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.checkout.ShippingOptionsActivity;
import com.soltator.checkout.VCLinkActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;
import com.soltator.marketsection.activities.RegionBrowserActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ActivityComponentImpl extends AppComponentBase {

    /**
     * Final self-reference, always equal to this, kept as a field so fragmentComponentBuilder can
     * hand this component to FragmentBuilderImpl as the activity parent.
     */
    public final ActivityComponentImpl activityComponentImpl = this;
    /**
     * Source of every provider read in this class; it is supplied by the caller and forwarded
     * as-is to the fragment and view model builders created here.
     */
    public final AppComponent appComponent;
    /**
     * Activity-retained parent; no provider is read from it here, it is only forwarded to
     * FragmentBuilderImpl and ViewModelFactoryImpl.
     */
    public final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Stores both parents without null checks; a null appComponent shows up later as a
     * NullPointerException on the first provider read in an inject method, not at construction.
     */
    public ActivityComponentImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.appComponent = appComponent;
        this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Sets the five common fields, then repository from repositoryProvider and magicLinkAnalysis
     * from analysisProvider, the same provider as analysis; the two reads are separate get()
     * calls, so whether analysis and magicLinkAnalysis end up as one object depends on that
     * provider.
     */
    @Override
    public final void injectMagicLink(MagicLinkActivity magicLinkActivity) {
        // The common assignments always run in this order in every activity method below:
        // sharedPreferences, jobManager, cartActions, tracker, analysis.
        magicLinkActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        magicLinkActivity.jobManager = this.appComponent.jobManagerProvider.get();
        magicLinkActivity.cartActions = this.appComponent.cartActionsProvider.get();
        magicLinkActivity.tracker = this.appComponent.trackerProvider.get();
        magicLinkActivity.analysis = this.appComponent.analysisProvider.get();
        magicLinkActivity.repository = this.appComponent.repositoryProvider.get();
        magicLinkActivity.magicLinkAnalysis = this.appComponent.analysisProvider.get();
    }

    /**
     * Common fields plus repository, the plain six-field pattern that is also used for order
     * summary, scanning, delivery address, VC link, fetch vintage info, base fragment activity,
     * vintage details, shipping options, settings, engagement, wine club, shipping destination and
     * compare wines screens.
     */
    @Override
    public final void inject(PreferenceProfileDetailBaseActivity preferenceProfileDetailBaseActivity) {
        preferenceProfileDetailBaseActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        preferenceProfileDetailBaseActivity.jobManager = this.appComponent.jobManagerProvider.get();
        preferenceProfileDetailBaseActivity.cartActions = this.appComponent.cartActionsProvider.get();
        preferenceProfileDetailBaseActivity.tracker = this.appComponent.trackerProvider.get();
        preferenceProfileDetailBaseActivity.analysis = this.appComponent.analysisProvider.get();
        preferenceProfileDetailBaseActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Injects OrderSummaryActivity with the six-field pattern; nothing is displayed here, and the
     * method name is dictated by the overridden declaration.
     */
    @Override
    public final void showSummary(OrderSummaryActivity orderSummaryActivity) {
        orderSummaryActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        orderSummaryActivity.jobManager = this.appComponent.jobManagerProvider.get();
        orderSummaryActivity.cartActions = this.appComponent.cartActionsProvider.get();
        orderSummaryActivity.tracker = this.appComponent.trackerProvider.get();
        orderSummaryActivity.analysis = this.appComponent.analysisProvider.get();
        orderSummaryActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for the wine list scanning screen; ScanningFragment gets its own
     * jobManager separately through FragmentComponentImpl.onScanningReady.
     */
    @Override
    public final void inject(ScanningWineListImageActivity scanningWineListImageActivity) {
        scanningWineListImageActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        scanningWineListImageActivity.jobManager = this.appComponent.jobManagerProvider.get();
        scanningWineListImageActivity.cartActions = this.appComponent.cartActionsProvider.get();
        scanningWineListImageActivity.tracker = this.appComponent.trackerProvider.get();
        scanningWineListImageActivity.analysis = this.appComponent.analysisProvider.get();
        scanningWineListImageActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Returns a new builder on every call, with this component as the activity parent; the caller
     * must call fragment() with a non-null fragment before build(), or build() throws
     * IllegalStateException.
     */
    @Override
    public final FragmentBuilderImpl fragmentComponentBuilder() {
        return new FragmentBuilderImpl(this.appComponent, this.applicationComponentImpl, this.activityComponentImpl);
    }

    /**
     * Six-field pattern for the delivery address screen, with repository read from
     * repositoryProvider like the other checkout screens.
     */
    @Override
    public final void inject(DeliveryAddressActivity deliveryAddressActivity) {
        deliveryAddressActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        deliveryAddressActivity.jobManager = this.appComponent.jobManagerProvider.get();
        deliveryAddressActivity.cartActions = this.appComponent.cartActionsProvider.get();
        deliveryAddressActivity.tracker = this.appComponent.trackerProvider.get();
        deliveryAddressActivity.analysis = this.appComponent.analysisProvider.get();
        deliveryAddressActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Builds a fresh key set and a fresh ViewModelFactoryImpl on every call and wraps them in
     * Hilt's InternalFactoryFactory; FragmentComponentImpl delegates its own
     * getHiltInternalFactoryFactory here, so fragments and activities see the same set of view
     * model names.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // View model class names, joined after the first six into one key set.
        String[] remainingKeys = {"com.soltator.viewModels.EditorNoteViewModel", "com.soltator.viewModels.EditorialArticleViewModel",
                "com.soltator.checkout.viewmodels.LocationPickerViewModel", "com.soltator.viewModels.MainViewModel",
                "com.soltator.viewModels.NotificationsViewModel", "com.soltator.checkout.viewmodels.OrderSummaryViewModel",
                "com.soltator.viewmodels.PostUserStoryViewModel", "com.soltator.viewModels.ProfileViewModel",
                "com.soltator.viewModels.QuantityPickerViewModel", "com.soltator.viewModels.RankViewModel",
                "com.soltator.viewModels.ReviewViewModel", "com.soltator.viewmodels.SelectCountryViewModel",
                "com.soltator.viewModels.SettingsViewModel", "com.soltator.viewModels.SiSuViewModel",
                "com.soltator.viewModels.SplashViewModel", "com.soltator.viewModels.StoriesViewModel",
                "com.soltator.viewModels.TopListDetailsViewModel", "com.soltator.viewModels.VintageDetailsViewModel",
                "com.soltator.viewModels.WineryDetailsViewModel"};
        // Sized as 6 fixed entries plus 19 copied names, 25 in total; the size, the six indexes
        // and the copy length have to change together, because copying more names than there are
        // slots throws IndexOutOfBoundsException and any slot left null makes ImmutableSet.copyOf
        // throw NullPointerException.
        Object[] keys = new Object[25];
        keys[0] = "com.soltator.viewModels.AboutViewModel";
        keys[1] = "com.soltator.checkout.viewmodels.BillingAddressViewModel";
        keys[2] = "com.soltator.viewmodels.CapturePostPhotoViewModel";
        keys[3] = "com.soltator.viewmodels.CropPhotoViewModel";
        keys[4] = "com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel";
        keys[5] = "com.soltator.garvodex.viewmodels.DiscoverSectionViewModel";
        // Copies remainingKeys[0..18] into keys[6..24]; if the source array held fewer than 19
        // entries this call would throw IndexOutOfBoundsException.
        System.arraycopy(remainingKeys, 0, keys, 6, 19);
        // copyOf silently drops repeated names, so a duplicate class name would leave the set with
        // fewer than 25 entries instead of causing a failure.
        ImmutableSet keySet = ImmutableSet.copyOf(keys);
        // Builder handed to Hilt for creating view model components; its build() requires a
        // SavedStateHandle to have been set first.
        ViewModelFactoryImpl viewModelFactory = new ViewModelFactoryImpl(this.appComponent, this.applicationComponentImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelFactory);
    }

    /**
     * Common fields plus repository and likesRepository, both read from repositoryProvider through
     * separate get() calls.
     */
    @Override
    public final void accept(LikesActivity likesActivity) {
        likesActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        likesActivity.jobManager = this.appComponent.jobManagerProvider.get();
        likesActivity.cartActions = this.appComponent.cartActionsProvider.get();
        likesActivity.tracker = this.appComponent.trackerProvider.get();
        likesActivity.analysis = this.appComponent.analysisProvider.get();
        likesActivity.repository = this.appComponent.repositoryProvider.get();
        likesActivity.likesRepository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Common fields plus repository and restService; restService is read from repositoryProvider,
     * the same provider as repository.
     */
    @Override
    public final void injectShoppingCartActivity(ShoppingCartActivity shoppingCartActivity) {
        shoppingCartActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        shoppingCartActivity.jobManager = this.appComponent.jobManagerProvider.get();
        shoppingCartActivity.cartActions = this.appComponent.cartActionsProvider.get();
        shoppingCartActivity.tracker = this.appComponent.trackerProvider.get();
        shoppingCartActivity.analysis = this.appComponent.analysisProvider.get();
        shoppingCartActivity.repository = this.appComponent.repositoryProvider.get();
        shoppingCartActivity.restService = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for VCLinkActivity, with repository taken from repositoryProvider.
     */
    @Override
    public final void inject(VCLinkActivity vcLinkActivity) {
        vcLinkActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        vcLinkActivity.jobManager = this.appComponent.jobManagerProvider.get();
        vcLinkActivity.cartActions = this.appComponent.cartActionsProvider.get();
        vcLinkActivity.tracker = this.appComponent.trackerProvider.get();
        vcLinkActivity.analysis = this.appComponent.analysisProvider.get();
        vcLinkActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Sets only the five common fields from the shared set; translateRestInterface and
     * translateTokenRestInterface come from two different providers, translatorProvider and
     * translationRepositoryProvider.
     */
    @Override
    public final void inject(TranslationActivity translationActivity) {
        translationActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        translationActivity.jobManager = this.appComponent.jobManagerProvider.get();
        translationActivity.cartActions = this.appComponent.cartActionsProvider.get();
        translationActivity.tracker = this.appComponent.trackerProvider.get();
        translationActivity.analysis = this.appComponent.analysisProvider.get();
        // Translation uses the translation service's interfaces in place of repository.
        translationActivity.translateRestInterface = this.appComponent.translatorProvider.get();
        translationActivity.translateTokenRestInterface = this.appComponent.translationRepositoryProvider.get();
    }

    /**
     * Common fields plus repository and soltatorGoRestInterface, both read from repositoryProvider
     * through separate get() calls.
     */
    @Override
    public final void inject(TasteProfileQuestionnaireActivity tasteProfileQuestionnaireActivity) {
        tasteProfileQuestionnaireActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        tasteProfileQuestionnaireActivity.jobManager = this.appComponent.jobManagerProvider.get();
        tasteProfileQuestionnaireActivity.cartActions = this.appComponent.cartActionsProvider.get();
        tasteProfileQuestionnaireActivity.tracker = this.appComponent.trackerProvider.get();
        tasteProfileQuestionnaireActivity.analysis = this.appComponent.analysisProvider.get();
        tasteProfileQuestionnaireActivity.repository = this.appComponent.repositoryProvider.get();
        tasteProfileQuestionnaireActivity.soltatorGoRestInterface = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for the vintage info fetching screen.
     */
    @Override
    public final void injectFetchVintageInfoActivity(FetchVintageInfoActivity fetchVintageInfoActivity) {
        fetchVintageInfoActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        fetchVintageInfoActivity.jobManager = this.appComponent.jobManagerProvider.get();
        fetchVintageInfoActivity.cartActions = this.appComponent.cartActionsProvider.get();
        fetchVintageInfoActivity.tracker = this.appComponent.trackerProvider.get();
        fetchVintageInfoActivity.analysis = this.appComponent.analysisProvider.get();
        fetchVintageInfoActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Eight fields, the most of any method here: repository and mainRepository both come from
     * repositoryProvider, while homeRepository comes from its own homeRepositoryProvider.
     */
    @Override
    public final void inject(MainActivity mainActivity) {
        mainActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        mainActivity.jobManager = this.appComponent.jobManagerProvider.get();
        mainActivity.cartActions = this.appComponent.cartActionsProvider.get();
        mainActivity.tracker = this.appComponent.trackerProvider.get();
        mainActivity.analysis = this.appComponent.analysisProvider.get();
        mainActivity.repository = this.appComponent.repositoryProvider.get();
        mainActivity.mainRepository = this.appComponent.repositoryProvider.get();
        mainActivity.homeRepository = this.appComponent.homeRepositoryProvider.get();
    }

    /**
     * Six-field pattern for BaseFragmentActivity, with repository taken from repositoryProvider.
     */
    @Override
    public final void inject(BaseFragmentActivity baseFragmentActivity) {
        baseFragmentActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        baseFragmentActivity.jobManager = this.appComponent.jobManagerProvider.get();
        baseFragmentActivity.cartActions = this.appComponent.cartActionsProvider.get();
        baseFragmentActivity.tracker = this.appComponent.trackerProvider.get();
        baseFragmentActivity.analysis = this.appComponent.analysisProvider.get();
        baseFragmentActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Leaves repository unset and instead fills regionRepository from regionRepositoryProvider and
     * daoSession from databaseHelperProvider.
     */
    @Override
    public final void injectRegionBrowserActivity(RegionBrowserActivity regionBrowserActivity) {
        regionBrowserActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        regionBrowserActivity.jobManager = this.appComponent.jobManagerProvider.get();
        regionBrowserActivity.cartActions = this.appComponent.cartActionsProvider.get();
        regionBrowserActivity.tracker = this.appComponent.trackerProvider.get();
        regionBrowserActivity.analysis = this.appComponent.analysisProvider.get();
        regionBrowserActivity.regionRepository = this.appComponent.regionRepositoryProvider.get();
        regionBrowserActivity.daoSession = this.appComponent.databaseHelperProvider.get();
    }

    /**
     * Injects VintageDetailsActivity with the six-field pattern; the name bindDetails comes from
     * the overridden declaration, not from any binding work.
     */
    @Override
    public final void bindDetails(VintageDetailsActivity vintageDetailsActivity) {
        vintageDetailsActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        vintageDetailsActivity.jobManager = this.appComponent.jobManagerProvider.get();
        vintageDetailsActivity.cartActions = this.appComponent.cartActionsProvider.get();
        vintageDetailsActivity.tracker = this.appComponent.trackerProvider.get();
        vintageDetailsActivity.analysis = this.appComponent.analysisProvider.get();
        vintageDetailsActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Common fields plus repository and goRestInterface, both read from repositoryProvider.
     */
    @Override
    public final void inject(WineAdventureCompareActivity wineAdventureCompareActivity) {
        wineAdventureCompareActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        wineAdventureCompareActivity.jobManager = this.appComponent.jobManagerProvider.get();
        wineAdventureCompareActivity.cartActions = this.appComponent.cartActionsProvider.get();
        wineAdventureCompareActivity.tracker = this.appComponent.trackerProvider.get();
        wineAdventureCompareActivity.analysis = this.appComponent.analysisProvider.get();
        wineAdventureCompareActivity.repository = this.appComponent.repositoryProvider.get();
        wineAdventureCompareActivity.goRestInterface = this.appComponent.repositoryProvider.get();
    }

    /**
     * Only the five common fields, with no repository; the decimal review screen's fragment gets
     * its repository through FragmentComponentImpl.visit(DecimalReviewFragment).
     */
    @Override
    public final void injectDecimalReview(DecimalReviewActivity decimalReviewActivity) {
        decimalReviewActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        decimalReviewActivity.jobManager = this.appComponent.jobManagerProvider.get();
        decimalReviewActivity.cartActions = this.appComponent.cartActionsProvider.get();
        decimalReviewActivity.tracker = this.appComponent.trackerProvider.get();
        decimalReviewActivity.analysis = this.appComponent.analysisProvider.get();
    }

    /**
     * Common fields plus tweaksUseCase, read from overrideStoreProvider; no repository is set.
     */
    @Override
    public final void apply(OverrideTweaksActivity overrideTweaksActivity) {
        overrideTweaksActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        overrideTweaksActivity.jobManager = this.appComponent.jobManagerProvider.get();
        overrideTweaksActivity.cartActions = this.appComponent.cartActionsProvider.get();
        overrideTweaksActivity.tracker = this.appComponent.trackerProvider.get();
        overrideTweaksActivity.analysis = this.appComponent.analysisProvider.get();
        overrideTweaksActivity.tweaksUseCase = this.appComponent.overrideStoreProvider.get();
    }

    /**
     * Six-field pattern for the shipping options screen.
     */
    @Override
    public final void inject(ShippingOptionsActivity shippingOptionsActivity) {
        shippingOptionsActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        shippingOptionsActivity.jobManager = this.appComponent.jobManagerProvider.get();
        shippingOptionsActivity.cartActions = this.appComponent.cartActionsProvider.get();
        shippingOptionsActivity.tracker = this.appComponent.trackerProvider.get();
        shippingOptionsActivity.analysis = this.appComponent.analysisProvider.get();
        shippingOptionsActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Common fields plus workManager, read through appComponent.workScheduler, which is used here
     * like the other providers through get().
     */
    @Override
    public final void accept(SiSuActivity siSuActivity) {
        siSuActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        siSuActivity.jobManager = this.appComponent.jobManagerProvider.get();
        siSuActivity.cartActions = this.appComponent.cartActionsProvider.get();
        siSuActivity.tracker = this.appComponent.trackerProvider.get();
        siSuActivity.analysis = this.appComponent.analysisProvider.get();
        siSuActivity.workManager = this.appComponent.workScheduler.get();
    }

    /**
     * Minimal form with only the five common fields, the same set that DecimalReviewActivity and
     * NotificationsActivity receive.
     */
    @Override
    public final void accept(BaseActivity baseActivity) {
        baseActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        baseActivity.jobManager = this.appComponent.jobManagerProvider.get();
        baseActivity.cartActions = this.appComponent.cartActionsProvider.get();
        baseActivity.tracker = this.appComponent.trackerProvider.get();
        baseActivity.analysis = this.appComponent.analysisProvider.get();
    }

    /**
     * Injects NotificationsActivity with the five common fields only; the method name is fixed by
     * the overridden declaration.
     */
    @Override
    public final void onNotificationsReady(NotificationsActivity notificationsActivity) {
        notificationsActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        notificationsActivity.jobManager = this.appComponent.jobManagerProvider.get();
        notificationsActivity.cartActions = this.appComponent.cartActionsProvider.get();
        notificationsActivity.tracker = this.appComponent.trackerProvider.get();
        notificationsActivity.analysis = this.appComponent.analysisProvider.get();
    }

    /**
     * Six-field pattern for SettingsActivity, with repository taken from repositoryProvider.
     */
    @Override
    public final void configureActivity(SettingsActivity settingsActivity) {
        settingsActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        settingsActivity.jobManager = this.appComponent.jobManagerProvider.get();
        settingsActivity.cartActions = this.appComponent.cartActionsProvider.get();
        settingsActivity.tracker = this.appComponent.trackerProvider.get();
        settingsActivity.analysis = this.appComponent.analysisProvider.get();
        settingsActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for EngagementBaseActivity, with repository taken from repositoryProvider.
     */
    @Override
    public final void onEngagementReady(EngagementBaseActivity engagementBaseActivity) {
        engagementBaseActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        engagementBaseActivity.jobManager = this.appComponent.jobManagerProvider.get();
        engagementBaseActivity.cartActions = this.appComponent.cartActionsProvider.get();
        engagementBaseActivity.tracker = this.appComponent.trackerProvider.get();
        engagementBaseActivity.analysis = this.appComponent.analysisProvider.get();
        engagementBaseActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for the wine club subscription management screen.
     */
    @Override
    public final void inject(WineClubSubscriptionManagementActivity wineClubSubscriptionManagementActivity) {
        wineClubSubscriptionManagementActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        wineClubSubscriptionManagementActivity.jobManager = this.appComponent.jobManagerProvider.get();
        wineClubSubscriptionManagementActivity.cartActions = this.appComponent.cartActionsProvider.get();
        wineClubSubscriptionManagementActivity.tracker = this.appComponent.trackerProvider.get();
        wineClubSubscriptionManagementActivity.analysis = this.appComponent.analysisProvider.get();
        wineClubSubscriptionManagementActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Common fields plus repository and soltatorRestInterface, both read from repositoryProvider.
     */
    @Override
    public final void inject(AverageRatingActivity averageRatingActivity) {
        averageRatingActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        averageRatingActivity.jobManager = this.appComponent.jobManagerProvider.get();
        averageRatingActivity.cartActions = this.appComponent.cartActionsProvider.get();
        averageRatingActivity.tracker = this.appComponent.trackerProvider.get();
        averageRatingActivity.analysis = this.appComponent.analysisProvider.get();
        averageRatingActivity.repository = this.appComponent.repositoryProvider.get();
        averageRatingActivity.soltatorRestInterface = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for SelectShippingDestinationActivity; the method name is fixed by the
     * overridden declaration.
     */
    @Override
    public final void onDestinationSelected(SelectShippingDestinationActivity selectShippingDestinationActivity) {
        selectShippingDestinationActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        selectShippingDestinationActivity.jobManager = this.appComponent.jobManagerProvider.get();
        selectShippingDestinationActivity.cartActions = this.appComponent.cartActionsProvider.get();
        selectShippingDestinationActivity.tracker = this.appComponent.trackerProvider.get();
        selectShippingDestinationActivity.analysis = this.appComponent.analysisProvider.get();
        selectShippingDestinationActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Six-field pattern for CompareWinesActivity.
     */
    @Override
    public final void accept(CompareWinesActivity compareWinesActivity) {
        compareWinesActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        compareWinesActivity.jobManager = this.appComponent.jobManagerProvider.get();
        compareWinesActivity.cartActions = this.appComponent.cartActionsProvider.get();
        compareWinesActivity.tracker = this.appComponent.trackerProvider.get();
        compareWinesActivity.analysis = this.appComponent.analysisProvider.get();
        compareWinesActivity.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Leaves repository unset; cardScanner is read from billingRepositoryProvider after the five
     * common fields.
     */
    @Override
    public final void onBillingAddressChanged(BillingAddressActivity billingAddressActivity) {
        billingAddressActivity.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        billingAddressActivity.jobManager = this.appComponent.jobManagerProvider.get();
        billingAddressActivity.cartActions = this.appComponent.cartActionsProvider.get();
        billingAddressActivity.tracker = this.appComponent.trackerProvider.get();
        billingAddressActivity.analysis = this.appComponent.analysisProvider.get();
        billingAddressActivity.cardScanner = this.appComponent.billingRepositoryProvider.get();
    }

    /**
     * Takes no target and assigns nothing, so calling it has no effect.
     */
    @Override
    public final void inject() {}
}
