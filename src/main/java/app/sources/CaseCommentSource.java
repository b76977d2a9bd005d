/*
 * Builds a comment request through a Builder that takes the community id, case id and text, then
 * copies them into final fields.
 */
package app.sources;

import app.options.Options;

/**
 * A comment posted to a case's feed in a community.
 */
public final class CaseCommentSource extends Options {
    public final String communityId;
    public final String caseId;
    public final String text;

    /**
     * The builder is read only here, so changing it after build leaves this object as it was.
     */
    public CaseCommentSource(Builder builder) {
        super(builder);
        communityId = builder.communityId;
        caseId = builder.caseId;
        text = builder.text;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String communityId;
        public String caseId;
        public String text;

        public Builder(String communityId, String caseId, String text) {
            this.communityId = communityId;
            this.caseId = caseId;
            this.text = text;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CaseCommentSource build() {
            return new CaseCommentSource(this);
        }
    }
}
