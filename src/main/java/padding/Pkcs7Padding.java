/*
 * Pads with n copies of the byte value n and checks every one of them on removal.
 */
package padding;

import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.SecureRandom;

public final class Pkcs7Padding implements Padding {
    @Override
    public final int addPadding(int in, byte[] out) {
        // E.g. 13 data bytes in a 16-byte block write three bytes of value 3.
        byte padValue = (byte) (out.length - in);
        while (in < out.length) {
            out[in] = padValue;
            in++;
        }
        return padValue;
    }

    @Override
    public final int countPadding(byte[] in) throws InvalidCipherTextException {
        int count = in[in.length - 1] & 255;
        byte countAsByte = (byte) count;
        // The count is read unsigned; a count of 0 or one longer than the block is rejected
        // outright.
        boolean corrupted = (count == 0) | (count > in.length);
        // every byte is visited so the check does not leak where the padding differs
        for (int i = 0; i < in.length; i++) {
            // Only the final count positions must equal the count byte.
            corrupted |= ((in.length - i <= count ? 1 : 0) & (in[i] != countAsByte ? 1 : 0)) != 0;
        }
        if (corrupted) {
            throw new InvalidCipherTextException("pad block corrupted");
        }
        return count;
    }

    @Override
    public final void init(SecureRandom secureRandom) throws IllegalArgumentException {
    }
}
