/*
 * Section with a label and a name that holds an ordered list of Node items.
 */
package app.model;

import java.util.List;

public interface Section2 {
    List<Node> getItems();

    String getLabel();

    String getName();
}
