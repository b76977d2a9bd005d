/*
 * Retrofit callback that stores a fetched currency list in the local database, one
 * insert-or-replace per row, and then asks the currency screen to reload; failures and
 * unsuccessful or empty responses change nothing.
 */
package app.listeners;

import com.soltator.activities.SelectCurrencyActivity;
import com.soltator.databasemanager.vivinomodels.DbCurrency;

import java.util.List;

import app.core.DatabaseHelper;

public final class CurrencyListCallback implements retrofit2.Callback<List<DbCurrency>> {
    public final SelectCurrencyActivity activity;

    public CurrencyListCallback(SelectCurrencyActivity args) {
        this.activity = args;
    }

    /**
     * Network errors are dropped silently, leaving the stored currencies as they were.
     */
    @Override
    public final void onFailure(retrofit2.Call<List<DbCurrency>> apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<List<DbCurrency>> apiCall, retrofit2.Response<List<DbCurrency>> apiResponse) {
        if (apiResponse.isSuccessful()) {
            List<DbCurrency> response = apiResponse.body();
            if (response != null && !response.isEmpty()) {
                for (DbCurrency currency : response) {
                    // insertOrReplace lets a repeated sync overwrite rows with the same key
                    // instead of failing on duplicates.
                    DatabaseHelper.getDaoSession().getDbCurrencyDao().insertOrReplace(currency);
                }
                // Called only after all rows are written, and never on an empty list; the start's
                // sync has no screen to refresh.
                if (this.activity != null) {
                    this.activity.loadCurrencies();
                }
            }
        }
    }

}
