/*
 * Paging options holding a cursor string, fixed when the builder is constructed, and a flagged
 * switch that the builder can turn off.
 */
package app.paging;

public final class StringPageRequest extends PageRequest {
    public final String cursor;
    public final boolean flagged;

    public StringPageRequest(StringPageRequestBuilder builder) {
        super(builder);
        cursor = builder.cursor;
        // flagged comes from the builder (true unless the builder was told otherwise).
        flagged = builder.flagged;
    }

    public static final class StringPageRequestBuilder extends PageRequest.PageRequestBuilder<StringPageRequestBuilder> {
        public final String cursor;
        public boolean flagged = true;

        public StringPageRequestBuilder(String cursor) {
            this.cursor = cursor;
        }

        /**
         * Returns the builder through self() so calls can be chained, for example new
         * StringPageRequestBuilder(cursor).setFlagged(false).
         */
        public final StringPageRequestBuilder setFlagged(boolean flagged) {
            this.flagged = flagged;
            return self();
        }

        @Override
        public final StringPageRequestBuilder self() {
            return this;
        }
    }
}
