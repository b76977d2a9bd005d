package wq;

/**
 * Posted when a new user finishes registration on the profile screen; carries no data.
 */
public final class UserRegisteredEvent {
}
