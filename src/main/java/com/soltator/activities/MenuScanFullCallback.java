/*
 * Retrofit callback for a menu scan result, passed to the request in WineListResultActivity.init
 * that assigns a place to the scan.
 */
package com.soltator.activities;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import retrofit2.Call;
import retrofit2.Response;

public final class MenuScanFullCallback implements retrofit2.Callback<MenuScanFull> {
    @Override
    public final void onFailure(Call<MenuScanFull> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<MenuScanFull> call, Response<MenuScanFull> response) {
    }
}
