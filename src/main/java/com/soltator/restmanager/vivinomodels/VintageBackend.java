/*
 * Backend vintage that extends the Vintage entity with nested backend objects: wine, prices,
 * statistics, facts, ranking, image, awards, critic reviews, top-list rankings and drinking
 * window. UserVintageUnifiedBackend reads its wine, statistics and year for names, region, country
 * and ratings.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageRanking;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.util.List;
import java.util.Map;

/**
 * Object representation of different objects of the Vintage type.
 */
public class VintageBackend extends Vintage
{
    public WineBackend wine;

    /**
     * Average price, kept apart from verified_price, which holds the VC price.
     */
    public PriceBackend prices_average;

    //The price for the VC price.
    public PriceBackend verified_price;

    //The statistics
    public VintageStatistics statistics;
    public WineFactsBackend wine_facts;
    public VintageRanking ranking;
    public WineImageBackend image;
    public List<AwardBackend> awards;

    public List<WineCriticReviewBackend> wine_critic_reviews;
    public List<VintageToplistRankingBackend> top_list_rankings;

    public DrinkingWindow drinking_window;
    /**
     * Keyed by Long with Integer values, as delivered by the backend.
     */
    public Map<Long, Integer> grape_composition;
}
