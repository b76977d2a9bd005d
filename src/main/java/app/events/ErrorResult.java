/*
 * Pairs a long id with an optional Error; the id-only constructor leaves the error null.
 */
package app.events;

import com.soltator.restmanager.jsonModels.Error;

public final class ErrorResult {

    public final long id;
    public final Error error;

    public ErrorResult(long id) {
        this.id = id;
        this.error = null;
    }

    public ErrorResult(long id, Error error) {
        this.id = id;
        this.error = error;
    }
}
