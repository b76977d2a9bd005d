package androidx.appcompat.widget;

import app.reviews.ReviewTabsAdapter;

/**
 * The app's posted step of a list (the shrinker placed it in this package), run by kind on its
 * target: 15 redraws the review tabs card once its reviews are fetched, so that binding it again
 * (scrollPending set) reloads the tabs from the stored reviews.
 */
public final class WidgetDispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public WidgetDispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15:
                ((ReviewTabsAdapter) target).refresh();
                return;
            default:
        }
    }
}
