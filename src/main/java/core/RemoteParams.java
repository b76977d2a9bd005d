package core;

/**
 * What a load request asks for: whether it runs its step on the local cache, on the server, or
 * both (local first).
 */
public abstract class RemoteParams {
    public final boolean local;
    public final boolean remote;

    protected RemoteParams(boolean local, boolean remote) {
        this.local = local;
        this.remote = remote;
    }

    public boolean appliesLocally() {
        return local;
    }

    public boolean appliesRemotely() {
        return remote;
    }
}
