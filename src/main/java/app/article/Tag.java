/*
 * Immutable Item with name, label, url and a count stored in depth; Category.buildTree sets that
 * count to the number of child categories. toString returns the label.
 */
package app.article;

import app.model.Item;

public final class Tag implements Item {

    public final int depth;
    public final String label;
    public final String name;
    public final String url;

    public Tag(String name, int depth, String label, String url) {
        this.name = name;
        this.label = label;
        this.depth = depth;
        this.url = url;
    }

    @Override
    public final int getCount() {
        return depth;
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
    public final String toString() {
        return label;
    }

}
