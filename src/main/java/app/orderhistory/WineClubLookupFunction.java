/*
 * Serves as the switchMap function for the preview view model's query. Each new state value yields
 * a fresh LiveData and marks the status RUNNING. It then fires a wine-clubs request whose callback
 * fills that LiveData.
 */
package app.orderhistory;

import androidx.lifecycle.MutableLiveData;

import app.checkout2.WineClubs;
import app.network3.UserSession;

import featured.LoadStatus;

public final class WineClubLookupFunction implements androidx.arch.core.util.Function {
    public final WineClubPreviewViewModel viewModel;


    @Override
    public final Object apply(Object obj) {
        // The query string is sent as the state code of the wine-clubs request.
        String state = (String) obj;
        WineClubPreviewViewModel wineClubPreviewViewModel = viewModel;
        wineClubPreviewViewModel.getClass();
        MutableLiveData mutableliveData = new MutableLiveData();
        // The new source starts as null, so the switched result shows no club until the response
        // arrives.
        mutableliveData.postValue(null);
        wineClubPreviewViewModel.statusLiveData.postValue(LoadStatus.RUNNING);
        UserSession.getInstance();
        UserSession.getRestInterface().getWineClubs(state, WineClubs.acquisitionSource).enqueue(new WineClubPreviewCallback(wineClubPreviewViewModel, mutableliveData));
        // switchMap stops observing the previous source, so a late response for an older query
        // does not reach the switched result.
        return mutableliveData;
    }

    public WineClubLookupFunction(WineClubPreviewViewModel wineClubPreviewViewModel) {
        viewModel = wineClubPreviewViewModel;
    }
}
