package app.contracts;

/**
 * Told how a search for the user's friends on a social network ended.
 */
public interface SocialCallbacks {
    void onSearchFailed();
}
