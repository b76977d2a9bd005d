/*
 * Forwards the buyable wines answer to its BuyableWinesLoader, which turns it into shop
 * alternatives for the loader's callback.
 */
package app.vintage.convert;

import com.soltator.restmanager.vivinomodels.ShopAlternativeBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buyable wines response: a body goes to the loader, anything else as an error.
 */
public final class BuyableWinesCallback implements Callback<ShopAlternativeBackend> {
    public final BuyableWinesLoader loader;

    public BuyableWinesCallback(BuyableWinesLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<ShopAlternativeBackend> call, Response<ShopAlternativeBackend> response) {
        if (response.isSuccessful() && response.body() != null) {
            loader.onLoaded(response.body());
        } else {
            // An error status and a successful but empty body both become an IllegalStateException
            // whose message carries the HTTP code, for example 404, or 200 for an empty body.
            loader.onFailed(new IllegalStateException("Buyable wines request failed: " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<ShopAlternativeBackend> call, Throwable t) {
        loader.onFailed(t);
    }
}
