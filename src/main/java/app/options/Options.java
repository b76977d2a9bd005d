/*
 * Holds fixed verbosity, caching and retry-on-error flags, copied once from a self-typed builder.
 * By default verbose and caching are on and retry is off. A subclass pairs with a Builder subclass
 * whose self() returns itself, so the inherited setters chain into the subclass's own setters.
 */
package app.options;

public abstract class Options {
    public final boolean verbose;
    public final boolean cacheEnabled;
    public final boolean retryOnError;

    /**
     * Verbosity and caching are read through overridable getters, while retryOnError is read
     * straight from the field.
     */
    public Options(Builder builder) {
        verbose = builder.isVerbose();
        cacheEnabled = builder.isCacheEnabled();
        retryOnError = builder.retryOnError;
    }

    public static abstract class Builder<T extends Builder<T>> {

        public boolean cacheEnabled = true;
        public boolean retryOnError = false;
        public boolean verbose = true;

        public Builder() {
            // Nothing
        }

        public final T setVerbose(boolean verbose) {
            this.verbose = verbose;
            return self();
        }

        public boolean isVerbose() {
            return verbose;
        }

        public final T setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return self();
        }

        public boolean isCacheEnabled() {
            return cacheEnabled;
        }

        public final T setRetryOnError(boolean retryOnError) {
            this.retryOnError = retryOnError;
            return self();
        }

        /**
         * Must return this builder as T, so new B().setVerbose(false) still has type B.
         */
        public abstract T self();
    }
}
