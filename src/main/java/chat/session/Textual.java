package chat.session;

/**
 * A value that can be represented by a string.
 */
public interface Textual {

    /**
     * Returns the string contents of the value.
     */
    String getText();

}
