/*
 * Serializable description of one condition: an attribute naming what is tested, plus value lists
 * of float, integer and string type.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.List;

/**
 * A condition a wine must meet for a challenge to count it.
 */
public class Requirement implements Serializable {
    public Attribute attribute;
    /**
     * The three typed lists sit side by side; the attribute decides which of them a reader
     * consults, and the others may stay null.
     */
    public List<Float> floatValues;
    public List<Integer> integerValues;
    public List<String> stringValues;

    /**
     * Structure attributes come in MIN and MAX pairs for acidity, intensity, fizziness, sweetness
     * and tannin; the rest name lists of codes or ids, a flavour group or a review.
     */
    public enum Attribute {
        STRUCTURE_ACIDITY_MIN,
        STRUCTURE_ACIDITY_MAX,
        STRUCTURE_INTENSITY_MIN,
        STRUCTURE_INTENSITY_MAX,
        STRUCTURE_FIZZINESS_MIN,
        STRUCTURE_FIZZINESS_MAX,
        STRUCTURE_SWEETNESS_MIN,
        STRUCTURE_SWEETNESS_MAX,
        STRUCTURE_TANNIN_MIN,
        STRUCTURE_TANNIN_MAX,
        COUNTRY_CODES,
        WINE_TYPE_IDS,
        WINE_STYLE_IDS,
        GRAPE_IDS,
        REGION_IDS,
        TOP1_FLAVOUR_GROUP,
        REVIEW
    }
}
