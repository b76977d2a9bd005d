package com.soltator.activities;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Callback with empty bodies: the editMenuScan reply, success or failure, is deliberately
 * discarded.
 */
public final class MenuScanFullCallback implements d_2<MenuScanFull> {
    @Override
    public final void l(b_2<MenuScanFull> call, Throwable t) {
    }

    @Override
    public final void w(b_2<MenuScanFull> call, y_2<MenuScanFull> response) {
    }
}
