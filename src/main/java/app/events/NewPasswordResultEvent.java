/*
 * Holds two strings in final fields, first and second in constructor order.
 */
package app.events;

public final class NewPasswordResultEvent {

    public final String first;
    public final String second;

    public NewPasswordResultEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
