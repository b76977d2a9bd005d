/*
 * Pads a block with bytes that are all 0x00 or all 0xFF, picking the value whose low bit is the
 * opposite of the last data byte's, so the boundary is found by scanning back over equal bytes.
 */
package padding;

import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.SecureRandom;

public final class BitParityPadding implements Padding {
    @Override
    public final int addPadding(int in, byte[] out) {
        // pad with the inverse of the lowest bit of the last data byte
        int bias = 0;
        int added = out.length - in;
        if (in > 0) {
            if ((out[in - 1] & 1) == 0) {
                // E.g. last data byte 0x34 is even, so padding is 0xFF; 0x35 gives 0x00.
                bias = 255;
            }
        } else if ((out[out.length - 1] & 1) == 0) {
            bias = 255;
        }
        byte code = (byte) bias;
        while (in < out.length) {
            out[in] = code;
            in++;
        }
        return added;
    }

    @Override
    public final int countPadding(byte[] in) throws InvalidCipherTextException {
        int pos;
        byte code = in[in.length - 1];
        pos = in.length - 1;
        // Counts the run of bytes equal to the final byte and stops at index 0, so an all-equal
        // block counts entirely as padding; e.g. [0x35,0,0] gives 2.
        while (pos > 0 && in[pos - 1] == code) {
            pos--;
        }
        return in.length - pos;
    }


    @Override
    public final void init(SecureRandom secureRandom) throws IllegalArgumentException {
    }


}
