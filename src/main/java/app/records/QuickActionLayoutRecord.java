/*
 * Immutable Options record for a quick action, given by name and layout path, built through a
 * self-typed builder that also carries the shared Options settings.
 */
package app.records;

import app.options.Options;

/**
 * A quick action whose form layout is loaded from the path under the community address.
 */
public final class QuickActionLayoutRecord extends Options {
    public final String name;
    public final String path;

    public QuickActionLayoutRecord(Builder builder) {
        super(builder);
        name = builder.name;
        path = builder.path;
    }

    /**
     * Builder passes itself as the type argument so that self() can return this exact type.
     */
    public static final class Builder extends Options.Builder<Builder> {
        public String name;
        public String path;

        public Builder(String name, String path) {
            this.name = name;
            this.path = path;
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Each call creates a new record that copies the builder's current name and path.
         */
        public QuickActionLayoutRecord build() {
            return new QuickActionLayoutRecord(this);
        }
    }
}
