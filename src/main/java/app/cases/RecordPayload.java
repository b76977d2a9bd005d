package app.cases;

import com.google.gson.annotations.SerializedName;
import domain.RecordHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * RecordPayload — implementation of {@code RecordHolder} interface.
 *
 * <p>The values are serialized under the {@code record} key.</p>
 */
public final class RecordPayload implements RecordHolder {

    /**
     * Gson writes and reads this map under the JSON name record instead of the field name.
     */
    @SerializedName("record")
    private Map<String, String> values;

    public RecordPayload(RecordBuilder builder) {
        // Shares the builder's map rather than copying it, so later builder changes show in this
        // payload.
        values = builder.values;
    }

    public static final class RecordBuilder {

        public HashMap<String, String> values;

        public RecordBuilder() {
            values = new HashMap<>();
        }

    }

}
