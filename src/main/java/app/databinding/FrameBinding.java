/*
 * Holds a FrameLayout-rooted view with an untyped content object and a header. getRoot casts the
 * root to ScrollView for kind 0 and returns it as a FrameLayout for any other kind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final View header;
    public final Object content;
    public final int layoutKind;


    public FrameBinding(FrameLayout rootView, Object rootViews, View additionalRoot, int layoutID) {
        layoutKind = layoutID;
        rootLayout = rootView;
        content = rootViews;
        header = additionalRoot;
    }


    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
                // Valid only when the stored root really is a ScrollView, which is a FrameLayout
                // subclass; otherwise this cast throws ClassCastException.
                return (ScrollView) rootLayout;
            default:
                return rootLayout;
        }
    }
}
