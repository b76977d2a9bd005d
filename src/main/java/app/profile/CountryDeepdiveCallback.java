/*
 * Takes a backend country lookup and always ends by asking the search fragment to show lookup
 * results with the stored grape, style and items and a null deepdive. On a successful response,
 * the returned country is saved through CountryQueries and shown in place of the stored one. An
 * error response or a network failure shows the stored country instead.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import java.util.List;

import app.util2.CountryQueries;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CountryDeepdiveCallback implements Callback<CountryBackend> {

    public final SearchAllSoltatorFragment2 loader;
    public final List items;
    public final Grape grape;
    public final WineStyle style;
    public final Country country;

    public CountryDeepdiveCallback(SearchAllSoltatorFragment2 loader, List items, Grape grape, WineStyle style, Country country) {
        this.loader = loader;
        this.items = items;
        this.grape = grape;
        this.style = style;
        this.country = country;
    }

    @Override
    public void onResponse(Call<CountryBackend> call, Response<CountryBackend> response) {
        if (response.isSuccessful()) {
            CountryBackend newCountry = response.body();
            // The fetched country is persisted first and then replaces the stored country in the
            // results.
            CountryQueries.saveCountry(newCountry);

            SearchAllSoltatorFragment2 loader = this.loader;
            List items = this.items;
            loader.showLookupResults(newCountry, grape, style, null, items);
            return;
        }

        // A non-2xx response falls back to the country passed in at construction.
        SearchAllSoltatorFragment2 loader = this.loader;
        List items = this.items;
        Grape selectedGrape = grape;
        WineStyle selectedWineStyle = style;

        loader.showLookupResults(country, selectedGrape, selectedWineStyle, null, items);
    }

    @Override
    public void onFailure(Call<CountryBackend> call, Throwable t) {
        SearchAllSoltatorFragment2 loader = this.loader;
        List items = this.items;
        Grape selectedGrape = grape;
        WineStyle selectedWineStyle = style;
        Country selectedCountry = country;

        loader.showLookupResults(selectedCountry, selectedGrape, selectedWineStyle, null, items);
    }
}
