/*
 * Receives the result of an asynchronous Retrofit request for an Announcement and publishes a
 * successful body into the MainViewModel's announcement LiveData; failures are only logged, so the
 * LiveData keeps whatever value it held before.
 */
package app.viewmodel.tasks;

import android.util.Log;

import com.soltator.jsonModels.Announcement;
import com.soltator.viewModels.MainViewModel;

public final class AnnouncementCallback implements retrofit2.Callback<Announcement> {
    public final MainViewModel viewModel;

    public AnnouncementCallback(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onFailure(retrofit2.Call<Announcement> call, Throwable t) {
        Log.w("MainViewModel", "onFailure");
    }

    @Override
    public final void onResponse(retrofit2.Call<Announcement> call, retrofit2.Response<Announcement> response) {
        // Non-2xx responses are dropped without any log, and a successful response without a body
        // posts null.
        if (response.isSuccessful()) {
            this.viewModel.announcement.postValue(response.body());
        }
    }
}
