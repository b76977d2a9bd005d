package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;
import java.util.List;

/**
 * The user's wine preference profile: styles the user is and is not interested in, wine types
 * and price preferences.
 */
public class WinePreferenceProfileBackend implements Serializable {
    public List<UserWinePreferenceBackend> interested;
    public List<UserWinePreferenceBackend> uninterested;
    public List<UserWinePreferenceBackend> wineTypes;
    public PricePreferences pricePreferences;

    public static class PricePreferences implements Serializable {
        public double mean;
    }
}
