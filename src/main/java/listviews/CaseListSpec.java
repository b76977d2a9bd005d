package listviews;

import app.options.Options;

/**
 * Names a case list by its list view's developer name; its id and label are looked up by that
 * name, on the server or in the local cache.
 */
public final class CaseListSpec extends Options {
    public final String caseListName;

    public CaseListSpec(Builder builder) {
        super(builder);
        caseListName = builder.caseListName;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public final String caseListName;

        public Builder(String caseListName) {
            this.caseListName = caseListName;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CaseListSpec build() {
            return new CaseListSpec(this);
        }
    }
}
