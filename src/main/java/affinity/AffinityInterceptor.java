package affinity;

import events.Event;

import messaging.registry.SessionListener;

import logging.Logger;
import logging.LoggerFactory;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import session.SessionState;

import java.io.IOException;

/**
 * Replaces the x-rendavan-affinity header of a request when it does not match the affinity token of the current session.
 */
public final class AffinityInterceptor implements Interceptor, SessionListener {
    /**
     * Shared across instances; the null second argument is passed through as given.
     */
    public static final Logger LOG = LoggerFactory.getLogger(AffinityInterceptor.class, null);

    /**
     * Latest event from onMessage; read by b() on each request, so a request uses whatever token
     * arrived last.
     */
    public Event state;

    @Override
    public void onMessage(Event state) {
        this.state = state;
    }

    @Override
    public void onStateChanged(SessionState oldState, SessionState newState) { }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // If the request carries an outdated affinity token, send the one of the current session instead.
        String currentAffinity = chain.request().header("x-rendavan-affinity");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        if (currentAffinity != null) {
            Event current = state;
            // Rewrites only when a session event exists, the header differs from its token, and
            // the header is not the literal text "null"; a missing header is left alone.
            if (current != null && !currentAffinity.equals((String) current.affinityToken) && !currentAffinity.equals("null")) {
                // Reads state again rather than current, so a concurrent onMessage can make the
                // logged and sent token differ from the one compared.
                LOG.logFormat(1, "Affinity token {} is invalid. Sending {} instead to {}",
                        new Object[]{currentAffinity, (String) state.affinityToken, chain.request().url()});
                builder.header("x-rendavan-affinity", (String) state.affinityToken);
            }
        }

        // Always proceeds with a rebuilt request, even when no header was replaced.
        return chain.proceed(builder.build());
    }

    @Override
    public void onError(Throwable throwable) { }
}
