/*
 * Holds one final string, which the no-argument constructor leaves null.
 */
package app.events;

public final class OptionalTextHolder {

    public final String text;

    public OptionalTextHolder() {
        this.text = null;
    }

    public OptionalTextHolder(String str, String otherText) {
        this.text = str;
    }
}
