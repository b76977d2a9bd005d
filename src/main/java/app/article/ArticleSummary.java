/*
 * Mutable base record for an article whose identity is its id: equals and hashCode depend only on
 * id, getSubtitle returns that id and getDescription returns imageUrl. ArticleDetail extends it.
 */
package app.article;

import util.SqlBuilder;

import java.util.Date;

import app.model.Titled;

public class ArticleSummary implements Titled {

    public String author;
    public String body;
    public String category;
    public String id;
    public String imageUrl;
    public double rating;
    public Date publishedAt;
    public String title;
    public int viewCount;

    public ArticleSummary(String id, String body, String title, String imageUrl,
                          String author, String category, int viewCount, double rating, Date publishedAt) {
        this.id = id;
        this.body = body;
        this.title = title;
        this.imageUrl = imageUrl;
        this.author = author;
        this.category = category;
        this.viewCount = viewCount;
        this.rating = rating;
        this.publishedAt = publishedAt;
    }

    @Override
    public final String getDescription() {
        return this.imageUrl;
    }

    @Override
    public final String getSubtitle() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any Titled and compares its subtitle, which for this class is id, so two
        // summaries with equal ids are equal whatever their other fields hold.
        return (obj instanceof Titled) && ((Titled) obj).getSubtitle().equals(id);
    }

    @Override
    public final int hashCode() {
        // Hash uses only id, matching equals, with 0 for a null id.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the title and a closing bracket to the helper to build the text.
        return android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.create("ArticleSummary["), this.title, "]");
    }
}
