package app.sources;

import app.options.Options;

/**
 * The cases listed by a query; the filter follows "from Case" in it (a where clause, for example).
 */
public final class CaseListSource extends Options {
    public final String queryFilter;

    public CaseListSource(Builder builder) {
        super(builder);
        queryFilter = builder.queryFilter;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public String queryFilter;

        public Builder(String queryFilter) {
            this.queryFilter = queryFilter;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CaseListSource build() {
            return new CaseListSource(this);
        }
    }
}
