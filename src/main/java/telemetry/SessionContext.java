package telemetry;

/**
 * What every knowledge telemetry event says about the session it comes from: the client that
 * opened the knowledge screen and the category group and root category it shows.
 */
public final class SessionContext {
    public final String clientId;
    public final String categoryGroup;
    public final String rootCategoryName;

    public SessionContext(String clientId, String categoryGroup, String rootCategoryName) {
        this.clientId = clientId;
        this.categoryGroup = categoryGroup;
        this.rootCategoryName = rootCategoryName;
    }
}
