package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * The address autocomplete service of a country and its logo.
 */
public class AutocompleteFinder implements Serializable {
    public String service;
    public String service_logo;
}
