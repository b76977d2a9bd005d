/*
 * Wraps a block engine so input of any length can be encrypted or decrypted with padding. Bytes
 * collect in a one-block buffer, and a full block goes to the engine only once more input follows,
 * so the last full block stays buffered until doFinal, which pads it on encryption or strips
 * padding after decrypting it. init chooses the direction and must precede processing; doFinal
 * ends the message and resets. getOutputSize and getUpdateOutputSize predict output lengths that
 * match this hold-back.
 */
package padding;

import crypto.BlockEngine;
import crypto.BufferedCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;

import org.bouncycastle.crypto.params.ParametersWithRandom;

public final class PaddedBlockCipher extends BufferedCipher {
    public Padding padding;

    public PaddedBlockCipher(BlockEngine engine) {
        this(engine, new Pkcs7Padding());
    }

    public PaddedBlockCipher(BlockEngine engine, Padding padding) {
        this.cipher = engine;
        this.padding = padding;
        // The buffer length equals the engine block size and serves as the block size throughout.
        this.buffer = new byte[engine.getBlockSize()];
        this.bufferOffset = 0;
    }

    @Override
    public final void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException {
        this.encrypting = forEncryption;
        reset();
        BlockEngine engine = this.cipher;
        // A random source wrapped around the key goes to the padding and only the inner parameters
        // reach the engine; without one the padding gets null.
        if (params instanceof ParametersWithRandom) {
            ParametersWithRandom withRandom = (ParametersWithRandom) params;
            this.padding.init(withRandom.getRandom());
            engine.init(forEncryption, withRandom.getParameters());
            return;
        }
        this.padding.init(null);
        engine.init(forEncryption, params);
    }

    @Override
    public final int getOutputSize(int length) {
        int total = this.bufferOffset + length;
        byte[] buf = this.buffer;
        // If buffered plus new bytes fill whole blocks, encryption adds a whole padding block and
        // decryption yields at most that total; otherwise the size rounds up to the next block.
        // With 16-byte blocks, 32 bytes give 48 when encrypting and 20 bytes give 32.
        int leftOver = total % buf.length;
        if (leftOver == 0) {
            if (this.encrypting) {
                return total + buf.length;
            }
            return total;
        }
        return (total - leftOver) + buf.length;
    }

    @Override
    public final int getUpdateOutputSize(int length) {
        int total = this.bufferOffset + length;
        byte[] buf = this.buffer;
        int leftOver = total % buf.length;
        // A whole-block total holds back its last block for doFinal; e.g. 32 bytes give 16, 16
        // give 0, and 20 give 16.
        if (leftOver == 0) {
            return Math.max(0, total - buf.length);
        }
        return total - leftOver;
    }

    @Override
    public final int processByte(byte in, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        int resultLen = 0;
        // A full buffer is processed only when another byte arrives, which keeps the final block
        // for doFinal.
        if (this.bufferOffset == this.buffer.length) {
            resultLen = this.cipher.processBlock(0, outOff, this.buffer, out);
            this.bufferOffset = 0;
        }
        byte[] buf = this.buffer;
        int off = this.bufferOffset;
        this.bufferOffset = off + 1;
        buf[off] = in;
        return resultLen;
    }

    @Override
    public final int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        int resultLen;
        int inPos;
        if (len >= 0) {
            int blockSize = getBlockSize();
            int outLength = getUpdateOutputSize(len);
            // Room is checked only for the blocks this call will emit.
            if (outLength > 0 && outLength > out.length - outOff) {
                throw new OutputLengthException("output buffer too short");
            }
            byte[] buf = this.buffer;
            int remaining = len;
            int gapLen = buf.length - this.bufferOffset;
            // Input that exactly fills the gap is only buffered, leaving the buffer full and
            // nothing processed.
            if (len > gapLen) {
                System.arraycopy(in, inOff, buf, this.bufferOffset, gapLen);
                remaining -= gapLen;
                resultLen = 0 + this.cipher.processBlock(0, outOff, this.buffer, out);
                this.bufferOffset = 0;
                inPos = gapLen + inOff;
                // keep the last full block buffered so doFinal can handle the padding
                while (remaining > this.buffer.length) {
                    // Middle blocks are processed straight from the input; e.g. 16-byte blocks, 10
                    // buffered, len 40: the gap of 6 completes one block, the loop handles two
                    // more as remaining falls from 34 to 18 to 2, and 2 bytes are buffered,
                    // returning 48.
                    resultLen += this.cipher.processBlock(inPos, outOff + resultLen, in, out);
                    inPos += blockSize;
                    remaining -= blockSize;
                }
            } else {
                resultLen = 0;
                inPos = inOff;
            }
            System.arraycopy(in, inPos, this.buffer, this.bufferOffset, remaining);
            this.bufferOffset += remaining;
            return resultLen;
        }
        throw new IllegalArgumentException("Can't have a negative input length!");
    }

    @Override
    public final int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException, InvalidCipherTextException {
        int blockSize = this.cipher.getBlockSize();
        if (this.encrypting) {
            int resultLen = 0;
            // A full buffer here means the data ended on a block boundary, so this block is
            // emitted and a whole block of padding follows, needing room for two blocks.
            if (this.bufferOffset == blockSize) {
                if (outOff + blockSize + blockSize > out.length) {
                    reset();
                    throw new OutputLengthException("output buffer too short");
                }
                resultLen = 0 + this.cipher.processBlock(0, outOff, this.buffer, out);
                this.bufferOffset = 0;
            }
            Padding pad = this.padding;
            byte[] buf = this.buffer;
            int off = this.bufferOffset;
            // Fills the buffer from the data end to its last byte; the count is not needed because
            // the whole block is emitted.
            pad.addPadding(off, buf);
            int total = this.cipher.processBlock(0, outOff + resultLen, this.buffer, out) + resultLen;
            reset();
            return total;
        } else if (this.bufferOffset == blockSize) {
            byte[] buf = this.buffer;
            // Decrypts in place so the padding is checked before anything reaches out.
            int processed = this.cipher.processBlock(0, 0, buf, buf);
            this.bufferOffset = 0;
            try {
                int unpadded = processed - this.padding.countPadding(this.buffer);
                System.arraycopy(this.buffer, 0, out, outOff, unpadded);
                return unpadded;
            } finally {
                reset();
            }
        } else {
            reset();
            throw new DataLengthException("last block incomplete in decryption");
        }
    }
}
