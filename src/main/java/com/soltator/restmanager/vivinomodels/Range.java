package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A closed numeric range.
 */
public class Range implements Serializable {
    public double minimum;
    public double maximum;
}
