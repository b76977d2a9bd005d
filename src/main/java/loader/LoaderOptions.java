package loader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings for loading YAML documents; the defaults are used as they are. It also serves as the
 * callback of a fire-and-forget request, whose answer and failure are both ignored.
 */
public class LoaderOptions implements Callback<Void> {

    public LoaderOptions() {
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
    }
}
