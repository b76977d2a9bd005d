/*
 * Gathers, as one abstract type with no members of its own, every interface a single implementing
 * component must satisfy: the application injector, the app's provider and entry-point interfaces
 * for config, storage, network, analytics, accounts and translation, and Hilt's builder entry
 * points for activity-retained and service components.
 */
package com.soltator;

import api.TranslatorTokenApiProvider;
import api.TranslatorApiProvider;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import net.ellazo.AnalyticsComponent;
import net.ellazo.RestEntryPoint;
import net.ellazo.ConfigProvider;
import net.ellazo.NetworkEntryPoint;
import net.ellazo.ResourceProvider;
import net.ellazo.DaoSessionProvider;
import api.ApiComponent;
import app.prefs.PreferencesComponent;
import net.ellazo.PreferencesProvider;
import net.ellazo.PlaceApi;

/**
 * Two supertypes share the simple name AppComponent, so both are written fully qualified:
 * net.ellazo.AppComponent and app.result.AppComponent.
 */
public abstract class ActivityBase implements
        ApplicationInjector,
        net.ellazo.AppComponent,
        ConfigProvider,
        DaoSessionProvider,
        PreferencesProvider,
        PlaceApi,
        ResourceProvider,
        ApiComponent,
        AnalyticsComponent,
        NetworkEntryPoint,
        RestEntryPoint,
        entrypoints.SettingsEntryPoint,
        app.result.AppComponent,
        components.AccountComponent,
        PreferencesComponent,
        TranslatorApiProvider,
        TranslatorTokenApiProvider,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent
{
}
