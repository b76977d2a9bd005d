package network;

/**
 * The client that sends a session's requests over the network; SessionConfig keeps the one its
 * builder names.
 */
public interface NetworkClient {
}
