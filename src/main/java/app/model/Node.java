/*
 * Tree node that pairs a tag and a category with a set of child nodes.
 */
package app.model;

import java.util.Set;

import app.article.Category;
import app.article.Tag;

public interface Node {
    Tag getTag();

    Category getCategory();

    Set<Node> getChildren();
}
