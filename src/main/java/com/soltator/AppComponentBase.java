/*
 * Gathers into one abstract type the callback and injector interfaces of the app's activities,
 * from the browse, checkout, listener and settings packages, together with Hilt's
 * ActivityComponent. It also carries Hilt's activity entry point for default view model factories
 * and the builder entry point for fragment components. One implementation therefore handles
 * activity injection, view model factory lookup and the creation of fragment components. It
 * declares no members itself, so everything it requires comes from these supertypes.
 */
package com.soltator;

import dagger.hilt.android.components.ActivityComponent;
import app.adventure.EventStore;
import app.browse.PreferenceProfileDetailInjector;
import app.browse.FetchVintageInfoInjector;
import app.browse.RegionBrowserInjector;
import app.browse.ShoppingCartActivityInjector;
import app.browse.TasteProfileQuestionnaireInjector;
import app.browse.WineClubSubscriptionInjector;
import checkout.BillingAddressListener;
import checkout.DeliveryAddressInjector;
import checkout.LocationPickerInjector;
import app.checkout.VCLinkComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.listeners.ActivityInjector;
import app.listeners.AverageRatingInjector;
import app.listeners.BaseActivityCallback;
import app.listeners.CompareWinesCallback;
import app.listeners.DecimalReviewInjector;
import app.listeners.EngagementCallback;
import app.listeners.LikesActivityCallback;
import app.listeners.MagicLinkInjector;
import app.listeners.MainActivityInjector;
import app.listeners.NotificationsReadyHandler;
import app.listeners.OverrideTweaksApplier;
import app.listeners.ScanningWineListInjector;
import app.listeners.ShippingDestinationCallback;
import app.listeners.SiSuActivityCallback;
import app.listeners.TranslationActivityInjector;
import app.listeners.VintageDetailsBinder;
import checkout.OrderSummaryView;
import app.checkout.ShippingOptionsComponent;
import app.prefs.SettingsActivityConsumer;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * LocationPickerInjector here is the checkout package's interface. FragmentBase implements a
 * different interface with the same simple name, from the locationpicker package. Changing either
 * import silently swaps which contract the implementation must meet.
 */
public abstract class AppComponentBase implements
        AverageRatingInjector,
        BaseActivityCallback,
        ActivityInjector,
        CompareWinesCallback,
        DecimalReviewInjector,
        EngagementCallback,
        LikesActivityCallback,
        MagicLinkInjector,
        ShippingDestinationCallback,
        SiSuActivityCallback,
        TranslationActivityInjector,
        MainActivityInjector,
        NotificationsReadyHandler,
        OverrideTweaksApplier,
        VintageDetailsBinder,
        ScanningWineListInjector,
        OrderSummaryView,
        ShippingOptionsComponent,
        VCLinkComponent,
        BillingAddressListener,
        DeliveryAddressInjector,
        LocationPickerInjector,
        FetchVintageInfoInjector,
        PreferenceProfileDetailInjector,
        RegionBrowserInjector,
        ShoppingCartActivityInjector,
        WineClubSubscriptionInjector,
        TasteProfileQuestionnaireInjector,
        SettingsActivityConsumer,
        ActivityComponent,
        EventStore,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent
{

}
