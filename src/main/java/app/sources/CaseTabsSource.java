package app.sources;

import app.options.Options;

/**
 * Everything a case screen shows, loaded together.
 */
public final class CaseTabsSource extends Options {
    public final String caseId;

    public CaseTabsSource(Builder builder) {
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

        public CaseTabsSource build() {
            return new CaseTabsSource(this);
        }
    }
}
