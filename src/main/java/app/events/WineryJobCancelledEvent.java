/*
 * Has no fields, so an instance conveys nothing beyond its class.
 */
package app.events;

public final class WineryJobCancelledEvent {
}
