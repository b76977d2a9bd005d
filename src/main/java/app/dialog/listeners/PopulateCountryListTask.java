/*
 * Downloads the server's country list on a background thread and stores each country locally
 * inside one database transaction. Back on the main thread, it rebuilds the country dialog's list
 * from the database as two sections under uppercase headers: popular countries first, then niche
 * countries. An IOException or an unsuccessful response is swallowed, so the list is built from
 * whatever countries are already stored. The fragment's loadTask is cleared at the end.
 */
package app.dialog.listeners;

import android.os.AsyncTask;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.util2.CountryQueries;
import app.core.DatabaseHelper;
import app.network3.UserSession;

import app.ui.listitems.CountryListItem;
import app.ui.listitems.SeparatorItem;

import soltator.web.app.R;

import retrofit2.Response;

public final class PopulateCountryListTask extends AsyncTask<Void, Void, Void> {

    /**
     * The dialog whose adapter, arguments and loadTask field are changed in onPostExecute.
     */
    public final SelectCountryDialogFragment fragment;

    public PopulateCountryListTask(SelectCountryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            SoltatorGoRestInterface service = UserSession.getServiceClient().getRestInterface();
            // execute() blocks, which is fine here because doInBackground runs off the main
            // thread.
            Response response = service.getCountries(false, false).execute();
            if (response.isSuccessful()) {
                CountryBackend[] countries = (CountryBackend[]) response.body();
                // Success is marked only after every country has been saved, and the finally block
                // ends the transaction even if a save throws.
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
        ArrayList<Country> countries = CountryQueries.getPopularCountries();

        ArrayList list = new ArrayList<>();

        // Locale.ENGLISH keeps the uppercasing the same on every device locale, for example
        // avoiding Turkish dotted-I rules.
        list.add(new SeparatorItem(fragment.getActivity(), fragment.getString(R.string.top_wine_producing_countries).toUpperCase(Locale.ENGLISH)));

        for (Country country : countries) {
            // Each row receives the "arg_country" string from the fragment's arguments, read again
            // for every item.
            CountryListItem item = new CountryListItem(fragment.getActivity(), country, fragment.getArguments().getString("arg_country"));
            list.add(item);
        }

        ArrayList<Country> list2 = CountryQueries.getNicheCountries();

        list.add(new SeparatorItem(fragment.getActivity(), fragment.getResources().getString(R.string.all_countries).toUpperCase(Locale.ENGLISH)));

        for (Country country2 : list2) {
            CountryListItem item2 = new CountryListItem(fragment.getActivity(), country2, fragment.getArguments().getString("arg_country"));
            list.add(item2);
        }

        // Clearing first makes the new rows replace the adapter's contents instead of being
        // appended to them.
        fragment.adapter.clear();
        fragment.adapter.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // Clearing the reference marks the load as finished on the fragment.
        fragment.loadTask = null;
    }
}
