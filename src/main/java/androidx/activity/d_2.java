package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import contextaware.ContextAvailableListener;

/**
 * Kind 0 attaches the base context for a ComponentActivity; any other kind for a FragmentActivity.
 */
public final class d_2 implements ContextAvailableListener {
    public final int a;
    public final ComponentActivity b;

    public d_2(ComponentActivity activity, int kind) {
        a = kind;
        b = activity;
    }

    @Override
    public final void attachBaseContext(Context context) {
        switch (a) {
            case 0:
                ComponentActivity.y2(b, context);
                return;
            default:
                // Any kind other than 0 requires the activity to be a FragmentActivity, or the
                // cast fails.
                FragmentActivity.C2((FragmentActivity) b, context);
                return;
        }
    }
}
