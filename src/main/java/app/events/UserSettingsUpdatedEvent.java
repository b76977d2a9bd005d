/*
 * Carries one string in a final text field set at construction.
 */
package app.events;

public final class UserSettingsUpdatedEvent {

    public final String text;

    public UserSettingsUpdatedEvent(String str) {
        this.text = str;
    }
}
