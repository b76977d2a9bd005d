package app.util2;

/**
 * A step posted to a sign-in manager's main-thread handler; kind 1 tells the manager's callback
 * that the Google sign-in failed (its account or token could not be read).
 */
public final class DispatchTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DispatchTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((GoogleSignInManager) owner).callback.onLoginFailed();
                return;
            default:
        }
    }
}
