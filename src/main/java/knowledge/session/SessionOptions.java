package knowledge.session;

/**
 * Options of a knowledge session beyond its client configuration; a session takes none yet.
 */
public final class SessionOptions {
}
