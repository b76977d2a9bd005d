package app.paging;

public final class StringPageRequest extends PageRequest {
    public final String cursor;
    public final boolean flagged;

    public StringPageRequest(StringPageRequestBuilder builder) {
        super(builder);
        cursor = builder.cursor;
        // flagged is set to true here for every instance, regardless of the builder.
        flagged = true;
    }

    /**
     * The cursor is fixed when the builder is constructed and cannot be changed afterwards.
     */
    public static final class StringPageRequestBuilder extends PageRequest.PageRequestBuilder<StringPageRequestBuilder> {
        public final String cursor;

        public StringPageRequestBuilder(String cursor) {
            this.cursor = cursor;
        }

        @Override
        public final StringPageRequestBuilder self() {
            return this;
        }
    }
}
