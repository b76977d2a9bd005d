package app.adapters;

import android.content.Context;

/**
 * Layout manager whose h() override always returns -1.
 */
public final class StaticLayoutManager extends androidx.recyclerview.widget.r_2 {
    @Override
    public final int h() {
        return -1;
    }

    public StaticLayoutManager(Context context) {
        super(context);
    }
}
