package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;

/**
 * The person who picks the offers of a country, with short and long introductions.
 */
public class CountryManager implements Serializable {
    public UserBackend user;
    public String short_description;
    public String long_description;
}
