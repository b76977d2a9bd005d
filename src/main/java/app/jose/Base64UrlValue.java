package app.jose;

import java.io.Serializable;

public final class Base64UrlValue implements Serializable {

    private static final long serialVersionUID = 1L;
	
	/** The string. */
    public final String text;

    /** The bytes. */
    public final byte[] bytes;

    /** The encoded representation. */
    public final nf.b_2 encoded;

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
    public Base64UrlValue(final nf.b_2 encodedObject) {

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

	// Precedence is raw bytes, then the encoded object, then the string bytes in charset nf.f_2.a;
	// with no source set this returns null.
	if (bytes != null)
	    return bytes;
	else if (encoded != null)
	    return encoded.a(); 
	else {
	    String s = toString();
	    return s != null ? s.getBytes(nf.f_2.a) : null;
	}
    }

    @Override
    public final String toString() {

	// Precedence is text, then bytes, then the encoded object, each decoded with charset nf.f_2.a;
	// exactly one source is non-null after any constructor.
	if (text != null)
	    return text;
	else if (bytes != null)
	    return new String(bytes, nf.f_2.a);
	else if (encoded != null)
	    return new String(encoded.a(), nf.f_2.a);
	else
	    return null;
    }
}
