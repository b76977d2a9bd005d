package app.tallelia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the price click report sent when the user opens a merchant's offer; the report is fire-and-forget,
 * so neither outcome changes anything on screen.
 */
public final class PriceClickCallback implements Callback<Void> {
    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
    }
}
