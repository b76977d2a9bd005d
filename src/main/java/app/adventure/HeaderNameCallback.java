package app.adventure;

import com.squareup.picasso.Callback;

/**
 * Reveals the compare screen once the header name image has been fetched, or has failed to.
 */
public final class HeaderNameCallback implements Callback {
    public final CompareActivityBase activity;

    public HeaderNameCallback(CompareActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.revealContent();
    }

    @Override
    public void onError(Exception e) {
        activity.revealContent();
    }
}
