package analytics;

/**
 * A user's activity counts as reported with analytics: ratings, reviews, purchase orders,
 * wishlisted wines and wines in the user's collection. A count may be null when unknown.
 */
public final class CartAdapter {
    public final Integer ratingsCount;
    public final Integer reviewsCount;
    public final Integer purchaseOrderCount;
    public final Integer wishlistCount;
    public final Integer userVintagesCount;

    public CartAdapter(Integer ratingsCount, Integer reviewsCount, Integer purchaseOrderCount, Integer wishlistCount, Integer userVintagesCount) {
        this.ratingsCount = ratingsCount;
        this.reviewsCount = reviewsCount;
        this.purchaseOrderCount = purchaseOrderCount;
        this.wishlistCount = wishlistCount;
        this.userVintagesCount = userVintagesCount;
    }
}
