package holder;

import android.os.Bundle;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): a scene's presenter paired with the bundle its state is saved in.
 */
public final class PresenterHolder {
    public final Object presenter;
    public final Object bundle;

    public PresenterHolder(Presenter presenter, Bundle bundle) {
        this.presenter = presenter;
        this.bundle = bundle;
    }
}
