/*
 * Paging options holding a primary and a secondary string. Both are fixed when the builder is
 * constructed and copied into the request unchanged.
 */
package app.paging;

public final class PairPageRequest extends PageRequest {

    public final String secondary;
    public final String primary;

    public PairPageRequest(PairPageRequestBuilder builder) {
        super(builder);
        secondary = builder.secondary;
        primary = builder.primary;
    }

    public static final class PairPageRequestBuilder extends PageRequest.PageRequestBuilder<PairPageRequestBuilder> {
        public final String primary;
        public final String secondary;

        /**
         * Arguments are taken by position, primary first; swapping them at a call site goes
         * unnoticed because both are plain strings.
         */
        public PairPageRequestBuilder(String primary, String secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public final PairPageRequestBuilder self() {
            return this;
        }
    }
}
