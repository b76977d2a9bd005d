/*
 * Retrofit callback for the onboarding screens. It stores the fetched signal types on the given
 * ShopOnboarding and sets wineSignalsDone once every name in ShopOnboarding.wineSignals matches an
 * active signal type. Failures change nothing. An unsuccessful response leaves the state alone,
 * while a null or empty body still replaces signalTypes but leaves the flag unchanged.
 */
package app.feedback;

import com.soltator.jsonModels.SignalType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WineSignalsCallback implements Callback<List<SignalType>> {
    public final ShopOnboarding onboarding;

    public WineSignalsCallback(ShopOnboarding onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onFailure(Call<List<SignalType>> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<List<SignalType>> call, Response<List<SignalType>> response) {
        if (!response.isSuccessful()) {
            return;
        }

        onboarding.signalTypes = response.body();
        if (onboarding.signalTypes == null || onboarding.signalTypes.isEmpty()) {
            return;
        }

        int done = 0;
        for (SignalType signalType : onboarding.signalTypes) {
            if (ShopOnboarding.wineSignals.contains(signalType.name) && signalType.active) {
                done++;
            }
        }
        // All six wine names must be counted as active. The flag is only ever set to true here,
        // never cleared.
        if (done == ShopOnboarding.wineSignals.size()) {
            onboarding.wineSignalsDone = true;
        }
    }
}
