package model;

import com.google.gson.annotations.SerializedName;

/**
 * One list view of cases as the server lists them: its id, its developer name (the key case lists
 * are named by) and its label.
 */
public final class ListItem {
    @SerializedName("id")
    public String id;
    @SerializedName("developerName")
    public String developerName;
    @SerializedName("label")
    public String label;

    public String getId() {
        return id;
    }

    public String getKey() {
        return developerName;
    }

    public String getLabel() {
        return label;
    }
}
