/*
 * Runnable that restyles the upselling screen: it gives the fragment's toolbar an elevation of 1
 * and sets the host activity window's status bar to a color resource. It reads toolbar and
 * hostActivity from the fragment when it runs, not when it is built, so both must be set by then.
 */
package app.callbacks3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.soltator.marketsection.R;
import com.soltator.marketsection.UpsellingFragment;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ToolbarColorUpdater implements Runnable {
    public final UpsellingFragment fragment;

    public ToolbarColorUpdater(UpsellingFragment upsellingFragment) {
        this.fragment = upsellingFragment;
    }

    @Override
    public final void run() {
        Toolbar toolbar = this.fragment.toolbar;
        ViewCompat.setElevation(toolbar, 1.0f);
        UpsellingFragment upsellingFragment = this.fragment;
        int color = androidx.core.content.ContextCompat.getColor(upsellingFragment.hostActivity, R.color.ruby_bold_247);
        upsellingFragment.hostActivity.getWindow().setStatusBarColor(color);
    }
}
