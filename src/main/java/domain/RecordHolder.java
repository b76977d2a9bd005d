package domain;

/**
 * A record body sent to the server.
 */
public interface RecordHolder {
}
