package com.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.Map;

/**
 * The languages the translator translates to, keyed by language code.
 */
public class Language implements Serializable {
    public Map<String, Void> translation;
}
