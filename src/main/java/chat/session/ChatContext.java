package chat.session;

import java.io.Serializable;

/**
 * Chat context fields.
 */
public final class ChatContext implements Serializable {

    /**
     * The title shown for this context entry, copied from the builder.
     */
    public final String title;

    /**
     * The form field to be provided for input.
     */
    public final FormField field;

    /**
     * A flag indicating if the parameter is required for the context.
     */
    public final boolean required;

    /**
     * A flag indicating if the parameter is hidden.
     */
    public final boolean hidden;

    /**
     * A flag indicating if this parameter is read-only.
     */
    public final boolean readOnly;

    /**
     * Constructor taking the values of the builder.
     *
     * @param b The builder to construct from.
     */
    public ChatContext(Builder b) {
        // Values are copied once, so later changes to the builder do not reach an existing
        // context.
        this.title = b.title;
        // The form field object itself is shared, and its value stays mutable through it.
        this.field = b.field;
        this.required = b.required;
        this.hidden = b.hidden;
        this.readOnly = b.readOnly;
    }



    // Builder to generate the fields.

    public static final class Builder {

        public String title;

        /**
         * Left null unless set, since the builder supplies no default field.
         */
        public FormField field;

        public boolean required;

        public boolean hidden;

        public boolean readOnly;

    }

}
