package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The communities the user belongs to, as the server lists them.
 */
public final class CommunitiesPayload {
    @SerializedName("communities")
    public List<Entry> communities;

    public static final class Entry {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("siteUrl")
        public String siteUrl;
    }
}
