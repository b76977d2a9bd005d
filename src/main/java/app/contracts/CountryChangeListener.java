package app.contracts;

import com.soltator.databasemanager.vivinomodels.Country;

/**
 * Told when the user picks a country, or a state within it.
 */
public interface CountryChangeListener {
    void onCountryChanged(Country country);

    void onStateSelected(String state);
}
