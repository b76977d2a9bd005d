package app.viewmodel.tasks;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

public final class NotificationsCallback2 implements w20.d_2<List<Notification>> {
    public final SettingsViewModel viewModel;

    public NotificationsCallback2(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void l(w20.b_2<List<Notification>> call, Throwable t) {
    }

    @Override
    public final void w(w20.b_2<List<Notification>> call, w20.y_2<List<Notification>> response) {
        if (response.a()) {
            // setValue requires the main thread; failures and unsuccessful responses leave the
            // list unchanged.
            this.viewModel.notifications.setValue(response.b);
        }
    }
}
