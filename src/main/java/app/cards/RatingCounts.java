package app.cards;

/**
 * A user's counts of ratings, reviews, wish-listed wines and vintages, and of orders when known
 * (null when unknown).
 */
public final class RatingCounts {
    public final int ratings;
    public final int reviews;
    public final int wishWines;
    public final int vintages;
    public final Integer orders;

    public RatingCounts(int ratings, int reviews, int wishWines, int vintages, Integer orders) {
        this.ratings = ratings;
        this.reviews = reviews;
        this.wishWines = wishWines;
        this.vintages = vintages;
        this.orders = orders;
    }
}
