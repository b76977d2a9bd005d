/*
 * Has no fields or methods; only its type carries meaning.
 */
package app.events;

public final class CameraOpenedEvent {
}
