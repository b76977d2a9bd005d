package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Country;

/**
 * A country as sent by the server, with its largest region.
 */
public class CountryBackend extends Country {
    public RegionBackend largest_region;
}
