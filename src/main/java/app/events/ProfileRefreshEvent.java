/*
 * Empty class; an instance is identified by type only.
 */
package app.events;

public final class ProfileRefreshEvent {
}
