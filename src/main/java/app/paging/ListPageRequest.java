/*
 * Immutable list paging options copied field by field from a ListPageRequestBuilder. The builder
 * supplies defaults and checks page size, and computeKey folds most of the options into one hash.
 */
package app.paging;

import util.Checks;

public final class ListPageRequest extends PageRequest {
    public final String query;
    public final String sortField;
    public final int startIndex;
    public final int pageSize;
    public final int pageNumber;
    public final CharSequence searchTerm;
    public final int includeCount;
    public final int maxPages;

    public ListPageRequest(ListPageRequestBuilder builder) {
        super(builder);
        query = builder.query;
        sortField = builder.sortField;
        startIndex = builder.startIndex;
        pageSize = builder.pageSize;
        pageNumber = builder.pageNumber;
        searchTerm = builder.searchTerm;
        includeCount = builder.includeCount;
        maxPages = builder.maxPages;
    }

    /**
     * Uses the usual multiply-by-31 hash over query, sortField, pageNumber, searchTerm,
     * includeCount and maxPages, with null strings counted as 0 and silent int wraparound.
     * startIndex and pageSize are left out, so requests that differ only in those give the same
     * key. With the builder defaults and null strings: i = ((0*31+0)*31+1)*31 = 31, then
     * ((31+0)*31+1)*31+2 = 29824.
     */
    public final int computeKey() {
        int queryHash = query != null ? query.hashCode() : 0;
        int sortHash = sortField != null ? sortField.hashCode() : 0;
        int i = ((((queryHash * 31) + sortHash) * 31) + pageNumber) * 31;
        CharSequence header = this.searchTerm;
        return ((((i + (header != null ? header.hashCode() : 0)) * 31) + includeCount) * 31) + maxPages;
    }

    public static final class ListPageRequestBuilder extends PageRequest.PageRequestBuilder<ListPageRequestBuilder> {
        public String query;
        public String sortField;
        public int startIndex = 1;
        public int pageSize = 3;
        public int pageNumber = 1;
        public CharSequence searchTerm;
        public int includeCount = 1;
        public int maxPages = 2;

        public final void setPageSize(int pageSize) {
            // Values below 1 throw before the field changes, so zero and negative sizes never
            // reach the request through this setter.
            Checks.checkArgument("Page size must be greater than zero.", pageSize >= 1);
            this.pageSize = pageSize;
        }

        @Override
        public final ListPageRequestBuilder self() {
            return this;
        }
    }
}
