/*
 * Holds a place's coordinates as nullable Doubles, so a missing value stays null rather than 0.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A place's position.
 */
public class PlaceLocation implements Serializable {
    public Double lat;
    public Double lng;
}
