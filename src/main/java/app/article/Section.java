/*
 * Named, labelled group of nodes; toString returns the label.
 */
package app.article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.Node;
import app.model.Section2;

public final class Section implements Section2 {

    public final String label;
    public final String name;
    public final List<Node> items;

    public Section(String name, String label, ArrayList<Node> input) {
        this.name = name;
        this.label = label;
        // The caller's list is stored without a copy, so later changes to it appear in getItems,
        // which wraps it read-only on each call.
        this.items = input;
    }

    @Override
    public final List<Node> getItems() {
        return Collections.unmodifiableList(items);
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
