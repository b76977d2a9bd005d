package chat.session;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Behavioral settings related to the chat application.
 */
public final class ChatSettings implements Serializable {

    /**
     * Field names describe each setting; all values are copied as-is from the builder when the
     * settings are created.
     */
    public final String label;

    public final LinkedList history;

    public final String subject;

    public final boolean enabled;

    public final String detail;

    public final String notes;

    /**
     * Creates the settings from the given builder.
     */
    public ChatSettings(Builder b) {
        this.label = b.label;
        // The builder's list is shared, not copied, so later changes to the builder's history show
        // up here.
        this.history = b.history;
        this.subject = b.subject;
        this.enabled = b.enabled;
        this.detail = b.detail;
        this.notes = b.notes;
    }



    // Helper class to build the instances of ChatSettings.

    public static final class Builder {

        public String label;

        /**
         * Starts as an empty list so the settings never hold a null history unless a caller sets
         * one.
         */
        public LinkedList history = new LinkedList();

        public String subject;

        public boolean enabled;

        public String detail;

        public String notes;

    }

}
