/*
 * Groups an id, a text and a list of backend reviews; the constructor takes the text before the
 * list.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

public final class ReviewList {

    public final long id;
    public final List<ReviewBackend> reviews;
    public final String text;

    public ReviewList(long id, String str, List list) {
        this.id = id;
        this.reviews = list;
        this.text = str;
    }
}
