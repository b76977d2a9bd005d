package com.soltator.activities;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import w20.y_2;

/**
 * The result of deleting a scan is ignored, on success and on failure alike.
 */
public final class MenuScanDeleteCallback implements w20.d_2<MenuScanFull> {
   @Override
   public void w(w20.b_2<MenuScanFull> call, y_2<MenuScanFull> response) {

   }

   @Override
   public void l(w20.b_2<MenuScanFull> call, Throwable t) {

   }
}
