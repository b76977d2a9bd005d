/*
 * Forwards a context-available callback to one of two activity lambdas, chosen by the kind given
 * at construction.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class d_2 implements OnContextAvailableListener {
    public final int a;
    public final ComponentActivity b;

    public d_2(ComponentActivity activity, int kind) {
        a = kind;
        b = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (a) {
            case 0:
                b.lambda$new$1(context);
                return;
            // Any kind other than 0 casts the activity to FragmentActivity, so those kinds need
            // one.
            default:
                ((FragmentActivity) b).lambda$init$3(context);
                return;
        }
    }
}
