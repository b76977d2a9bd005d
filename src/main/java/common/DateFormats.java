package common;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import app.util2.UserWinePreferenceSync;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the wine preferences the taste questionnaire sends: the profile the server returns is
 * stored for the current user, as the preference worker stores it. A failure is left, the answers
 * are sent again next time.
 */
public final class DateFormats implements Callback<WinePreferenceProfileBackend> {

    @Override
    public final void onResponse(Call<WinePreferenceProfileBackend> call, Response<WinePreferenceProfileBackend> response) {
        if (response.isSuccessful() && response.body() != null) {
            UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), response.body());
        }
    }

    @Override
    public final void onFailure(Call<WinePreferenceProfileBackend> call, Throwable t) {
    }
}
