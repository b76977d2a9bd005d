package listviews;

import app.options.Options;

/**
 * Names a list view by its id, for reading its description (the scope of its query).
 */
public final class ListViewSpec extends Options {
    public final String listViewId;

    public ListViewSpec(Builder builder) {
        super(builder);
        listViewId = builder.listViewId;
    }

    public static final class Builder extends Options.Builder<Builder> {
        public final String listViewId;

        public Builder(String listViewId) {
            this.listViewId = listViewId;
        }

        @Override
        public Builder self() {
            return this;
        }

        public ListViewSpec build() {
            return new ListViewSpec(this);
        }
    }
}
