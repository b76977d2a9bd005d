package chat.session;

/**
 * Selectable item within a field.
 */
public interface ChoiceItem {

    /**
     * The value of the option.
     */
    String getValue();

    /**
     * Ordered position of the option.
     */
    int getIndex();

    /**
     * The displayed text of the option.
     */
    String getText();

}
