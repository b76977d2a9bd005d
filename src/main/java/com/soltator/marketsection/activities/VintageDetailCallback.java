/*
 * Saves a successfully fetched vintage locally through VintageUtils.saveVintage, with false as the
 * second argument; unsuccessful responses, empty bodies and network failures are dropped without
 * notice.
 */
package com.soltator.marketsection.activities;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.VintageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VintageDetailCallback implements Callback<VintageBackend> {

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        if (response.isSuccessful()) {
            VintageBackend body = response.body();
            if (body != null) {
                VintageUtils.saveVintage(body, false);
            }
        }
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable error) {
    }
}
