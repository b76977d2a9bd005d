package app.browse;

import android.content.Context;

/**
 * Layout manager whose h() always returns -1.
 */
public final class FixedLayoutManager extends androidx.recyclerview.widget.r_2 {
    public FixedLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int h() {
        return -1;
    }
}
