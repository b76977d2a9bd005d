package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;

/**
 * Object representation of different objects of the VintageToplistRanking type.
 */
public class VintageToplistRankingBackend extends VintageTopListRanking
{
    /**
     * Carries the full top list object together with the ranking entry.
     */
    public TopListBackend top_list;
}
