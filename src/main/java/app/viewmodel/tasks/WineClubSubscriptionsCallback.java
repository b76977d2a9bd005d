package app.viewmodel.tasks;

import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.viewModels.MainViewModel;

import app.checkout2.WineClubs;

import java.util.List;

public final class WineClubSubscriptionsCallback implements w20.d_2<List<WineClubSubscription>> {
    public final MainViewModel viewModel;

    public WineClubSubscriptionsCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void l(w20.b_2<List<WineClubSubscription>> call, Throwable t) {
    }

    @Override
    public final void w(w20.b_2<List<WineClubSubscription>> call, w20.y_2<List<WineClubSubscription>> response) {
        if (response.a()) {
            // The body may be null; the helper decides what that means. Failures leave the stored
            // flag unchanged.
            this.viewModel.preferences.edit().putBoolean("WINE_CLUB_SUBSCRIBED", WineClubs.hasActiveSubscription(response.b)).apply();
        }
    }
}
