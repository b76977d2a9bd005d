package app.sources;

import app.options.Options;

/**
 * A new case: the quick action path it is created through and the body sent as JSON.
 */
public final class CaseCreateSource extends Options {
    public final String path;
    public final Object body;

    public CaseCreateSource(Builder builder) {
        super(builder);
        path = builder.path;
        body = builder.body;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String path;
        public Object body;

        public Builder(String path, Object body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CaseCreateSource build() {
            return new CaseCreateSource(this);
        }
    }
}
