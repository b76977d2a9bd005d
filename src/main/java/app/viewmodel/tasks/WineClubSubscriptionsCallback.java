/*
 * Stores in the main view model's shared preferences whether the user has an active wine club
 * subscription, as judged by WineClubs.hasActiveSubscription from the response list.
 * WineClubsCallback enqueues this request only after it finds a club. Failures and non-2xx
 * responses leave the stored flag as it was.
 */
package app.viewmodel.tasks;

import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.viewModels.MainViewModel;

import app.checkout2.WineClubs;

import java.util.List;

public final class WineClubSubscriptionsCallback implements retrofit2.Callback<List<WineClubSubscription>> {
    public final MainViewModel viewModel;

    public WineClubSubscriptionsCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onFailure(retrofit2.Call<List<WineClubSubscription>> call, Throwable t) {
    }

    @Override
    public final void onResponse(retrofit2.Call<List<WineClubSubscription>> call, retrofit2.Response<List<WineClubSubscription>> response) {
        if (response.isSuccessful()) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so readers see the new flag immediately.
            this.viewModel.preferences.edit().putBoolean("WINE_CLUB_SUBSCRIBED", WineClubs.hasActiveSubscription(response.body())).apply();
        }
    }
}
