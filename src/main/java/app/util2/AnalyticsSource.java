/*
 * Enumerates the places in the app a screen or item can be reached from, each constant carrying a
 * fixed label string. toDisplayName turns a constant, or null, into the name shown for it. A
 * handful of constants map to their own text, several share one name, and every other constant
 * falls back to its label.
 */
package app.util2;

public enum AnalyticsSource {
    /**
     * Labels are not uniform in format: they mix hyphens, spaces, underscores and letter case, so
     * any code matching on them must use the exact string stored here.
     */
    SERVER_CALL("Server-Call"),
    MYLOG("My-Log"),
    SCAN("Scan"),
    SCAN_WLS("Scan-WLS"),
    SCAN_CM("Scan-CM"),
    SCAN_RETAKE("Scan-Retake"),
    GLOBAL_SEARCH("Text Search"),
    MY_WINES_SEARCH("My-Wines-Search"),
    NEWSFEED("Newsfeed"),
    DEEP_LINK("Deep-Link"),
    PUSH_NOTIFICATION("Push-Notification"),
    USER_NOTIFICATION("User-Notification"),
    RATING_REMINDER("Rating-Reminder"),
    ACTIVITY_DETAILS("Activity Details"),
    PROFILE_LATEST("Profile-Latest"),
    PROFILE_WISHLIST("Profile-Wishlist"),
    PROFILE_TOPRATED("Profile-Top rated"),
    PROFILE_STYLELIST("Profile-Style list"),
    MYPROFILE_LATEST("MyProfile-Latest"),
    MYPROFILE_WISHLIST("MyProfile-Wishlist"),
    MYPROFILE_TOPRATED("MyProfile-Top rated"),
    MYPROFILE_STYLELIST("My Profile-Style list"),
    MY_WINES("My-Wines"),
    MY_WINES_RATED("My-Wines-Rated"),
    MY_WINES_WISHLIST("My-Wines-Wishlist"),
    MY_WINE_STYLE("My-Wine-Style"),
    MY_LOG_RELATED("My-Log-Related"),
    MY_WINES_CELLAR("My-Wines-Cellar"),
    REGIONAL_STYLE("Regional-Style"),
    WINERY("Winery"),
    VINTAGE_COMPARISON("Vintage-Comparison"),
    SIMILAR_WINES_WINE_PAGE("Wine Page - Similar wines"),
    SIMILAR_WINES_ENGAGEMENT_CARD("Similar-Wines-Engagement-Card"),
    WINE_EXPLORER("Wine-Explorer"),
    TOPLIST_COMPUTATIONAL("Toplist-Computational"),
    TOPLIST_EDITORAIL("Toplist-Editorial"),
    TOPLIST_VC("Toplist-VC"),
    NON_MATCHED_SEARCH("Non-Matched-Search"),
    NON_MATCHED_LIGHT("Non-Matched-Light"),
    CHANGE_WINE("Change-Wine"),
    CHANGE_WINE_SERACH("Change-Wine-Search"),
    CHANGE_WINE_LIGHT("Change-Wine-Light"),
    YOUR_FRIENDS_WINES("Your-Friends-Wines"),
    BEST_OF_WINERY("Best-Of-Winery"),
    MERCHANT_STOREFRONT("Merchant Storefront"),
    SEARCH_MERCHANTS("Search-Merchants"),
    CART_UPSELLING("Cart-Upselling"),
    CART_OVERVIEW("Cart-Overview"),
    SINGLE_CART("Single Cart"),
    ORDER_HISTORY("Order History"),
    PROFILE_RECENT_SCANS("Profile-Recent-Scans"),
    ALL_USER_WINE_STYLE_VINTAGES("All-User-Wine-Style-Vintages"),
    SHOW_ALL_BUYING_OPTIONS("All Buying Options"),
    UNUSABLE_WINE_TOP_VIEW_HOLDER("Unusable-Wine-Top-View-Holder"),
    BASE_LABEL_ACTIVITY("Base-Label-Activity"),
    EDITORIAL_ARTICLE("Editorial-Article"),
    WINE_ADVENTURE("Wine-Adventure"),
    ADVENTURE_CHAPTER("adventure_chapter"),
    FLURP("flurp"),
    ENGAGEMENT_CARD_19("Engagement-Card-19"),
    PROFILE("Profile"),
    MARKET("Market"),
    MERCH_MIXED_CASE("merch-mixed-case"),
    MIXED_CASE("Mixed-case"),
    MARKET_DEALS("Market-Deals"),
    MARKET_DEAL_OF_THE_WEEK("Market-Deal-Of-The-Week"),
    MARKET_EDITORIAL("Market-Editorial"),
    MARKET_WORTH_TASTING_AGAIN("Market-Worth-Tasting-Again"),
    MARKET_BEST_OF_THE_STYLE_YOU_LIKE("Market-Best-Of-The-Style-You-Like"),
    MARKET_COMPUTATIONAL_TOP_LIST("Market-Computational-Top-List"),
    MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT("Market-Found-By-Soltator-Price-Agent"),
    MARKET_FROM_YOUR_WISHLIST("Market-From-Your-Wishlist"),
    MARKET_BESTSELLERS("Market-Bestsellers"),
    MARKET_TASTE_PREFERENCE("Market-Taste-Preference"),
    MARKET_TOP_BAND("Market-Top-Band"),
    MARKET_TAKEOVER_EXPLORE("Market-Takeover-Explore"),
    MARKET_EXPLORE_SOMETHING_NEW("Market-Explore-Something-New"),
    MARKET_FRIENDS_FAVOURITES("Market-Friends-Favourites"),
    MARKET_GUIDE("Market-Guide"),
    MARKET_RECOMMENDED_FOR_YOU_ML("Market-Recommended-For-You-ML"),
    MARKET_SIMILAR_WINES_TO_LAST_SCANNED("Market-Similar-Wines-To-Last-Scanned"),
    MARKET_SIMILAR_WINES_FOR_LAST_RATED_WINE("Market-Similar-Wines-For-Last-Rated-Wine"),
    MARKET_CELLAR_BAND("Market-Cellar-Band"),
    MARKET_TODAY_SUPER_CARD("Market-Today-Super-Card"),
    EXPLORE_RESULTS_ACTIVITY("Explore-Results-Activity"),
    TAKEOVER("Takeover"),
    UNIVERSAL_LINK("Universal-Link"),
    WINE_PAGE_RECOMMENDED_VINTAGES("Wine Page - Recommended vintages"),
    NOTIFICATION_CENTER("Notification-Center"),
    PICK_THE_YEAR("Pick-The-Year"),
    MERCH_WINE_BAND("merch_wine_band"),
    SETTINGS("Settings"),
    WINE_CLUB("Wine Club"),
    UNKNOWN("unknown")
    ;

    /**
     * Set once by the constructor; toDisplayName returns it for every constant that lacks a case
     * of its own.
     */
    public final String label;

    AnalyticsSource(String label) {
        this.label = label;
    }

    /**
     * A null argument returns "Unknown" with a capital U, which differs from the label "unknown"
     * that the UNKNOWN constant falls back to.
     */
    public static String toDisplayName(AnalyticsSource from){
        if (from == null) {
            return "Unknown";
        }
        String result;
        // Several cases collapse sources into one name: TOPLIST_VC, TOPLIST_COMPUTATIONAL and
        // TOPLIST_EDITORAIL all give "Top Lists", and CART_UPSELLING and SINGLE_CART both give
        // "Cart - Upselling".
        switch (from) {
            // GLOBAL_SEARCH, MY_WINES, MERCHANT_STOREFRONT and SIMILAR_WINES_WINE_PAGE return text
            // identical to their labels, so changing one of those labels leaves its display name
            // unchanged.
            case GLOBAL_SEARCH:
                return "Text Search";
            // Some names replace the label outright: NEWSFEED shows as "News feed", BEST_OF_WINERY
            // as "Wine Page - Winery wines", WINE_EXPLORER as "WE results" and PROFILE as "Profile
            // Page - Market Band".
            case NEWSFEED:
                return "News feed";
            case CART_UPSELLING:
            case SINGLE_CART:
                return "Cart - Upselling";
            case BEST_OF_WINERY:
                return "Wine Page - Winery wines";
            case MY_WINES:
                return "My-Wines";
            case MERCHANT_STOREFRONT:
                return "Merchant Storefront";
            case WINE_EXPLORER:
                return "WE results";
            case TOPLIST_VC:
            case TOPLIST_COMPUTATIONAL:
            case TOPLIST_EDITORAIL:
                return "Top Lists";
            case SIMILAR_WINES_WINE_PAGE:
                return "Wine Page - Similar wines";
            case PROFILE:
                return "Profile Page - Market Band";
            // Example: MARKET_DEALS has no case, so it returns its label "Market-Deals".
            default:
                result = from.label;
        }
        return result;
    }

}
