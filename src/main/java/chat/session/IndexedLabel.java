package chat.session;

/**
 * Options with an ordered position and text.
 */
public interface IndexedLabel {

    /**
     * The display text for the option.
     */
    public String getLabel();

    /**
     * The ordered position of the option.
     */
    public int getIndex();

}
