package chat.ui.model;

/**
 * A dividing line in the feed with a label, such as the time a chat started.
 */
public class HorizontalRule {

    public final String text;

    public HorizontalRule(String text) {
        this.text = text;
    }
}
