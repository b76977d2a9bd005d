/*
 * Checked exception that carries only a message string to its handlers.
 */
package app.errors;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

}
