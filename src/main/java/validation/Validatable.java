package validation;

/**
 * A form field that knows whether its value is acceptable.
 */
public interface Validatable {
    boolean isSatisfied();
}
