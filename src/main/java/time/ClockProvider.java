package time;

/**
 * The chat service's source of the current time (the system clock).
 */
public final class ClockProvider {
}
