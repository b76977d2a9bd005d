/*
 * Carries no data; code handling it matches on type alone.
 */
package app.events;

public final class CollectionRefreshEvent {
}
