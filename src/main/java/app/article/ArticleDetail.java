/*
 * Immutable article record that adds content, dates, two image references and an attribute list to
 * the summary fields, and exposes them through the WineInfo getters. Several getters map to fields
 * under other names: getImageUrl returns content, getOrigin the primary image, getSource the
 * secondary image, getRating the priority, and getCreatedAt and getUpdatedAt the publish and
 * expiration dates. ArticleOption is an Attribute whose order comes from its length field.
 */
package app.article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.model.WineInfo;

public final class ArticleDetail extends ArticleSummary implements WineInfo {

    public final String content;
    public final int priority;
    public final Date publishDate;
    public final Date expirationDate;
    public final Reference2 primaryImage;
    public final Reference2 secondaryImage;
    public final List<Attribute> items;

    public ArticleDetail(String id, String body, String title, String imageUrl, String author, String category,
                         int viewCount, double rating, Date publishedAt,
                         String content, int priority, Date publishDate, Date expirationDate,
                         Reference2 primaryImage, Reference2 secondaryImage, ArrayList<Attribute> items) {
        super(id, body, title, imageUrl, author, category, viewCount, rating, publishedAt);
        this.content = content;
        this.priority = priority;
        this.publishDate = publishDate;
        this.expirationDate = expirationDate;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        // The attribute list is copied and then wrapped read-only, so later changes to the
        // caller's ArrayList don't show through and callers can't modify items; a null items
        // argument throws NullPointerException at size().
        List<Attribute> items1 = new ArrayList<Attribute>(items.size());
        items1.addAll(items);
        this.items = Collections.unmodifiableList(items1);
    }

    @Override
    public final String getImageUrl() {
        // Returns content, not the inherited imageUrl field, while the inherited getDescription
        // still returns imageUrl.
        return content;
    }

    @Override
    public final Reference2 getOrigin() {
        return primaryImage;
    }

    @Override
    public final Date getCreatedAt() {
        return publishDate;
    }

    @Override
    public final int getRating() {
        return priority;
    }

    @Override
    public final List<Attribute> getAttributes() {
        return items;
    }

    @Override
    public final Date getUpdatedAt() {
        return expirationDate;
    }

    @Override
    public final Reference2 getSource() {
        return secondaryImage;
    }

    /**
     * The constructor takes length second, before name and value, which differs from the field
     * order.
     */
    public final static class ArticleOption implements Attribute {
        public final String label;
        public final String name;
        public final String value;
        public final int length;

        public ArticleOption(String label, int length, String name, String value) {
            this.label = label;
            this.name = name;
            this.value = value;
            this.length = length;
        }

        @Override
        public final int getOrder() {
            return length;
        }

        @Override
        public final String getLabel() {
            return label;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getValue() {
            return value;
        }
    }
}
