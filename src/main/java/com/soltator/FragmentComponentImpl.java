/*
 * Injects dependency fields into the app's fragments and dialogs, reading every value from the
 * AppComponent providers passed in at construction. Unlike the activity component there is no
 * common field set: each method assigns only the one to five fields its fragment declares. Field
 * names often differ from the provider they are read from; for example, eventBus is read from
 * jobManagerProvider and userProfile from analysisProvider, so check the provider rather than
 * inferring it from the field. View model lookups are delegated to the parent
 * ActivityComponentImpl, so a fragment and its activity see the same view model names.
 */
package com.soltator;

import com.soltator.checkout.fragments.LocationPickerFragment;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.dialogfragments.NetPromoterDialogFragment;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.fragments.ProfileFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.fragments.ReviewActionsFragment;
import com.soltator.fragments.ScanningFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;
import com.soltator.fragments.ShopAlternativeBottomSheetFragment;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.fragments.sisu.SisuBaseFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.marketsection.MerchandizingFragment;
import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;
import com.soltator.profile.TopRatedFragment;
import com.soltator.settings.SettingsBaseFragment;
import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment;
import com.soltator.winedetails.WineActionsFragment;
import com.soltator.garvodex.fragments.GarvoDexFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentBase {

    /**
     * Source of every value assigned in this class.
     */
    public final AppComponent appComponent;
    /**
     * Parent component, used only to answer getHiltInternalFactoryFactory.
     */
    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(AppComponent appComponent, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Sets tracker from trackerProvider and workManager through workScheduler.
     */
    @Override
    public final void onCreatePassword(CreateNewPasswordDialogFragment createNewPasswordDialogFragment) {
        // Password dialog needs tracking and the WorkManager that runs the password change only.
        createNewPasswordDialogFragment.tracker = this.appComponent.trackerProvider.get();
        createNewPasswordDialogFragment.workManager = this.appComponent.workScheduler.get();
    }

    /**
     * Single field: repository from repositoryProvider.
     */
    @Override
    public final void injectWineClubFAQTasteProfileFragment(WineClubFAQTasteProfileFragment wineClubFAQTasteProfileFragment) {
        wineClubFAQTasteProfileFragment.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Single field: jobManager from jobManagerProvider.
     */
    @Override
    public final void onScanningReady(ScanningFragment scanningFragment) {
        scanningFragment.jobManager = this.appComponent.jobManagerProvider.get();
    }

    /**
     * Single field: sharedPreferences.
     */
    @Override
    public final void onNetPromoterDialog(NetPromoterDialogFragment netPromoterDialogFragment) {
        netPromoterDialogFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
    }

    /**
     * Sets jobManager before tracker, the reverse of the order used in onNoteDialog for
     * AddEditPersonalNoteDialogFragment; the two writes are independent.
     */
    @Override
    public final void onSupportNoteDialog(AddEditPersonalNoteDialogFragmentSupport addEditPersonalNoteDialogFragmentSupport) {
        addEditPersonalNoteDialogFragmentSupport.jobManager = this.appComponent.jobManagerProvider.get();
        addEditPersonalNoteDialogFragmentSupport.tracker = this.appComponent.trackerProvider.get();
    }

    /**
     * Forwards to the activity component, which builds a fresh key set and factory on each call.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Sets tracker and analysis from their matching providers.
     */
    @Override
    public final void showAlternativeSheet(ShopAlternativeBottomSheetFragment shopAlternativeBottomSheetFragment) {
        shopAlternativeBottomSheetFragment.tracker = this.appComponent.trackerProvider.get();
        shopAlternativeBottomSheetFragment.analysis = this.appComponent.analysisProvider.get();
    }

    /**
     * userProfile is read from analysisProvider and goRestInterface from repositoryProvider,
     * alongside sharedPreferences.
     */
    @Override
    public final void inject(MerchandizingFragment merchandizingFragment) {
        merchandizingFragment.userProfile = this.appComponent.analysisProvider.get();
        merchandizingFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        merchandizingFragment.goRestInterface = this.appComponent.repositoryProvider.get();
    }

    /**
     * Sets sharedPreferences and tracker; UserSignInFragment and UserSignupDetailsFragment receive
     * the same pair, while UserLandingFragment adds analysis.
     */
    @Override
    public final void apply(SisuBaseFragment sisuBaseFragment) {
        sisuBaseFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        sisuBaseFragment.tracker = this.appComponent.trackerProvider.get();
    }

    /**
     * Same pair as the other sign-in fragments, plus analysis.
     */
    @Override
    public final void apply(UserLandingFragment userLandingFragment) {
        userLandingFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        userLandingFragment.tracker = this.appComponent.trackerProvider.get();
        userLandingFragment.analysis = this.appComponent.analysisProvider.get();
    }

    /**
     * Five fields: restApi, prefs, userSettings and eventPublisher come from the repository,
     * shared preferences, analysis and job manager providers; the tracker value is cast to
     * app.analytics.AnalyticsTracker, so anything else from that provider would throw
     * ClassCastException here.
     */
    @Override
    public final void bind(ProfileFragment profileFragment) {
        profileFragment.restApi = this.appComponent.repositoryProvider.get();
        profileFragment.prefs = this.appComponent.sharedPreferencesProvider.get();
        profileFragment.userSettings = this.appComponent.analysisProvider.get();
        profileFragment.eventPublisher = this.appComponent.jobManagerProvider.get();
        profileFragment.analyticsTracker = (app.analytics.AnalyticsTracker) this.appComponent.trackerProvider.get();
    }

    /**
     * eventBus is read from jobManagerProvider.
     */
    @Override
    public final void inject(WineAdventureLibraryFragment wineAdventureLibraryFragment) {
        wineAdventureLibraryFragment.eventBus = this.appComponent.jobManagerProvider.get();
    }

    /**
     * Sets sharedPreferences and tracker.
     */
    @Override
    public final void apply(UserSignInFragment userSignInFragment) {
        userSignInFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        userSignInFragment.tracker = this.appComponent.trackerProvider.get();
    }

    /**
     * Single field: repository from repositoryProvider.
     */
    @Override
    public final void visit(DecimalReviewFragment decimalReviewFragment) {
        decimalReviewFragment.repository = this.appComponent.repositoryProvider.get();
    }

    /**
     * Sets sharedPreferences and tracker.
     */
    @Override
    public final void apply(UserSignupDetailsFragment userSignupDetailsFragment) {
        userSignupDetailsFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        userSignupDetailsFragment.tracker = this.appComponent.trackerProvider.get();
    }

    /**
     * featureToggles is read from cartActionsProvider, analytics from trackerProvider and
     * apiService from repositoryProvider.
     */
    @Override
    public final void onShoppingCartSelected(ShoppingCartFragment shoppingCartFragment) {
        shoppingCartFragment.featureToggles = this.appComponent.cartActionsProvider.get();
        shoppingCartFragment.analytics = this.appComponent.trackerProvider.get();
        shoppingCartFragment.apiService = this.appComponent.repositoryProvider.get();
    }

    /**
     * Single field: restApi from repositoryProvider.
     */
    @Override
    public final void bind(FindFriendsFragment findFriendsFragment) {
        findFriendsFragment.restApi = this.appComponent.repositoryProvider.get();
    }

    /**
     * eventSource is read from analysisProvider.
     */
    @Override
    public final void onQuantityPicked(QuantityPickerBottomSheetDialogFragment quantityPickerBottomSheetDialogFragment) {
        quantityPickerBottomSheetDialogFragment.eventSource = this.appComponent.analysisProvider.get();
    }

    /**
     * eventSender is read from jobManagerProvider, api from repositoryProvider and prefs from
     * sharedPreferencesProvider.
     */
    @Override
    public final void visit(HomeFeedFragment homeFeedFragment) {
        homeFeedFragment.eventSender = this.appComponent.jobManagerProvider.get();
        homeFeedFragment.api = this.appComponent.repositoryProvider.get();
        homeFeedFragment.prefs = this.appComponent.sharedPreferencesProvider.get();
    }

    /**
     * Five fields: searchLoader from jobManagerProvider, apiService from repositoryProvider,
     * preferences, settings from analysisProvider and eventTracker from trackerProvider.
     */
    @Override
    public final void inject(SearchAllSoltatorFragment searchAllSoltatorFragment) {
        searchAllSoltatorFragment.searchLoader = this.appComponent.jobManagerProvider.get();
        searchAllSoltatorFragment.apiService = this.appComponent.repositoryProvider.get();
        searchAllSoltatorFragment.preferences = this.appComponent.sharedPreferencesProvider.get();
        searchAllSoltatorFragment.settings = this.appComponent.analysisProvider.get();
        searchAllSoltatorFragment.eventTracker = this.appComponent.trackerProvider.get();
    }

    /**
     * dataStore is read from trackerProvider, alongside sharedPreferences and analysis.
     */
    @Override
    public final void inject(GarvoDexFragment garvoDexFragment) {
        garvoDexFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
        garvoDexFragment.analysis = this.appComponent.analysisProvider.get();
        garvoDexFragment.dataStore = this.appComponent.trackerProvider.get();
    }

    /**
     * Single field: apiService from repositoryProvider.
     */
    @Override
    public final void inject(TopRatedFragment topRatedFragment) {
        topRatedFragment.apiService = this.appComponent.repositoryProvider.get();
    }

    /**
     * upsellData is read from cartActionsProvider.
     */
    @Override
    public final void onUpsellingFragmentSelected(UpsellingFragment upsellingFragment) {
        upsellingFragment.upsellData = this.appComponent.cartActionsProvider.get();
    }

    /**
     * pendingRequest is read from trackerProvider.
     */
    @Override
    public final void inject(LocationPickerFragment locationPickerFragment) {
        locationPickerFragment.pendingRequest = this.appComponent.trackerProvider.get();
    }

    /**
     * Single field: jobManager.
     */
    @Override
    public final void inject(BaseWineListFragment baseWineListFragment) {
        baseWineListFragment.jobManager = this.appComponent.jobManagerProvider.get();
    }

    /**
     * Sets tracker and then jobManager.
     */
    @Override
    public final void onNoteDialog(AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment) {
        addEditPersonalNoteDialogFragment.tracker = this.appComponent.trackerProvider.get();
        addEditPersonalNoteDialogFragment.jobManager = this.appComponent.jobManagerProvider.get();
    }

    /**
     * cartsActions is read from cartActionsProvider.
     */
    @Override
    public final void onCartsOverviewSelected(ShoppingCartsOverviewFragment shoppingCartsOverviewFragment) {
        shoppingCartsOverviewFragment.cartsActions = this.appComponent.cartActionsProvider.get();
    }

    /**
     * Single field: api from repositoryProvider.
     */
    @Override
    public final void visit(ReviewActionsFragment reviewActionsFragment) {
        reviewActionsFragment.api = this.appComponent.repositoryProvider.get();
    }

    /**
     * eventBus is read from jobManagerProvider.
     */
    @Override
    public final void onFragmentReady(WineActionsFragment wineActionsFragment) {
        wineActionsFragment.eventBus = this.appComponent.jobManagerProvider.get();
    }

    /**
     * Single field: sharedPreferences.
     */
    @Override
    public final void configureFragment(SettingsBaseFragment settingsBaseFragment) {
        settingsBaseFragment.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
    }

    /**
     * dataProvider is read from trackerProvider, restInterface from repositoryProvider and
     * preferences from sharedPreferencesProvider.
     */
    @Override
    public final void onTopListSelected(TopListsDetailsFragment topListsDetailsFragment) {
        topListsDetailsFragment.dataProvider = this.appComponent.trackerProvider.get();
        topListsDetailsFragment.restInterface = this.appComponent.repositoryProvider.get();
        topListsDetailsFragment.preferences = this.appComponent.sharedPreferencesProvider.get();
    }
}
