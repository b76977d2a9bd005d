package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a case's Chatter feed: its elements and the addresses of this page, the next page and
 * the feed's updates.
 */
public final class CaseFeedPayload {
    @SerializedName("currentPageUrl")
    public String currentPageUrl;
    @SerializedName("nextPageUrl")
    public String nextPageUrl;
    @SerializedName("updatesUrl")
    public String updatesUrl;
    @SerializedName("elements")
    public List<FeedElementPayload> elements;
}
