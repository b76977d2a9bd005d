/*
 * Extends Titled with an image URL, origin and source references, creation and update dates, a
 * rating and a list of attributes. Each attribute has its own order value.
 */
package app.model;

import java.util.Date;
import java.util.List;

import app.article.Reference2;

public interface WineInfo extends Titled {
    String getImageUrl();

    Reference2 getOrigin();

    Date getCreatedAt();

    int getRating();

    List<Attribute> getAttributes();

    Date getUpdatedAt();

    Reference2 getSource();

    interface Attribute {
        int getOrder();

        String getLabel();

        String getName();

        String getValue();
    }
}
