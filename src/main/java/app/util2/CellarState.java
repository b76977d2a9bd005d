package app.util2;

import app.profile.FindFriendsFragment2;

/**
 * Runnable that dispatches to one of two actions on the holder by selector.
 */
public final class CellarState implements Runnable {
    public final int selector;
    public final GoogleSignInManager holder;

    public CellarState(GoogleSignInManager holder, int selector) {
        this.selector = selector;
        this.holder = holder;
    }

    /**
     * Selector 0 tells the holder's pending listener that the Gmail authorisation failed; any other
     * value tells its callback that the sign-in was cancelled.
     */
    @Override
    public void run() {
        switch (selector) {
            // The pending listener must be a FindFriendsFragment2, or the cast throws
            // ClassCastException.
            case 0 -> ((FindFriendsFragment2) holder.pendingListener).onGmailAuthFailed();
            default -> holder.callback.onLoginCancelled();
        }
    }
}
