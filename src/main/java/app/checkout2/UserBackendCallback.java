/*
 * Passing this to enqueue lets a user request run asynchronously, with nothing done on either
 * success or error.
 */
package app.checkout2;

import androidx.annotation.NonNull;

import com.soltator.restmanager.vivinomodels.UserBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that ignores both the response and the failure.
 */
public final class UserBackendCallback implements Callback<UserBackend> {
    @Override
    public final void onFailure(@NonNull Call<UserBackend> call, @NonNull Throwable throwable) {

    }

    @Override
    public final void onResponse(@NonNull Call<UserBackend> call, @NonNull Response<UserBackend> response) {

    }
}
