/*
 * Picks one club out of the wine-clubs list response and publishes it to the detail view model's
 * clubLiveData. It publishes null instead when the call fails, the response is unsuccessful, or no
 * club has the requested id.
 */
package app.orderhistory;

import com.soltator.jsonModels.WineClub;

import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public final class WineClubByIdCallback implements retrofit2.Callback<List<WineClub>>
{
    public final long clubId;
    public final WineClubDetailViewModel viewModel;

    @Override
    public final void onFailure(retrofit2.Call<List<WineClub>> call, Throwable th2) {
        viewModel.clubLiveData.postValue(null);
    }

    @Override
    public final void onResponse(retrofit2.Call<List<WineClub>> call, Response<List<WineClub>> response) {
        Response<List<WineClub>> rawResponse;
        boolean successful;

        rawResponse = response;
        successful = rawResponse.isSuccessful();
        if (successful) {
            Iterator<WineClub> iterator = rawResponse.body().iterator();
            while (iterator.hasNext()) {
                WineClub club = iterator.next();

                // The first club with a matching id wins, and returning here skips the null post
                // below.
                if (clubId == club.id) {
                    viewModel.clubLiveData.postValue(club);

                    return;
                }
            }
        }
        // Reached for an unsuccessful response or when the list holds no matching club.
        viewModel.clubLiveData.postValue(null);

    }

    public WineClubByIdCallback(WineClubDetailViewModel wineClubDetailViewModel, long id) {
        viewModel = wineClubDetailViewModel;
        clubId = id;
    }
}
