package app.cards;

/**
 * The filter an explore search was opened from (wine type, food pairing or wine style); passed in
 * the "main_filter" argument.
 */
public enum MainFilter {
    TYPE,
    FOOD,
    STYLE
}
