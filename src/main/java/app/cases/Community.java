package app.cases;

import domain.CommunityData;

/**
 * A community as the local cache keeps it: id and site address. The cache keeps no name, so the
 * name of a cached community is null.
 */
public final class Community implements CommunityData {

    public final String id;
    public final String siteUrl;
    public String name;

    public Community(String id, String siteUrl) {
        this.id = id;
        this.siteUrl = siteUrl;
    }

    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getSiteUrl() { return siteUrl; }
}
