package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * Median bottle price of a wine style.
 */
public class StyleMedianPriceBackend implements Serializable {
    public double median;
}
