package crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;

/**
 * A block cipher engine: encrypts or decrypts one block of getBlockSize() bytes at a time.
 */
public interface BlockEngine {

    void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException;

    int getBlockSize();

    /**
     * Processes the block starting at inOff in input into output at outOff and returns the number
     * of bytes written (the block size).
     */
    int processBlock(int inOff, int outOff, byte[] input, byte[] output) throws DataLengthException, IllegalStateException;

    void reset();
}
