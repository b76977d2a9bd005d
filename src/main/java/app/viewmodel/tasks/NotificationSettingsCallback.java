/*
 * Delivers the user's notification settings list from a Retrofit call into
 * SettingsViewModel.notifications; network failures and unsuccessful responses leave the LiveData
 * untouched.
 */
package app.viewmodel.tasks;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

public final class NotificationSettingsCallback implements retrofit2.Callback<List<Notification>> {
    public final SettingsViewModel viewModel;

    public NotificationSettingsCallback(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void onFailure(retrofit2.Call<List<Notification>> call, Throwable t) {
    }

    @Override
    public final void onResponse(retrofit2.Call<List<Notification>> call, retrofit2.Response<List<Notification>> response) {
        if (response.isSuccessful()) {
            // setValue must run on the main thread; Retrofit's enqueue delivers callbacks on the
            // Android main thread, which keeps this call valid.
            this.viewModel.notifications.setValue(response.body());
        }
    }
}
