package domain;

/**
 * One option of a pick list field: the label shown and the value sent.
 */
public interface PickListValue {
    String getLabel();
    String getValue();
}
