/*
 * Names a community case feed through a Builder whose fields are copied into final ones.
 */
package app.sources;

import app.options.Options;

/**
 * The feed of a case in a community.
 */
public final class CaseFeedSource extends Options {
    public final String caseId;
    public final String communityId;

    public CaseFeedSource(Builder builder) {
        super(builder);
        caseId = builder.caseId;
        communityId = builder.communityId;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String caseId;
        public String communityId;

        /**
         * The community id comes first here, while the fields list the case id first. Both are
         * Strings, so mixing up the arguments silently swaps the two ids.
         */
        public Builder(String communityId, String caseId) {
            this.caseId = caseId;
            this.communityId = communityId;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CaseFeedSource build() {
            return new CaseFeedSource(this);
        }
    }
}
