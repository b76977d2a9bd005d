package api;

import net.ellazo.ApiClient;

/**
 * Entry point for the app's backend client.
 */
public interface ApiComponent {
    ApiClient apiClient();
}
