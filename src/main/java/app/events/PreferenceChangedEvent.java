/*
 * No state; only the type of the object carries information.
 */
package app.events;

public final class PreferenceChangedEvent {
}
