package clock;

/**
 * Wall clock the chat's content store stamps what it keeps with (the system clock).
 */
public final class Clock {
}
