package app.dispatch;

import app.cards.FilterCategory;

/**
 * Posted when a filter row asks the filter list to scroll on to another category: the category it
 * came from, the row's position there, and the category to show.
 */
public final class ScrollToCategoryEvent {
    public final FilterCategory from;
    public final int position;
    public final FilterCategory to;

    public ScrollToCategoryEvent(FilterCategory from, int position, FilterCategory to) {
        this.from = from;
        this.position = position;
        this.to = to;
    }
}
