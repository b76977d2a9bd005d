/*
 * Ties each sort menu item id to an API order-by field and direction. It maps back from either a
 * menu id or an order pair to a constant, and falls back to a default the caller passes.
 */
package com.soltator.models;

import com.soltator.views.R;

public enum ExploreResultsSortData {
    HIGHEST_RATED(R.id.action_highest_rated, "ratings_average", "desc"),
    MOST_POPULAR(R.id.action_most_popular, "ratings_count", "desc"),
    PRICE_HIGHEST_FIRST(R.id.action_price_highest_first, "price", "desc"),
    PRICE_LOWEST_FIRST(R.id.action_price_lowest_first, "price", "asc"),
    MOST_DISCOUNTED(R.id.action_most_discounted, "discount_percent", "desc");

    public final int sortById;
    public final String orderBy;
    public final String order;

    ExploreResultsSortData(int sortById, String orderBy, String order) {
        this.sortById = sortById;
        this.orderBy = orderBy;
        this.order = order;
    }

    /**
     * Returns the label string resource for this constant's menu id. Each declared constant
     * matches one branch, so R.string.empty is reached only for an id with no branch.
     */
    public int getSortByText() {
        if (sortById == R.id.action_highest_rated) {
            return R.string.highest_rated;
        } else if (sortById == R.id.action_most_popular) {
            return R.string.most_popular;
        } else if (sortById == R.id.action_price_highest_first) {
            return R.string.price_colon_highest_first;
        } else if (sortById == R.id.action_price_lowest_first) {
            return R.string.price_colon_lowest_first;
        } else if (sortById == R.id.action_most_discounted) {
            return R.string.most_discounted;
        } else {
            return R.string.empty;
        }
    }

    /**
     * Compares ids one branch at a time. R.id.action_most_popular gives MOST_POPULAR; any unknown
     * id returns the caller's default, which may be null.
     */
    public static ExploreResultsSortData getExploreResultsSortData(int sortById, ExploreResultsSortData defaultExploreResultsSortData) {
        if (sortById == R.id.action_highest_rated) {
            return ExploreResultsSortData.HIGHEST_RATED;
        } else if (sortById == R.id.action_most_popular) {
            return ExploreResultsSortData.MOST_POPULAR;
        } else if (sortById == R.id.action_price_highest_first) {
            return ExploreResultsSortData.PRICE_HIGHEST_FIRST;
        } else if (sortById == R.id.action_price_lowest_first) {
            return ExploreResultsSortData.PRICE_LOWEST_FIRST;
        } else if (sortById == R.id.action_most_discounted) {
            return ExploreResultsSortData.MOST_DISCOUNTED;
        } else {
            return defaultExploreResultsSortData;
        }
    }

    /**
     * Scans values() in declaration order, and both strings must match exactly and with the same
     * case. Both fields are needed because "price" appears twice: ("price","asc") gives
     * PRICE_LOWEST_FIRST, while ("price","desc") gives PRICE_HIGHEST_FIRST. Null arguments do not
     * throw, because equals is called on the constant's own strings; they just yield the default.
     */
    public static ExploreResultsSortData getExploreResultsSortData(String orderBy, String order, ExploreResultsSortData defaultExploreResultsSortData) {
        for (ExploreResultsSortData exploreResultsSortData : ExploreResultsSortData.values()) {
            if (exploreResultsSortData.orderBy.equals(orderBy) && exploreResultsSortData.order.equals(order)) {
                return exploreResultsSortData;
            }
        }

        return defaultExploreResultsSortData;
    }
}
