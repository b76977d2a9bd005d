package app.events;

import app.jobs.NetPromoterPromptJob;

import com.soltator.jsonModels.NetPromoterPrompt;

public final class NetPromoterHolder {

    public NetPromoterHolder() {
        // Reads the current prompt; the value is not used.
        NetPromoterPrompt netPromoterPrompt = NetPromoterPromptJob.netPromoterPrompt;
    }
}
