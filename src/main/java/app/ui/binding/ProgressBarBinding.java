/*
 * Holds the views of a progress layout that comes in two shapes: layoutKind 1 with a LinearLayout
 * root and layoutKind 0 with a ConstraintLayout root. Each constructor fixes layoutKind, and
 * getRoot uses it to cast the shared root field back to the matching type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.databinding.ProgressBarFullscreenBinding;

public final class ProgressBarBinding implements androidx.viewbinding.ViewBinding {
    public final int layoutKind;
    public final ViewGroup root;
    public final TextView titleView;
    public final ViewGroup container;
    /**
     * Typed as Object because it holds a TextView for kind 1 and a ProgressBarFullscreenBinding
     * for kind 0; check layoutKind before casting it.
     */
    public final Object progressBinding;
    public final View iconView;
    public final TextView subtitleView;

    /**
     * The argument order differs between the constructors: here the container comes second and the
     * title third.
     */
    public ProgressBarBinding(LinearLayout root, LinearLayout container, TextView titleView, TextView subtitleView, TextView progressBinding, LinearLayout iconView) {
        this.layoutKind = 1;
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBinding = progressBinding;
        this.iconView = iconView;
    }

    public ProgressBarBinding(ConstraintLayout root, TextView titleView, FrameLayout container, ProgressBarFullscreenBinding progressBinding, ImageView iconView, TextView subtitleView) {
        this.layoutKind = 0;
        this.root = root;
        this.titleView = titleView;
        this.container = container;
        this.progressBinding = progressBinding;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        switch (this.layoutKind) {
            case 0: return (ConstraintLayout) this.root;
            default: return (LinearLayout) this.root;
        }
    }
}
