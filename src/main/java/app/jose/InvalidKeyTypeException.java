/*
 * A key exception for a key of the wrong type; its message names the class the key must be an
 * instance of.
 */
package app.jose;

import java.security.Key;
import java.security.KeyException;

@SuppressWarnings("serial")
public final class InvalidKeyTypeException extends KeyException {
    
    public InvalidKeyTypeException(final Class<? extends Key> keyClass) {
        super("Invalid key: Must be an instance of " + keyClass);
    }
}
