/*
 * Fieldless class; its type is the only information it conveys.
 */
package app.events;

public final class FindWinesEvent {
}
