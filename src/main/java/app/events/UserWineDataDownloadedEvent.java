/*
 * Empty marker; receivers learn nothing from it beyond its type.
 */
package app.events;

public final class UserWineDataDownloadedEvent {
}
