/*
 * Names one case by id. The Builder holds the id, and build copies it into this object.
 */
package app.sources;

import app.options.Options;

/**
 * A case, named by its id.
 */
public final class CaseSource extends Options {
    public final String caseId;

    public CaseSource(Builder builder) {
        super(builder);
        caseId = builder.caseId;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String caseId;

        public Builder(String caseId) {
            this.caseId = caseId;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CaseSource build() {
            return new CaseSource(this);
        }
    }
}
