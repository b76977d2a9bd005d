/*
 * Starts a knowledge client connection and returns it as a task. connect logs the configuration to
 * analytics, builds a DefaultRequest from the settings, wraps its connection config in a completed
 * task and maps it through SecureKeyCallback, then maps that result through ClientCreator into a
 * KnowledgeHost. A GeneralSecurityException from building the client becomes a failed task
 * instead, and either way InitializedListener is attached to the final task.
 */
package knowledge.ui;

import android.app.Activity;

import app.analytics2.Analytics;
import app.tasks3.Task;
import app.tasks3.TaskImpl;
import client.DefaultRequest;
import app.config.ConnectionConfig;
import support.ClientSettings;
import support.SecureKeyCallback;

import java.security.GeneralSecurityException;
import java.util.HashSet;

/**
 * Creates the knowledge client and wraps it for the UI.
 */
public final class ClientProvider {

    public ClientProvider(ClientConfig config) {
        this.config = config;
    }

    public final ClientConfig config;
    /**
     * Raw set handed to every KnowledgeHost this provider creates.
     */
    public final HashSet listeners = new HashSet<>();

    public Task connect(Activity activity) {
        // The two false flags are fixed in the event, not read from config.
        Analytics.track(
                "KNOWLEDGE_UI_USER_INITIALIZE_CLIENT",
                "KNOWLEDGE_UI_DATA_COMMUNITY_URL", config.settings.supportUrl,
                "KNOWLEDGE_UI_DATA_CATEGORY_GROUP_NAME", config.categoryGroupName,
                "KNOWLEDGE_UI_DATA_ROOT_CATEGORY_NAME", config.rootCategoryName,
                "KNOWLEDGE_UI_DATA_IS_CORE_CLIENT_PROVIDED", false,
                "KNOWLEDGE_UI_DATA_IS_IMAGE_PROVIDER_PRESENT", false);

        ClientSettings settings = config.settings;
        Task task;
        try {
            DefaultRequest client = new DefaultRequest.ClientBuilder(settings).build(activity);
            ConnectionConfig connectionConfig = client.connection.config;
            TaskImpl configTask = TaskImpl.forResult(connectionConfig);
            task = new TaskImpl.MapTask<>(configTask, new SecureKeyCallback(client));
        } catch (GeneralSecurityException e) {
            task = TaskImpl.forException(e);
        }
        TaskImpl result = task.map(new ClientCreator(this));
        result.addSuccessListener(new InitializedListener());
        return result;
    }
}
