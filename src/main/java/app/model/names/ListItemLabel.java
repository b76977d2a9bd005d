/*
 * Gson model that holds one string read from the JSON key "name" and exposes it only through a
 * getter.
 */
package app.model.names;

import com.google.gson.annotations.SerializedName;

public final class ListItemLabel {
    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }
}
