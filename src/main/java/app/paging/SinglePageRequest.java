/*
 * Paging options holding a single key string. It is set once in the builder's constructor, copied
 * into the request and cannot change afterwards.
 */
package app.paging;

public final class SinglePageRequest extends PageRequest {
    public final String key;

    public SinglePageRequest(SinglePageRequestBuilder builder) {
        super(builder);
        key = builder.key;
    }

    public static final class SinglePageRequestBuilder extends PageRequest.PageRequestBuilder<SinglePageRequestBuilder> {
        public final String key;

        public SinglePageRequestBuilder(String key) {
            this.key = key;
        }

        @Override
        public final SinglePageRequestBuilder self() {
            return this;
        }
    }
}
