package app.orderhistory;

import com.soltator.jsonModels.WineClub;

import java.util.Iterator;
import java.util.List;

import w20.y_2;

/**
 * Picks the club whose id matches out of the full club list and posts it, or null.
 */
public final class WineClubByIdCallback implements w20.d_2<List<WineClub>>
{
    public final long clubId;
    public final WineClubDetailViewModel viewModel;

    @Override
    public final void l(w20.b_2<List<WineClub>> call, Throwable th2) {
        // Posts null on network failure so observers can tell the lookup ended without a club.
        viewModel.clubLiveData.postValue(null);
    }

    @Override
    public final void w(w20.b_2<List<WineClub>> call, y_2<List<WineClub>> response) {
        y_2<List<WineClub>> rawResponse;
        boolean successful;

        rawResponse = response;
        successful = rawResponse.a();
        if (successful) {
            Iterator<WineClub> iterator = rawResponse.b.iterator();
            while (iterator.hasNext()) {
                WineClub club = iterator.next();

                if (clubId == club.id) {
                    viewModel.clubLiveData.postValue(club);

                    return;
                }
            }
        }
        // Reached on an unsuccessful response or when no club in the list has the wanted id.
        viewModel.clubLiveData.postValue(null);

    }

    public WineClubByIdCallback(WineClubDetailViewModel wineClubDetailViewModel, long id) {
        viewModel = wineClubDetailViewModel;
        clubId = id;
    }
}
