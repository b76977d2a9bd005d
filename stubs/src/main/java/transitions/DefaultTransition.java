package transitions;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the default transition between scenes (none).
 */
public final class DefaultTransition {
}
