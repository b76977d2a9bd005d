/*
 * Sets the detail view model's subscribedLiveData from the list of the user's wine club
 * subscriptions. It posts nothing when the call fails or the response is unsuccessful.
 */
package app.orderhistory;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubSubscription;

import java.util.List;

import retrofit2.Response;

public final class WineClubSubscriptionCallback implements retrofit2.Callback<List<WineClubSubscription>>
{
    public final long clubId;
    public final WineClubDetailViewModel viewModel;

    @Override
    public final void onFailure(retrofit2.Call<List<WineClubSubscription>> call, Throwable th2) {

    }

    @Override
    public final void onResponse(retrofit2.Call<List<WineClubSubscription>> call, Response<List<WineClubSubscription>> response) {
        Response<List<WineClubSubscription>> apiResponse;
        boolean successful;
        List<WineClubSubscription> list;

        apiResponse = response;
        successful = apiResponse.isSuccessful();
        if (successful) {
            list = apiResponse.body();

            // Only the first subscription is examined. It counts as subscribed when its club id
            // matches and its status is not INACTIVE, so an empty list or a first entry for
            // another club yields false.
            viewModel.subscribedLiveData.postValue(Boolean.valueOf(!list.isEmpty() && list.get(0).wineClubId == clubId && !SubscriptionStatus.INACTIVE.equals(list.get(0).status)));
        }

    }

    public WineClubSubscriptionCallback(WineClubDetailViewModel wineClubDetailViewModel, long id) {
        viewModel = wineClubDetailViewModel;
        clubId = id;
    }
}
