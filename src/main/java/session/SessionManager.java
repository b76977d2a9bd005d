package session;

/**
 * The source of the signed-in session that the auth interceptors sign requests for.
 */
public interface SessionManager {
}
