package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.ListItem;

/**
 * The server's answer listing the list views of cases.
 */
public final class ListViewsPayload {
    @SerializedName("listviews")
    public List<ListItem> listViews;
}
