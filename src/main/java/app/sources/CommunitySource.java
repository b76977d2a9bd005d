/*
 * Has no fields of its own; everything it holds comes through Options from its Builder.
 */
package app.sources;

import app.options.Options;

/**
 * The communities the user belongs to.
 */
public final class CommunitySource extends Options {

    public CommunitySource(Builder builder) {
        super(builder);
    }

    public static final class Builder extends Options.Builder<Builder> {

        @Override
        public Builder self() {
            return this;
        }

        public CommunitySource build() {
            return new CommunitySource(this);
        }
    }
}
