package app.jose;

import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.StandardCharset;

import java.io.Serializable;

public final class Base64UrlValue implements Serializable {

    private static final long serialVersionUID = 1L;
	
	/** The string. */
    public final String text;

    /** The bytes. */
    public final byte[] bytes;

    /** The encoded representation. */
    public final Base64URL encoded;

    /**
     * Creates a new encoded value from the specified string.
     *
     * @param string The string. Must not be {@code null}.
     */
    public Base64UrlValue(final String string) {
	

	// Each constructor sets exactly one of text, bytes and encoded, leaving the other two null.
	if (string == null)
	    throw new IllegalArgumentException("The string must not be null");

	text = string;
	bytes = null;
	encoded = null;
    }


    /**
     * Creates a new encoded value from the specified byte array.
     *
     * @param bytes The byte array. Must not be {@code null}.
     */
    public Base64UrlValue(final byte[] bytes) {

	if (bytes == null)
	    throw new IllegalArgumentException("The byte array must not be null");
	
	text = null;
	
	this.bytes = bytes;
	
	encoded = null;
    }
	
    /**
     * Creates a new encoded value from the specified Base64URL-encoded 
     * object.
     *
     * @param encodedObject The Base64URL-encoded object. Must not be 
     *                      {@code null}.
     */
    public Base64UrlValue(final Base64URL encodedObject) {

	if (encodedObject == null)
	    throw new IllegalArgumentException("The Base64URL-encoded object must not be null");
	
	text = null;
	bytes = null;
	
	this.encoded = encodedObject;
    }
	
    
    /**
     * Returns the encoded value as a byte array.
     *
     * @return The encoded value as a byte array, or {@code null}.
     */
    public final byte[] toBytes() {

	// Precedence is raw bytes, then the encoded object, then the string bytes in UTF-8;
	// with no source set this returns null.
	if (bytes != null)
	    return bytes;
	else if (encoded != null)
	    return encoded.decode(); 
	else {
	    String s = toString();
	    return s != null ? s.getBytes(StandardCharset.UTF_8) : null;
	}
    }

    @Override
    public final String toString() {

	// Precedence is text, then bytes, then the encoded object, each decoded with UTF-8;
	// exactly one source is non-null after any constructor.
	if (text != null)
	    return text;
	else if (bytes != null)
	    return new String(bytes, StandardCharset.UTF_8);
	else if (encoded != null)
	    return new String(encoded.decode(), StandardCharset.UTF_8);
	else
	    return null;
    }
}
