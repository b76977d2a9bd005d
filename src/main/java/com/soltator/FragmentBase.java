/*
 * Combines into one abstract type the fragment-level callback, listener and injector interfaces
 * with Hilt's FragmentComponent. These come from the dialog, profile, sign-in, shopping cart,
 * settings and adventure packages. It also includes Hilt's fragment entry point for default view
 * model factories. A single implementation therefore answers every one of these fragment
 * contracts. It adds no members of its own and, unlike AppComponentBase, carries no builder entry
 * point for a further nested component.
 */
package com.soltator;

import dagger.hilt.internal.GeneratedComponent;
import app.dialog.listeners.CreatePasswordCallback;
import app.dialog.listeners.NetPromoterCallback;
import app.dialog.listeners.NoteListener;
import app.dialog.listeners.SupportNoteListener;
import app.profile.BaseWineListInjector;
import app.profile.DecimalReviewVisitor;
import app.profile.FindFriendsBinder;
import app.profile.HomeFeedVisitor;
import app.profile.ProfileBinder;
import app.profile.QuantityPickerCallback;
import app.profile.ReviewActionsVisitor;
import app.profile.ScanningCallback;
import app.profile.SearchAllSoltatorInjector;
import app.profile.ShopAlternativeCallback;
import app.profile.TopListDetailsCallback;
import locationpicker.LocationPickerInjector;
import app.prefs.SettingsFragmentConsumer;
import profile.TopRatedFragmentInjector;
import app.reviews.translate.WineActionsFragmentListener;
import injection.FragmentInjector;
import app.callbacks3.MerchandizingFragmentInjector;
import app.callbacks3.ShoppingCartListener;
import app.callbacks3.ShoppingCartsOverviewListener;
import app.callbacks3.UpsellingFragmentListener;
import app.sisu.SisuBaseFragmentCallback;
import app.sisu.UserLandingFragmentCallback;
import app.sisu.UserSignInFragmentCallback;
import app.sisu.UserSignupDetailsFragmentCallback;
import app.market.clicks.WineClubFAQTasteProfileFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.adventure.ui.AdventureLibraryInjector;

/**
 * LocationPickerInjector here comes from the locationpicker package, not the checkout package used
 * by AppComponentBase. The two share a simple name but are separate interfaces, so an
 * implementation must satisfy each where it is required.
 */
public abstract class FragmentBase implements
        LocationPickerInjector,
        SupportNoteListener,
        NoteListener,
        CreatePasswordCallback,
        NetPromoterCallback,
        BaseWineListInjector,
        DecimalReviewVisitor,
        FindFriendsBinder,
        HomeFeedVisitor,
        ProfileBinder,
        QuantityPickerCallback,
        ReviewActionsVisitor,
        ScanningCallback,
        SearchAllSoltatorInjector,
        ShopAlternativeCallback,
        TopListDetailsCallback,
        SisuBaseFragmentCallback,
        UserLandingFragmentCallback,
        UserSignInFragmentCallback,
        UserSignupDetailsFragmentCallback,
        MerchandizingFragmentInjector,
        ShoppingCartListener,
        ShoppingCartsOverviewListener,
        UpsellingFragmentListener,
        FragmentInjector,
        TopRatedFragmentInjector,
        SettingsFragmentConsumer,
        AdventureLibraryInjector,
        WineActionsFragmentListener,
        WineClubFAQTasteProfileFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent
{
}
