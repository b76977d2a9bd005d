/*
 * Serializable contract for objects with a title, a subtitle and a description.
 */
package app.model;

import java.io.Serializable;

public interface Titled extends Serializable {
    String getDescription();

    String getSubtitle();

    String getTitle();
}
