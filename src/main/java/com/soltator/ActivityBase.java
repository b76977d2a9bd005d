package com.soltator;

import common.SharedComponent;
import common.SharedInjector;
import dagger.hilt.internal.GeneratedComponent;
import contexts.ContextHelper;
import net.ellazo.AnalyticsComponent;
import core.ApplicationBinder;
import core.ApplicationCallback;
import core.ApplicationConsumer;
import core.ApplicationEntryPoint;
import core.ApplicationHandler;
import core.ApplicationListener;
import core.ApplicationObserver;
import core.ApplicationVisitor;
import core.CoreComponent;
import net.ellazo.PlaceApi;

/**
 * Joins the application-wide entry points and injectors into one generated component type;
 * ApplicationInjector is what lets MyApplication be injected.
 */
public abstract class ActivityBase implements
        ApplicationInjector,
        ApplicationEntryPoint,
        ApplicationCallback,
        ApplicationListener,
        CoreComponent,
        PlaceApi,
        ApplicationHandler,
        ApplicationObserver,
        AnalyticsComponent,
        ApplicationConsumer,
        ApplicationBinder,
        ApplicationVisitor,
        SharedComponent,
        SharedInjector,
        ContextHelper.EntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent
{
}
