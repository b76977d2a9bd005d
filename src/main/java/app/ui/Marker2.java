/*
 * Declares an empty interface, so implementing it adds no members.
 */
package app.ui;

public interface Marker2 {
}
