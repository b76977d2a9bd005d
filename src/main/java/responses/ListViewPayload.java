package responses;

import com.google.gson.annotations.SerializedName;

/**
 * A list view's description: the query it runs and its scope.
 */
public final class ListViewPayload {
    @SerializedName("query")
    public String query;
    @SerializedName("scope")
    public String scope;
}
