package app.orderhistory;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubSubscription;

import java.util.List;

import w20.y_2;

/**
 * Posts whether the user holds an active subscription to this club; failures post nothing.
 */
public final class WineClubSubscriptionCallback implements w20.d_2<List<WineClubSubscription>>
{
    public final long clubId;
    public final WineClubDetailViewModel viewModel;

    @Override
    public final void l(w20.b_2<List<WineClubSubscription>> call, Throwable th2) {

    }

    @Override
    public final void w(w20.b_2<List<WineClubSubscription>> call, y_2<List<WineClubSubscription>> response) {
        y_2<List<WineClubSubscription>> apiResponse;
        boolean successful;
        List<WineClubSubscription> list;

        apiResponse = response;
        successful = apiResponse.a();
        if (successful) {
            list = apiResponse.b;

            // Only the first subscription is checked: true needs a non-empty list, a matching club
            // id and a status other than INACTIVE.
            viewModel.subscribedLiveData.postValue(Boolean.valueOf(!list.isEmpty() && ((WineClubSubscription) list.get(0)).wineClubId == clubId && !SubscriptionStatus.INACTIVE.equals(((WineClubSubscription) list.get(0)).status)));
        }

    }

    public WineClubSubscriptionCallback(WineClubDetailViewModel wineClubDetailViewModel, long id) {
        viewModel = wineClubDetailViewModel;
        clubId = id;
    }
}
