package domain;

/**
 * A community the user belongs to: its id, name and site address.
 */
public interface CommunityData {
    String getId();

    String getName();

    String getSiteUrl();
}
