package app.viewmodel.tasks;

import android.util.Log;

import com.soltator.jsonModels.Announcement;
import com.soltator.viewModels.MainViewModel;

public final class AnnouncementCallback implements w20.d_2<Announcement> {
    public final MainViewModel viewModel;

    public AnnouncementCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void l(w20.b_2<Announcement> call, Throwable t) {
        Log.w("MainViewModel", "onFailure");
    }

    @Override
    public final void w(w20.b_2<Announcement> call, w20.y_2<Announcement> response) {
        // Transport failures are only logged, and unsuccessful responses are ignored, so the last
        // announcement stays.
        if (response.a()) {
            // May post null when the body is empty.
            this.viewModel.announcement.postValue(response.b);
        }
    }
}
