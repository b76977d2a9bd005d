package remote;

/**
 * A request made from a remote source with data of its own. No case action uses it.
 */
public interface RemoteRequest {
}
