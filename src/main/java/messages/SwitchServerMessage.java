package messages;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the client to move its session to another server.
 */
public class SwitchServerMessage {

    @SerializedName("newUrl")
    public String newUrl;
}
