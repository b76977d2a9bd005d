/*
 * Passes the response of an asynchronous follow request to ErrorParser.handleResponse; network
 * failures are ignored.
 */
package app.jobs;

import app.errors.ErrorParser;

public final class FollowUserCallback implements retrofit2.Callback<Void> {
    @Override
    public final void onFailure(final retrofit2.Call<Void> call, final Throwable t) {

    }

    @Override
    public final void onResponse(final retrofit2.Call<Void> call, final retrofit2.Response<Void> response) {
        ErrorParser.handleResponse(response);
    }
}
