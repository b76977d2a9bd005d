/*
 * Two padding schemes chosen by mode: mode 0 writes a 0x80 marker followed by zero bytes, and any
 * other mode writes only zeros. countPadding undoes addPadding for the same mode.
 */
package padding;

import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.SecureRandom;

public final class OneZeroPadding implements Padding {
    public final int mode;

    public OneZeroPadding(int mode) {
        this.mode = mode;
    }

    @Override
    public int addPadding(int in, byte[] out) {
        switch (mode) {
            case 0: {
                int added = out.length - in;
                // Byte.MIN_VALUE is 0x80; this write needs at least one free byte, so in must be
                // below out.length.
                out[in] = Byte.MIN_VALUE;
                int in2 = in + 1;
                while (in2 < out.length) {
                    out[in2] = 0;
                    in2++;
                }
                return added;
            }
            // Without a marker, countPadding cannot tell trailing zero data bytes from padding, so
            // they are removed with it.
            default: {
                int added = out.length - in;
                while (in < out.length) {
                    out[in] = 0;
                    in++;
                }
                return added;
            }
        }
    }

    @Override
    public int countPadding(byte[] in) throws InvalidCipherTextException {
        int pos;
        switch (mode) {
            case 0: {
                pos = in.length;
                // Walks back over zeros and stops at index 0 without testing it; the byte where it
                // stops must be the marker, e.g. [0x41,0x80,0,0] stops at index 1 and yields 3.
                do {
                    pos--;
                    if (pos <= 0) {
                        break;
                    }
                } while (in[pos] == 0);
                // An all-zero block stops at index 0 holding 0, so it is rejected.
                if (in[pos] != Byte.MIN_VALUE) {
                    throw new InvalidCipherTextException("pad block corrupted");
                }
                break;
            }
            default: {
                pos = in.length;
                // Counts trailing zeros; an all-zero block returns its full length.
                while (pos > 0 && in[pos - 1] == 0) {
                    pos--;
                }
                break;
            }
        }
        return in.length - pos;
    }

    @Override
    public void init(SecureRandom secureRandom) {

    }
}
