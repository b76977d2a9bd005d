package com.soltator.marketsection.activities;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.VintageHelper;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Saves a successful vintage response locally; empty bodies and failures are ignored.
 */
public final class VintageDetailCallback implements d_2<VintageBackend> {

    @Override
    public void w(b_2<VintageBackend> call, y_2<VintageBackend> response) {
        if (response.a()) {
            VintageBackend body = response.b;
            if (body != null) {
                VintageHelper.saveVintage(body, false);
            }
        }
    }

    @Override
    public void l(b_2<VintageBackend> call, Throwable error) {
    }
}
