package app.search;

/**
 * How wine search suggestions are shown: basic suggestions, partial matches, or partial matches with an exact
 * match on top. Passed between screens as a Serializable argument.
 */
public enum SearchCategory {
    SEARCH_SUGGESTIONS_BASIC,
    SEARCH_SUGGESTIONS_PARTIAL,
    SEARCH_SUGGESTIONS_PARTIAL_EXACT
}
