package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.WineClub;

/**
 * Holds the wine club that the sign-up link names, once it is loaded.
 */
public final class WineClubViewModel extends ViewModel {
    public final MutableLiveData<WineClub> wineClub = new MutableLiveData<>();
}
