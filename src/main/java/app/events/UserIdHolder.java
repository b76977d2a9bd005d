/*
 * Holds one long user id in a final field named value.
 */
package app.events;

public final class UserIdHolder {

    public final long value;

    public UserIdHolder(long userId) {
        this.value = userId;
    }
}
