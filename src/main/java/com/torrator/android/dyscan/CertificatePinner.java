package com.torrator.android.dyscan;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks whether the server's certificate chain matches the expected pins.
 */
public final class CertificatePinner {

  // Base64 SHA-256 digests of the expected public keys.
  private static final String[] expectedPins = new String[] {
      "++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
      "JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
      "NhZyTVrX1ThW8ONkLJQAsDwQzbJ5mrGmzaeyb2jU4OM="
  };

  private static final String KEY_TYPE = "RSA";

  private static final String MESSAGE_DIGEST_TYPE = "SHA-256";

  private static final String TAG = "DYS";

  /**
   * Connects, checks the server certificate chain against the expected pins and passes the 3-element result to the
   * callback, if one is given.
   *
   * @throws com.torrator.android.dyscan.CertificatePinner.PinVerificationException If the connection or the chain
   *                                                                              verification fails.
   */
  public static void verifyConnection(final HttpsURLConnection conn, final PinCallback cb) throws PinVerificationException {
    try {
      conn.connect();
      final X509TrustManagerExtensions trustExtensions = getTrustExtensions();
      // Only the pins matched are passed on; a chain that matches none still yields an all-false
      // array rather than an exception.
      final boolean[] pinResult = checkPins(trustExtensions, conn);
      if (cb != null) {
        cb.recordValue(pinResult, "certVerification");
      }
    } catch (IOException e) {
      Log.e(TAG, "Connection failed", e);
      throw new PinVerificationException();
    }
  }

  /**
   * Retrieves the default trust manager and returns the {@link X509TrustManagerExtensions} object which exposes the
   * verification done by the default OS trust manager.
   *
   * @throws com.torrator.android.dyscan.CertificatePinner.PinVerificationException If getting the {@link
   *                                                                              X509TrustManagerExtensions} fails.
   */
  public static X509TrustManagerExtensions getTrustExtensions() throws PinVerificationException {
    try {
      final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the system's default trusted certificates.
      trustManagerFactory.init((KeyStore)null);
      final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      X509TrustManager trustManager = null;
      for (TrustManager tm : trustManagers) {
        if (tm instanceof X509TrustManager) {
          trustManager = (X509TrustManager) tm;
          break;
        }
      }
      // If no X509TrustManager was found, trustManager is still null when passed here.
      return new X509TrustManagerExtensions(trustManager);
    } catch (NoSuchAlgorithmException | KeyStoreException e) {
      Log.e(TAG, "Failed to get trust manager extension", e);
      throw new PinVerificationException();
    }
  }

  /**
   * Retrieves the verified server certificate chain from the {@link X509TrustManagerExtensions} object.
   *
   * @throws com.torrator.android.dyscan.CertificatePinner.PinVerificationException If getting the trusted chain fails.
   */
  public static List<X509Certificate> getServerChain(final X509TrustManagerExtensions trustExt, final HttpsURLConnection connection) throws PinVerificationException {
    try {
      final Certificate[] serverCertificates = connection.getServerCertificates();
      // checkServerTrusted validates the chain against the system trust store for this host and
      // returns the trusted chain, which may differ from what the server sent.
      return trustExt.checkServerTrusted(Arrays.copyOf(serverCertificates, serverCertificates.length, X509Certificate[].class), KEY_TYPE, connection.getURL().getHost());
    } catch (CertificateException | SSLPeerUnverifiedException e) {
      Log.e(TAG, "Failed to get trusted chain", e);
      throw new PinVerificationException();
    }
  }

  /**
   * Retrieves and verifies the server certificate chain, and returns which of the expected pins were found in it.
   *
   * @return A boolean array with each index corresponding to the index of <code>expectedPins</code>. If the digest
   * algorithm is unavailable, the pins found so far are returned.
   */
  public static boolean[] checkPins(final X509TrustManagerExtensions trustExt, final HttpsURLConnection connection) throws PinVerificationException {
    // One flag per entry of expectedPins, so its length must follow that array.
    final boolean[] isPinned = new boolean[] { false, false, false };
    MessageDigest digest;
    try {
      digest = MessageDigest.getInstance(MESSAGE_DIGEST_TYPE);
      for (X509Certificate cert : getServerChain(trustExt, connection)) {

        // 1. Compute the public key digest.
        digest.reset();
        // getEncoded gives the DER SubjectPublicKeyInfo, so the pin covers the whole key structure
        // and not just the modulus.
        final byte[] publicKeyBytes = cert.getPublicKey().getEncoded();
        digest.update(publicKeyBytes, 0, publicKeyBytes.length);
        final byte[] publicKeyDigest = digest.digest();

        // 2. Convert the public key digest to base64, and compare it with each expected pin.
        final String base64Digest = Base64.encodeToString(publicKeyDigest, Base64.NO_WRAP);
        if (expectedPins[0].equals(base64Digest)) {
          isPinned[0] = true;
        } else if (expectedPins[1].equals(base64Digest)) {
          isPinned[1] = true;
        } else if (expectedPins[2].equals(base64Digest)) {
          isPinned[2] = true;
        }
      }
    } catch (NoSuchAlgorithmException e) {
      Log.e(TAG, "Failed to verify", e);
    }
    return isPinned;
  }

  public static final class PinVerificationException extends Exception {}
}
