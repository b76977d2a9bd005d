/*
 * Loads one club's details and whether the user subscribes to it. The saved-state constructor
 * starts two independent requests whose callbacks fill clubLiveData and subscribedLiveData, in
 * whichever order they complete.
 */
package app.orderhistory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.checkout2.WineClubs;
import app.network3.UserSession;

import com.soltator.jsonModels.WineClub;

public final class WineClubDetailViewModel extends ViewModel {
    public MutableLiveData<WineClub> clubLiveData = new MutableLiveData();
    public MutableLiveData<Boolean> subscribedLiveData = new MutableLiveData();

    /**
     * Starts no requests, so both LiveData stay unset.
     */
    public WineClubDetailViewModel() {
    }

    public WineClubDetailViewModel(SavedStateHandle savedStateHandle) {
        // The id must be present in saved state; a missing entry fails the unboxing with an
        // exception.
        long clubId = (Long) savedStateHandle.get("wine_club_id");
        UserSession.getRestInterface().getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource)
                .enqueue(new WineClubByIdCallback(this, clubId));

        UserSession.getInstance();
        UserSession.getRestInterface().getWineClubUserSubscriptions()
                .enqueue(new WineClubSubscriptionCallback(this, clubId));

    }
}
