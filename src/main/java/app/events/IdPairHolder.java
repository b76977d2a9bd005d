/*
 * Holds two long ids in final fields, first and second in constructor order.
 */
package app.events;

public final class IdPairHolder {

    public final long first;
    public final long second;

    public IdPairHolder(long firstId, long secondId) {
        this.first = firstId;
        this.second = secondId;
    }
}
