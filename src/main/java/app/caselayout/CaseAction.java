/*
 * Base for cached case operations. Each subclass supplies an offline message and a remote task
 * built from a ClientHolder, and may supply local read and write tasks against a data source. The
 * constructor stores three things: a kind that decides which client type getConnectivity casts the
 * parent to, an arbitrary input object, and the parent payload.
 */
package app.caselayout;

import api.ApiCalls;
import app.cache.cases.DataSource;
import chatter.ChatterRequest;
import client.ClientHolder;
import app.request.cache.CachedOperation;
import app.options.Options;
import payload.RequestPayload;
import remote.RemoteRequest;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

public abstract class CaseAction extends CachedOperation {
    public final int kind;
    public final Object input;
    public final RequestPayload parent;

    public CaseAction(final Options options, final Object input, final RequestPayload parent, final int kind) {
        super(options);
        this.kind = kind;
        this.input = input;
        this.parent = parent;
    }

    @Override
    public final RequestPayload getConnectivity() {
        RequestPayload result;
        // Kind 0 casts the parent to ClientHolder and any other kind casts it to ChatterRequest,
        // so a parent of the other type fails here with ClassCastException.
        switch (kind) {
            case 0:
                result = (ClientHolder) parent;
                break;
            default:
                result = (ChatterRequest) parent;
        }
        return result;
    }

    public abstract String offlineMessage();
    /**
     * The default local read and write ignore their arguments and return TaskImpl.create();
     * subclasses that keep a local cache override them.
     */
    public Task localFallback(final DataSource temp2, final Options temp1) {return TaskImpl.create();}
    public abstract Task buildRemote(final ClientHolder parent, final Options options);
    public Task localFallbackWithData(final DataSource temp, final Options temp1, final Object data) {return TaskImpl.create();}

    // No case action supports the chatter or remote-request client kinds.
    public Task buildChatterRemote(final ChatterRequest request, final Options options) {
        throw new UnsupportedOperationException();
    }

    public ApiCalls.Call buildRemoteWithData(final RemoteRequest request, final Options options, final Object data) {
        throw new UnsupportedOperationException();
    }

    public Task buildRequestRemote(final RemoteRequest request, final Options options) {
        throw new UnsupportedOperationException();
    }
}
