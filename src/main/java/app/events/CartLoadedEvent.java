/*
 * Empty class; receivers can tell it apart only by type.
 */
package app.events;

public final class CartLoadedEvent {
}
