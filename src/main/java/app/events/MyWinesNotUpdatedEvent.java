/*
 * No fields; an instance means only what its type means.
 */
package app.events;

public final class MyWinesNotUpdatedEvent {
}
