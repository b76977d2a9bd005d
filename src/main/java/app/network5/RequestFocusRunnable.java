package app.network5;

import android.view.View;

/**
 * Gives the focus to a view once it is laid out.
 */
public final class RequestFocusRunnable implements Runnable {

    public final View view;

    public RequestFocusRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
