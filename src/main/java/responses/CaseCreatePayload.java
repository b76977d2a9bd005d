package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to creating a case through a quick action: the new case's id, the feed
 * items made with it, and whether it succeeded.
 */
public final class CaseCreatePayload {
    @SerializedName("id")
    public String id;
    @SerializedName("feedItemIds")
    public List<String> feedItemIds;
    @SerializedName("success")
    public boolean success;
    @SerializedName("errors")
    public List<Object> errors;
}
