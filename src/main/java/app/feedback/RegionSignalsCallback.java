package app.feedback;

import com.soltator.jsonModels.SignalType;

import java.util.List;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Marks the region signal group done once every region signal type is active in the reply.
 */
public final class RegionSignalsCallback implements ApiCallback<List<SignalType>> {
    public final ShopOnboarding onboarding;

    public RegionSignalsCallback(ShopOnboarding onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onFailure(ApiCall<List<SignalType>> call, Throwable t) {}

    @Override
    public void onResponse(ApiCall<List<SignalType>> call, ApiResponse<List<SignalType>> response) {
        if (!response.isSuccessful()) {
            return;
        }

        // Overwrites the shared signal types, which can replace the list another callback stored.
        onboarding.signalTypes = response.body;
        if (onboarding.signalTypes == null || onboarding.signalTypes.isEmpty()) {
            return;
        }

        int done = 0;
        for (SignalType signalType : onboarding.signalTypes) {
            if (ShopOnboarding.regionSignals.contains(signalType.name) && signalType.active) {
                done++;
            }
        }
        if (done == ShopOnboarding.regionSignals.size()) {
            // The flag is only ever set here, never cleared, and no listener is notified.
            onboarding.regionSignalsDone = true;
        }
    }
}
