package server;

/**
 * The chat server (pod) the client talks to.
 */
public class ServerInfo {

    public final String host;

    public ServerInfo(String host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return host;
    }
}
