/*
 * Holds one reassignable string taken from the first constructor argument.
 */
package app.events;

public final class TextState {

    public String text;

    public TextState(String str, String secondText, String thirdText, String fourthText) {
        this.text = str;
    }
}
