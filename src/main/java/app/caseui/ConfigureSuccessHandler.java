/*
 * Completes the pending client task after credential building succeeds. It builds a CaseUIClient
 * from the factory's context, configuration, the credential and a fresh three-step chain, then
 * caches it in the factory and sets it as the result.
 */
package app.caseui;

import android.content.Context;

import app.tasks3.TaskImpl;
import caseclient.CaseUIClient;
import properties.Property;
import com.salesforce.android.cases.ui.CaseUIConfiguration;
import analysis.Analysis;
import filters.FilterTabs;
import pipeline.Step;
import auth.Credential;
import chains.Chain;
import app.tasks3.Task;

import java.util.Arrays;

public final class ConfigureSuccessHandler implements Task.SuccessListener {
    public final CaseUIClientFactory  config;
    public final TaskImpl<CaseUIListener> result;

    public ConfigureSuccessHandler(
            final CaseUIClientFactory config,
            final TaskImpl<CaseUIListener> result)
    {
        this.config =   config;
        this.result =   result;
    }

    @Override
    public final void onSuccess(
            final Task task,
            final Object value)
    {
        // The task value must be a Credential, or this cast throws ClassCastException.
        final Credential credential = (Credential) value;
        final Context appContext = config.appContext;
        final CaseUIConfiguration caseUIConfiguration = config.config;
        // Steps run in this order: FilterTabs, Analysis, Property.
        final Chain pipeline = new Chain(Arrays.asList(new Step[]{
                                                new FilterTabs(),
                                                    new Analysis(),
                                                    new Property()}));
        // Cached before completing the result, so later createClient calls return it directly.
        config.listener = new CaseUIClient(
                                    appContext,
                                    caseUIConfiguration,
                                    credential,
                                    pipeline);

        result.trySetResult(config.listener);
    }
}
