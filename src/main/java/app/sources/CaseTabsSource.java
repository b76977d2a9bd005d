package app.sources;

import app.options.Options;

/**
 * Everything a case screen shows, loaded together; the case's feed is read in the community of
 * the given name.
 */
public final class CaseTabsSource extends Options {
    public final String caseId;
    public final String communityName;

    public CaseTabsSource(Builder builder) {
        super(builder);
        caseId = builder.caseId;
        communityName = builder.communityName;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String caseId;
        public String communityName;

        public Builder(String caseId, String communityName) {
            this.caseId = caseId;
            this.communityName = communityName;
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
