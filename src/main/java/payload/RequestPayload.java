package payload;

import app.network6.Connectivity;

/**
 * What a case action sends its remote requests through; it also tells whether the device is
 * online, which decides between the server and the local cache.
 */
public interface RequestPayload extends Connectivity {
}
