/*
 * Builds Uploader instances on request, in the manner of a dependency-injection factory. The
 * constructor stores seven injected providers and creates two clock factories of its own, an event
 * clock and an uptime clock. Each get call asks every provider for a value and passes the nine
 * values to the Uploader constructor by position. Field names do not match the provided types (for
 * example clientProvider supplies a BackendRegistry), so the types decide which argument is which.
 */
package app.callbacks;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

/**
 * Provider that builds a new Uploader on every get call, from the injected providers.
 */
public final class ComponentFactory implements Factory {
    public final Provider<BackendRegistry> clientProvider;
    public final Provider<Context> contextProvider;
    public final Provider<WorkScheduler> repoProvider;
    public final Provider<ClientHealthMetricsStore> settingsProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> cacheProvider;
    /**
     * Event clock; like strategyB it is fixed in the constructor rather than injected.
     */
    public final Provider<Clock> strategyA;
    public final Provider<Clock> strategyB;

    /**
     * The work scheduler must come from SchedulingModule_WorkSchedulerFactory specifically; the
     * other providers may be any Provider.
     */
    public ComponentFactory(Provider contextProvider, Provider clientProvider, Provider storeProvider, SchedulingModule_WorkSchedulerFactory repoProvider, Provider executorProvider, Provider cacheProvider, Provider settingsProvider) {
        TimeModule_EventClockFactory defaultStrategyA = TimeModule_EventClockFactory.create();
        TimeModule_UptimeClockFactory defaultStrategyB = TimeModule_UptimeClockFactory.create();
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.repoProvider = repoProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.strategyA = defaultStrategyA;
        this.strategyB = defaultStrategyB;
        this.settingsProvider = settingsProvider;
    }

    @Override // Provider
    public final Object get() {
        // Arguments follow Uploader's constructor order, not field order. Each provider is queried
        // once per call, so whether two Uploaders share collaborators depends on those providers'
        // scoping.
        return new Uploader(this.contextProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.repoProvider.get(), this.executorProvider.get(), this.cacheProvider.get(), this.strategyA.get(), this.strategyB.get(), this.settingsProvider.get());
    }
}
