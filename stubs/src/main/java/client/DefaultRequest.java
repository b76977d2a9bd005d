// Stand-in for the knowledge client of the service SDK (not served; no knowledge server): it keeps
// the client settings, a session id and the analytics connection; every article request fails,
// since there is no server to answer it.
package client;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.UUID;

import app.config.ConnectionConfig;
import app.model.Section2;
import app.model.WineInfo;
import app.model.WineList;
import app.paging.ListPageRequest;
import app.paging.PairPageRequest;
import app.paging.SinglePageRequest;
import app.paging.StringPageRequest;
import app.tasks3.Task;
import app.tasks3.TaskImpl;
import support.ClientSettings;
import support.Request;

public final class DefaultRequest implements Request {
    public final ClientSettings settings;
    public final SessionClient connection;
    private final String id = UUID.randomUUID().toString();

    public DefaultRequest(ClientBuilder builder, SessionClient connection) {
        this.settings = builder.settings;
        this.connection = connection;
    }

    /** The session id shared by this client's analytics events. */
    public String getId() {
        return id;
    }

    @Override
    public Task<Section2> loadArticle(SinglePageRequest request) {
        return unavailable();
    }

    @Override
    public Task<WineList> loadItems(ListPageRequest request) {
        return unavailable();
    }

    @Override
    public TaskImpl postRequest(PairPageRequest request) {
        return unavailable();
    }

    @Override
    public Task<WineInfo> loadDetails(StringPageRequest request) {
        return unavailable();
    }

    @Override
    public ClientSettings getSettings() {
        return settings;
    }

    @Override
    public String getLocale() {
        return settings.selectedLanguage;
    }

    private static TaskImpl unavailable() {
        return TaskImpl.forException(new IOException("No knowledge server is available"));
    }

    public static final class ClientBuilder {
        public final ClientSettings settings;

        public ClientBuilder(ClientSettings settings) {
            this.settings = settings;
        }

        /** Builds the client and connects its analytics session on the device. */
        public DefaultRequest build(Context context) throws GeneralSecurityException {
            SessionClient.Builder connection = new SessionClient.Builder();
            connection.config = new ConnectionConfig.Builder().build();
            return new DefaultRequest(this, connection.build().connect(context));
        }
    }
}
