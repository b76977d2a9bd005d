package com.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.Map;

/**
 * The taste structure distribution of a set of wines.
 */
public class DistributionStructure implements Serializable {
    public Structure structure;

    /**
     * Per taste dimension: number of wines at each slider value.
     */
    public static class Structure implements Serializable {
        public Map<Float, Integer> acidity;
        public Map<Float, Integer> fizziness;
        public Map<Float, Integer> intensity;
        public Map<Float, Integer> sweetness;
        public Map<Float, Integer> tannin;
    }
}
