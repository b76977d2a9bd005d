package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.MarketBackend;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an explore search: the matches, how many records matched in all, the market the
 * prices are in and the facet counts per filter.
 */
public class ExploreResult implements Serializable {
    public int records_matched;
    public List<MatchBackend> matches;
    public MarketBackend market;
    public Facets facets;
}
