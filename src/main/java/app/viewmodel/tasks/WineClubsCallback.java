/*
 * Keeps the wine club preferences in step with the list of available clubs. When the list is
 * non-empty, only its first club counts: that club's id and default bottle count are stored, and a
 * second request is chained to check the user's subscriptions. An empty or null list removes all
 * three wine club keys. Network failures and non-2xx responses change nothing.
 */
package app.viewmodel.tasks;

import com.soltator.jsonModels.WineClub;
import com.soltator.viewModels.MainViewModel;

import app.checkout2.WineClubs;

import java.util.List;

public final class WineClubsCallback implements retrofit2.Callback<List<WineClub>> {
    public final MainViewModel viewModel;

    public WineClubsCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onFailure(retrofit2.Call<List<WineClub>> call, Throwable t) {
    }

    @Override
    public final void onResponse(retrofit2.Call<List<WineClub>> call, retrofit2.Response<List<WineClub>> response) {
        if (response.isSuccessful()) {
            List<WineClub> list = response.body();
            if (list != null && !list.isEmpty()) {
                WineClub wineClub = list.get(0);
                // Each key is written through its own edit and apply pair, so each change is
                // committed on its own.
                this.viewModel.preferences.edit().putLong("AVAILABLE_WINE_CLUB_ID", wineClub.id).apply();
                this.viewModel.preferences.edit().putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", WineClubs.getDefaultBottleCount(wineClub)).apply();
                MainViewModel mainViewModel = this.viewModel;
                // The subscription check is chained only after a club was found, so this path is
                // what refreshes WINE_CLUB_SUBSCRIBED.
                mainViewModel.restInterface.getWineClubUserSubscriptions().enqueue(new WineClubSubscriptionsCallback(mainViewModel));
                return;
            }
            // The subscribed flag is cleared together with the club keys, so it does not outlive
            // the club it refers to.
            this.viewModel.preferences.edit().remove("AVAILABLE_WINE_CLUB_ID").apply();
            this.viewModel.preferences.edit().remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply();
            this.viewModel.preferences.edit().remove("WINE_CLUB_SUBSCRIBED").apply();
        }
    }
}
