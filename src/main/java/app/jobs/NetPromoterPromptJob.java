/*
 * Fetches a net promoter prompt through the REST interface from the Hilt RestEntryPoint. It stores
 * the prompt in the static netPromoterPrompt field and posts a NetPromoterHolder so listeners can
 * read it from there. Cancelling the job posts a NetPromoterPrompBlockedEvent instead.
 */
package app.jobs;

import com.soltator.jsonModels.NetPromoterPrompt;

import app.events.NetPromoterHolder;
import app.netpromoter.NetPromoterPrompBlockedEvent;
import net.ellazo.RestEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

public final class NetPromoterPromptJob extends BaseApiJob {

    private static final long serialVersionUID = 6646915113415361061L;

    public static NetPromoterPrompt netPromoterPrompt;

    public NetPromoterPromptJob() {
        super(newParams(1));
    }

    @Override
    public final void onAdded() {
        // Empty.
    }

    @Override
    public final void onCancel(final int i, final Throwable throwable) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new NetPromoterPrompBlockedEvent());
    }

    @Override
    public final void onRun() throws Throwable {
        final retrofit2.Response<NetPromoterPrompt> response = ((RestEntryPoint) EntryPointAccessors.fromApplication(getApplicationContext(), RestEntryPoint.class)).getRestInterface().getNetPromoterPrompt().execute();

        if (response.isSuccessful()) {
            // The field is static and shared by every instance; a response that is not successful
            // leaves the previous value in place.
            netPromoterPrompt = response.body();

            org.greenrobot.eventbus.EventBus.getDefault().post(new NetPromoterHolder());
        }
    }
}
