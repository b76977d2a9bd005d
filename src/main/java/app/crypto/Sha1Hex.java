/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes and returns it as 40 lowercase hex
 * characters.
 */
package app.crypto;

import java.security.MessageDigest;

public final class Sha1Hex {
  public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  public static String sha1Hex(String str) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      byte[] input = str.getBytes("UTF-8");
      md.update(input, 0, input.length);
      byte[] digest = md.digest();
      char[] chars = new char[digest.length * 2];
      for (int i = 0; i < digest.length; i++) {
        // Masking turns a negative byte into 0 to 255, so 0xAB (-85) gives 171: high nibble 10
        // maps to 'a', low nibble 11 to 'b'.
        int value = digest[i] & 0xff;
        chars[i * 2] = HEX_DIGITS[value >>> 4];
        chars[i * 2 + 1] = HEX_DIGITS[value & 0xf];
      }
      return new String(chars);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
