package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;
import java.util.List;

/**
 * Values of one filter dimension and, at the same positions, how many results each gives.
 */
public class Facet implements Serializable {
    public List<String> ids;
    public List<Integer> results;
}
