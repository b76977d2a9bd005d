package model;

import okhttp3.Challenge;

/**
 * One authentication challenge of a response, kept with the number that ResponseItems gives every
 * entry it adapts.
 */
public final class ResponseEntry {
    public final Challenge challenge;
    public final int value;

    public ResponseEntry(Challenge challenge, int value) {
        this.challenge = challenge;
        this.value = value;
    }
}
