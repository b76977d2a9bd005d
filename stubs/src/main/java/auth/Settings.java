package auth;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the settings the cases client is made from: the support community's address.
 */
public class Settings {
    public final String communityUrl;

    public Settings(String communityUrl) {
        this.communityUrl = communityUrl;
    }
}
