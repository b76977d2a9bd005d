package crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;

/**
 * Feeds a block engine bytes of any length: input is collected in a one-block buffer and each
 * full block is handed to the engine. Without padding, doFinal accepts only whole blocks.
 */
public class BufferedCipher {
    public BlockEngine cipher;
    public byte[] buffer;
    public int bufferOffset;
    public boolean encrypting;

    protected BufferedCipher() {
    }

    public BufferedCipher(BlockEngine cipher) {
        this.cipher = cipher;
        this.buffer = new byte[cipher.getBlockSize()];
        this.bufferOffset = 0;
    }

    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    public void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException {
        this.encrypting = forEncryption;
        reset();
        cipher.init(forEncryption, params);
    }

    /**
     * Bytes the next processBytes call can write for len more input bytes: whole blocks only.
     */
    public int getUpdateOutputSize(int len) {
        int total = len + bufferOffset;
        return total - total % buffer.length;
    }

    /**
     * Bytes processBytes and doFinal together can write for len more input bytes.
     */
    public int getOutputSize(int len) {
        return len + bufferOffset;
    }

    public int processByte(byte in, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        int resultLen = 0;
        buffer[bufferOffset++] = in;
        if (bufferOffset == buffer.length) {
            resultLen = cipher.processBlock(0, outOff, buffer, out);
            bufferOffset = 0;
        }
        return resultLen;
    }

    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }
        int blockSize = getBlockSize();
        int length = getUpdateOutputSize(len);
        if (length > 0 && outOff + length > out.length) {
            throw new OutputLengthException("output buffer too short");
        }
        int resultLen = 0;
        int gapLen = buffer.length - bufferOffset;
        if (len > gapLen) {
            System.arraycopy(in, inOff, buffer, bufferOffset, gapLen);
            resultLen += cipher.processBlock(0, outOff, buffer, out);
            bufferOffset = 0;
            len -= gapLen;
            inOff += gapLen;
            while (len > buffer.length) {
                resultLen += cipher.processBlock(inOff, outOff + resultLen, in, out);
                len -= blockSize;
                inOff += blockSize;
            }
        }
        System.arraycopy(in, inOff, buffer, bufferOffset, len);
        bufferOffset += len;
        if (bufferOffset == buffer.length) {
            resultLen += cipher.processBlock(0, outOff + resultLen, buffer, out);
            bufferOffset = 0;
        }
        return resultLen;
    }

    public int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException, InvalidCipherTextException {
        try {
            if (bufferOffset != 0) {
                throw new DataLengthException("data not block size aligned");
            }
            return 0;
        } finally {
            reset();
        }
    }

    /**
     * Clears the buffer and resets the engine, ready for new input with the same key.
     */
    public void reset() {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }
        bufferOffset = 0;
        cipher.reset();
    }
}
