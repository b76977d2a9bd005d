package domain;

/**
 * A piece of text with a checked flag.
 */
public interface TextItem {
    boolean isChecked();
    String getText();
    boolean isRichText();
}
