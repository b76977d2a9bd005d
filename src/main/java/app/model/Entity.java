/*
 * Marker type for serializable model objects; it declares no methods.
 */
package app.model;

import java.io.Serializable;

public interface Entity extends Serializable {
}
