package app.records;

import app.options.Options;

/**
 * A quick action, named by its API name, whose default values are loaded.
 */
public final class QuickActionRecord extends Options {
    public final String name;

    public QuickActionRecord(Builder builder) {
        super(builder);
        name = builder.name;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String name;

        public Builder(String name) {
            this.name = name;
        }

        @Override
        public Builder self() {
            return this;
        }

        public QuickActionRecord build() {
            return new QuickActionRecord(this);
        }
    }
}
