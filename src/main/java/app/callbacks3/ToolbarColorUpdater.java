package app.callbacks3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.soltator.marketsection.R;
import com.soltator.marketsection.UpsellingFragment;

import g3.h0_2;
import g3.w0_2;

import java.util.WeakHashMap;

/**
 * Runs after the upselling sheet settles and gives the toolbar and status bar their final
 * appearance.
 */
public final class ToolbarColorUpdater implements Runnable {
    public final UpsellingFragment fragment;

    public ToolbarColorUpdater(UpsellingFragment upsellingFragment) {
        this.fragment = upsellingFragment;
    }

    @Override
    public final void run() {
        Toolbar toolbar = this.fragment.toolbar;
        WeakHashMap<View, w0_2> weakHashMap = h0_2.a;
        // Sets the toolbar value to 1 through the helper before the status bar colour is changed.
        h0_2.i_2.s(toolbar, 1.0f);
        UpsellingFragment upsellingFragment = this.fragment;
        int color = u2.b_2.getColor(upsellingFragment.hostActivity, R.color.ruby_bold_247);
        upsellingFragment.hostActivity.getWindow().setStatusBarColor(color);
    }
}
