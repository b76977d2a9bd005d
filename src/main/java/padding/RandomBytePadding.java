/*
 * Pads with filler bytes and stores the pad length in the final byte; only that last byte is read
 * back, so the filler is never checked. Mode 0 fills with random bytes from a source set up in
 * init, while other modes use the source passed to init, or zeros when it is null. init must run
 * before addPadding.
 */
package padding;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.CryptoServicesRegistrar;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomBytePadding implements Padding {
    public SecureRandom random;
    public final int mode;

    public RandomBytePadding(int mode) {
        this.mode = mode;
        // The random field starts null in every mode; mode 1 merely sets it again.
        if (mode != 1) {
            return;
        }
        random = null;
    }

    @Override
    public final int addPadding(int in, byte[] out) {
        switch (mode) {
            case 0: {
                byte code = (byte) (out.length - in);
                // Both branches need in below out.length since the final slot always holds the
                // length; e.g. 12 data bytes in 16 give three random bytes, then 4.
                for (; in < out.length - 1; in++) {
                    out[in] = (byte) random.nextInt();
                }
                out[in] = code;
                return code;
            }
            default: {
                byte code = (byte) (out.length - in);
                while (in < out.length - 1) {
                    Random randomSource = random;
                    if (randomSource == null) {
                        out[in] = 0;
                    } else {
                        out[in] = (byte) randomSource.nextInt();
                    }
                    in++;
                }
                out[in] = code;
                return code;
            }
        }
    }

    @Override
    public final int countPadding(byte[] in) throws InvalidCipherTextException {
        switch (mode) {
            case 0: {
                // The count is unsigned; 0 is accepted and removes nothing, while a count over the
                // block length is rejected.
                int count = in[in.length - 1] & 255;
                if (count > in.length) {
                    throw new InvalidCipherTextException("pad block corrupted");
                } else {
                    return count;
                }
            }
            default: {
                int count = in[in.length - 1] & 255;
                if (count > in.length) {
                    throw new InvalidCipherTextException("pad block corrupted");
                }
                return count;
            }
        }
    }


    @Override
    public final void init(SecureRandom secureRandom) {
        switch (mode) {
            case 0: {
                // CryptoServicesRegistrar substitutes its default source when given null, so mode
                // 0 ends up with a random source.
                random = CryptoServicesRegistrar.getSecureRandom(secureRandom);
                return;
            }
            default: {
                // A null here makes this mode pad with zero filler.
                random = secureRandom;
                return;
            }
        }
    }
}
