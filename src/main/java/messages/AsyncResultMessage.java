package messages;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an earlier request, matched by its id: whether it succeeded.
 */
public class AsyncResultMessage {

    @SerializedName("id")
    public String id;

    @SerializedName("isSuccess")
    public boolean success;
}
