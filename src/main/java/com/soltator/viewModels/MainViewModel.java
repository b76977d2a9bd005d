/*
 * Holds main-screen data: an announcement and content widgets as LiveData plus the REST interface,
 * preferences and session it was built with. The three-argument constructor stores its
 * dependencies and at once requests wine clubs for the user's state code, handing the result to a
 * WineClubsCallback bound to this instance.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.ApiResult;
import app.util2.SettingsStore;
import app.util2.TakeOverTracker;
import app.checkout2.WineClubs;
import app.network3.UserSession;
import app.viewmodel.tasks.WineClubsCallback;

import com.soltator.jsonModels.Announcement;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

public class MainViewModel extends ViewModel {

    public final MutableLiveData<Announcement> announcement = new MutableLiveData<>();

    public final MutableLiveData<ApiResult<ContentWidget>> contentWidgets = new MutableLiveData<>();

    public SoltatorGoRestInterface restInterface;
    public SharedPreferences preferences;
    public int darkModeIndex;
    public SettingsStore session;
    public TakeOverTracker takeOverTracker;

    /**
     * Leaves every dependency null and starts no request.
     */
    public MainViewModel() {}

    public MainViewModel(SoltatorGoRestInterface restInterface, SharedPreferences preferences, SettingsStore session) {
        this.restInterface = restInterface;
        this.preferences = preferences;
        this.session = session;

        // Runs on every construction, so each new instance issues one wine clubs request.
        restInterface.getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource).enqueue(new WineClubsCallback(this));
    }
}
