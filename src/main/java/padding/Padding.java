/*
 * Contract for padding schemes: addPadding fills a block from a data offset to its end,
 * countPadding reports the trailing pad length, and init receives a possibly null random source.
 */
package padding;

import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.SecureRandom;

public interface Padding {

    int addPadding(int input, byte[] buffer);

    int countPadding(byte[] buffer) throws InvalidCipherTextException;

    void init(SecureRandom secureRandom) throws IllegalArgumentException;
}
