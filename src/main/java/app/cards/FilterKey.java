package app.cards;

/**
 * Keys of a wine list's sort and filter selection (a map from key to the selected values).
 */
public enum FilterKey {
    SORT,
    GRAPE,
    FOOD,
    REGION,
    PLACE,
    COUNTRY,
    STYLE,
    WINES_TYPE,
    WINES_STYLE
}
