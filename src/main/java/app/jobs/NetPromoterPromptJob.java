package app.jobs;

import com.soltator.jsonModels.NetPromoterPrompt;

import app.events.NetPromoterHolder;
import app.netpromoter.NetPromoterPrompBlockedEvent;
import net.ellazo.RestEntryPoint;

public final class NetPromoterPromptJob extends BaseApiJob {

    private static final long serialVersionUID = 6646915113415361061L;

    /**
     * The latest prompt is kept in a static field for the screen that handles NetPromoterHolder.
     */
    public static NetPromoterPrompt netPromoterPrompt;

    public NetPromoterPromptJob() {
        super(newParams(1));
    }

    @Override
    public final void c() {
        // Empty.
    }

    @Override
    public final void f(final Throwable throwable, final int i) {
        // On cancel the prompt is reported as blocked.
        x10.b_2.b().g(new NetPromoterPrompBlockedEvent());
    }

    @Override
    public final void g() throws Throwable {
        final w20.y_2<NetPromoterPrompt> response = ((RestEntryPoint) iw.e0.N(s, RestEntryPoint.class)).getRestInterface().getNetPromoterPrompt().b();

        if (response.a()) {
            netPromoterPrompt = response.b;

            x10.b_2.b().g(new NetPromoterHolder());
        }
    }
}
