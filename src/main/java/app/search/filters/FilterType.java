/*
 * Names the kinds of filter a search can apply: category types, taste, year, WSA, natural, and a
 * NONE value.
 */
package app.search.filters;

public enum FilterType {
    CATEGORYTYPE_PLACE,
    CATEGORYTYPE_COUNTRY,
    CATEGORYTYPE_GRAPE,
    CATEGORYTYPE_FOOD,
    CATEGORYTYPE_WINES_TYPE,
    CATEGORYTYPE_WINES_STYLE,
    CATEGORYTYPE_REGION,
    CATEGORYTYPE_BOTTLE_SIZE,
    TASTE,
    YEAR,
    WSA,
    WSA_YEAR,
    NATURAL,
    NONE
}
