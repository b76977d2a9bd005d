package app.network3;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Search requests made on behalf of one screen: the rest interface to call, the initial query
 * (may be null) and the lifecycle owner the searches belong to.
 */
public final class SearchClient {
    public final SoltatorGoRestInterface restInterface;
    public String query;
    public final Object lifecycleOwner;

    public SearchClient(SoltatorGoRestInterface restInterface, String query, Object lifecycleOwner) {
        this.restInterface = restInterface;
        this.query = query;
        this.lifecycleOwner = lifecycleOwner;
    }
}
