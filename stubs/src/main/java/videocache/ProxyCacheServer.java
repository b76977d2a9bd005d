/*
 * Stand-in for AndroidVideoCache's local proxy server (com.danikula:videocache's HttpProxyCacheServer), which no
 * registry serves here. It runs no local proxy and keeps no disk cache: a video's address is handed back as it is,
 * so the player streams it straight from the network.
 */
package videocache;

import android.content.Context;

public final class ProxyCacheServer {

    public ProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
