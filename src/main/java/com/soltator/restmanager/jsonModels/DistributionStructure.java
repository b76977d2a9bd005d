package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * The taste structure distribution of a set of wines.
 */
public class DistributionStructure implements Serializable {
    public Structure structure;

    public static class Structure implements Serializable {
    }
}
