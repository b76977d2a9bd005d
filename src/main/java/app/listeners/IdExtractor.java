/*
 * Maps an item to an id by kind: 0 reads a review's activity id, any other kind parses a string to
 * a boxed Long, throwing NumberFormatException on non-numeric text.
 */
package app.listeners;

import com.soltator.databasemanager.vivinomodels.Review;

import java.util.function.Function;

public final class IdExtractor implements Function<Object, Object> {
    public final int kind;

    public IdExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 0:      // review -> activity id
                Review review = (Review) item;
                return review.getActivityId();

            default:     // string -> long
                return Long.parseLong((String) item);
        }
    }
}
