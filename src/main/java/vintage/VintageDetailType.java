package vintage;

/**
 * Which related wines the my-log list shows for a vintage; passed to MyLogRelatedWines as the
 * "arg_vintage_detail_type" extra.
 */
public enum VintageDetailType {
    TYPE_LOG_OTHER_VINTAGES,
    TYPE_LOG_OTHER_USER_VINTAGES,
    TYPE_LOG_OTHER_WINES_SAME_WINERY,
    TYPE_LOG_WISHLIST_OTHER
}
