package app.contracts;

/**
 * Interface that describes a toggleable component.
 * A toggleable is something which can have a state of selected or not selected
 */
public interface Toggleable {

    /**
     * Method call to toggle the state.
     */
    void toggle();

    /**
     * @return true if the toggle is selected, otherwise false.
     */
    boolean isSelected();
}
