package app.jobs;

import app.errors.ErrorParser;

public final class FollowUserCallback implements w20.d_2<Void> {
    @Override
    public final void l(final w20.b_2<Void> call, final Throwable t) {

    }

    @Override
    public final void w(final w20.b_2<Void> call, final w20.y_2<Void> response) {
        // Any error in the response goes to the shared handler.
        ErrorParser.handleResponse(response);
    }
}
