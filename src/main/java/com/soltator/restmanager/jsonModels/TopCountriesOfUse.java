package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * A country code and its share, in percent.
 */
public class TopCountriesOfUse implements Serializable {
    public String country;
    public float percent;
}
