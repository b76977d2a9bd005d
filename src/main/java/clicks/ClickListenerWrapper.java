package clicks;

import android.content.Context;
import android.view.View;

/**
 * Stands between a view and its click listener; a null listener makes clicks do nothing.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final Context context;
    public final View.OnClickListener listener;

    public ClickListenerWrapper(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
