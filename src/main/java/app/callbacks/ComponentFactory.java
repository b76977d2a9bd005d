package app.callbacks;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Provider that builds a new d7.m_2 on every get call, from the injected providers.
 */
public final class ComponentFactory implements z6.b_2 {
    public final jv.a_2<x6.e_2> clientProvider;
    public final jv.a_2<Context> contextProvider;
    public final jv.a_2<d7.r_2> repoProvider;
    public final jv.a_2<e7.c_2> settingsProvider;
    public final jv.a_2<e7.d_2> storeProvider;
    public final jv.a_2<Executor> executorProvider;
    public final jv.a_2<f7.b_2> cacheProvider;
    public final jv.a_2<g7.a_2> strategyA;
    public final jv.a_2<g7.a_2> strategyB;

    /**
     * Constructor order differs from the field order; callers must pass context before client and
     * store before repo. The two strategies are not injected but fixed to defaults.
     */
    public ComponentFactory(jv.a_2 contextProvider, jv.a_2 clientProvider, jv.a_2 storeProvider, c7.g_2 repoProvider, jv.a_2 executorProvider, jv.a_2 cacheProvider, jv.a_2 settingsProvider) {
        g7.b_2 defaultStrategyA = g7.b_2.a_2.a;
        g7.c_2 defaultStrategyB = g7.c_2.a_2.a;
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

    @Override // jv.a_2
    public final Object get() {
        return new d7.m_2(this.contextProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.repoProvider.get(), this.executorProvider.get(), this.cacheProvider.get(), this.strategyA.get(), this.strategyB.get(), this.settingsProvider.get());
    }
}
