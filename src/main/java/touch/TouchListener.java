package touch;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.dialogfragments.NetPromoterDialogFragmentBase;

/**
 * Touch listener that reacts to a touch on its target's view by kind, and leaves the touch itself
 * to the view (never consumes it).
 * Kind 1: the net promoter dialog's range bar; the first touch on it enables Done, since a score
 * is then chosen.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1: {
                NetPromoterDialogFragmentBase fragment = (NetPromoterDialogFragmentBase) target;
                if (fragment.positiveButton != null) {
                    fragment.positiveButton.setEnabled(true);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
