/*
 * Loads a wine club preview as soon as it is created: it reads the club id from the saved state,
 * sets status to RUNNING and enqueues the preview request. WineClubCallback then fills wineClub
 * and moves status to SUCCESSFUL or FAILED.
 */
package app.viewmodel.tasks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import featured.LoadStatus;
import app.network3.UserSession;

public final class WineClubPreviewViewModel extends ViewModel {
    public final MutableLiveData<LoadStatus> status;
    public MutableLiveData<MixedCaseWithCosts> wineClub;

    public WineClubPreviewViewModel(SavedStateHandle savedStateHandle) {
        this.status = new MutableLiveData<>();
        this.wineClub = new MutableLiveData<>();
        // The saved state must hold a Long under AVAILABLE_WINE_CLUB_ID; a missing key makes the
        // unboxing throw NullPointerException, and the view model is not created.
        long longValue = ((Long) savedStateHandle.get("AVAILABLE_WINE_CLUB_ID")).longValue();
        this.status.postValue(LoadStatus.RUNNING);
        UserSession.getServiceClient();
        UserSession.getRestInterface().getWineClubPreview(longValue, 2, null).enqueue(new WineClubCallback(this));
    }
}
