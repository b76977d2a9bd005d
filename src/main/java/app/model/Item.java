/*
 * Serializable entry that carries a count, a display label and a name.
 */
package app.model;

import java.io.Serializable;

public interface Item extends Serializable {
    int getCount();

    String getLabel();

    String getName();
}
