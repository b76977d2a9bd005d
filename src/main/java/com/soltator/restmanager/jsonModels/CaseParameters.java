/*
 * Serializable set of filters describing a wine case: countries, types, regions, grapes, style,
 * merchant, and rating and price bounds. Boxed types let each criterion be null when it is unset.
 */
package com.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.List;

public class CaseParameters implements Serializable {

    public List<String> countryCodes;
    public List<Long> wineTypeIds;
    public List<Long> regionIds;
    public List<Long> grapeIds;
    public Long wineStyleId;
    public Long merchantId;
    public Float minRating;
    public Float maxCasePrice;
    public Float minBottlePrice;
    public Boolean offersOnly;
    public String grapeFilter;

    public CaseParameters() {
    }

}
