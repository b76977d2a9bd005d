/*
 * Receives the reply to a menu scan delete request and ignores it, since both the response and the
 * failure handlers are empty.
 */
package com.soltator.activities;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import retrofit2.Response;

public final class MenuScanDeleteCallback implements retrofit2.Callback<MenuScanFull> {
   @Override
   public void onResponse(retrofit2.Call<MenuScanFull> call, Response<MenuScanFull> response) {

   }

   @Override
   public void onFailure(retrofit2.Call<MenuScanFull> call, Throwable t) {

   }
}
