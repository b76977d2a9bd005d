/*
 * Loads the current user's notification settings into the notifications LiveData. The one-argument
 * constructor stores the REST interface and immediately requests the settings for the
 * application's user id, delivering the result through a NotificationSettingsCallback bound to
 * this instance.
 */
package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.viewmodel.tasks.NotificationSettingsCallback;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.List;

public class SettingsViewModel extends ViewModel {

    public MutableLiveData<List<Notification>> notifications = new MutableLiveData<>();

    public SoltatorGoRestInterface restInterface;

    /**
     * Leaves restInterface null and requests nothing, so notifications stays unset.
     */
    public SettingsViewModel() {}

    public SettingsViewModel(SoltatorGoRestInterface restInterface) {
        this.restInterface = restInterface;
        restInterface.getUserNotificationsSettings(CoreApplication.getUserId()).enqueue(new NotificationSettingsCallback(this));
    }
}
