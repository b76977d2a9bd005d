/*
 * Shared base for the paging option types. It adds nothing to Options, and its builder only
 * carries the self type so that subclass builders return their own type.
 */
package app.paging;

import app.options.Options;

public abstract class PageRequest extends Options {

    public abstract static class PageRequestBuilder<T extends PageRequestBuilder<T>> extends Options.Builder<T> {
    }

    public PageRequest(PageRequestBuilder builder) {
        super(builder);
    }
}
