/*
 * Carries one string, stored unchanged in a final text field.
 */
package app.events;

public final class ExistingAccountLoginFailedEvent {

    public final String text;

    public ExistingAccountLoginFailedEvent(String str) {
        this.text = str;
    }
}
