/*
 * Fieldless class; only its type signals anything.
 */
package app.events;

public final class WineSavedEvent {
}
