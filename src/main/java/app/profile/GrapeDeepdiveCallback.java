/*
 * Passes a grape deepdive fetched from the backend to the search fragment's lookup results, always
 * together with the stored country, grape, style and items. Only a successful response supplies
 * its body as the deepdive. An error response or a network failure passes null, so results are
 * shown without it. Nothing is persisted here.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GrapeDeepdiveCallback implements Callback<GrapeDeepdive> {

    public final SearchAllSoltatorFragment2 loader;
    public final List items;
    public final Grape grape;
    public final WineStyle style;
    public final Country country;

    public GrapeDeepdiveCallback(SearchAllSoltatorFragment2 loader, List items, Grape grape, WineStyle style, Country country) {
        this.loader = loader;
        this.items = items;
        this.grape = grape;
        this.style = style;
        this.country = country;
    }

    @Override
    public void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> response) {
        // Stays null for a non-2xx response, so one display call covers both outcomes.
        GrapeDeepdive deepdive = null;
        if (response.isSuccessful()) {
            deepdive = response.body();
        }

        SearchAllSoltatorFragment2 loader = this.loader;
        List items = this.items;
        Grape selectedGrape = grape;
        WineStyle selectedWineStyle = style;
        Country selectedCountry = country;

        loader.showLookupResults(selectedCountry, selectedGrape, selectedWineStyle, deepdive, items);
    }

    @Override
    public void onFailure(Call<GrapeDeepdive> call, Throwable t) {
        SearchAllSoltatorFragment2 loader = this.loader;
        List items = this.items;
        Grape selectedGrape = grape;
        WineStyle selectedWineStyle = style;
        Country selectedCountry = country;

        loader.showLookupResults(selectedCountry, selectedGrape, selectedWineStyle, null, items);
    }
}
