package app.listeners;

import android.content.Context;

public final class ContextCallback implements d.b_2 {

    public final ContextHost owner;

    public ContextCallback(ContextHost owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        // Members are injected as soon as a context becomes available.
        owner.injectMembers();
    }
}
