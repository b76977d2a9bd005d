/*
 * Fetches the server's country list on a background thread and saves each entry to the local
 * database inside one transaction. Then, on the main thread, it hands every stored country, sorted
 * by name, to the dialog to group under its own headers. Network errors and unsuccessful responses
 * are ignored, so the dialog still gets whatever countries were saved earlier. The fragment's
 * loadTask is cleared at the end.
 */
package app.dialog.listeners;

import android.os.AsyncTask;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.List;

import app.util2.CountryQueries;
import app.core.DatabaseHelper;
import app.network3.UserSession;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Response;

public final class SyncCountriesTask extends AsyncTask<Void, Void, Void> {

    public final SelectCountryDialogFragment fragment;

    public SyncCountriesTask(SelectCountryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            SoltatorGoRestInterface service = UserSession.getServiceClient().getRestInterface();
            Response response = service.getCountries(false, false).execute();
            if (response.isSuccessful()) {
                CountryBackend[] countries = (CountryBackend[]) response.body();
                // The transaction is marked successful only after all saves; the finally block
                // always ends it.
                DatabaseHelper.beginTransaction();
                try {
                    for (CountryBackend country : countries) {
                        CountryQueries.saveCountry(country);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
        } catch (IOException ignored) { }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        // Reads every stored country, not only those from this response, ordered ascending by
        // name.
        QueryBuilder<Country> queryBuilder = DatabaseHelper.getCountryDao2().queryBuilder();
        queryBuilder.orderAsc(CountryDao.Properties.Name);
        List<Country> list = queryBuilder.list();

        // Grouping and headers are left to the fragment's addCountriesWithHeaders; this task only
        // supplies the sorted list and then refreshes the adapter.
        fragment.addCountriesWithHeaders(list);

        fragment.adapter.notifyDataSetChanged();
        fragment.loadTask = null;
    }
}
