/*
 * Groups search facets by filter dimension, one Facet per JSON key; a field stays null when its
 * key is absent.
 */
package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class Facets implements Serializable {
    public Facet food_ids;
    public Facet wine_style_ids;
    public Facet grape_ids;
    public Facet country_codes;
    public Facet region_ids;
    public Facet wine_years;
    public Facet bottle_size_ids;
    public Facet merchant_ids;


}
