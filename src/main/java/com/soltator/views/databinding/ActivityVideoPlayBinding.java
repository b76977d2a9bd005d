/*
 * Binds the activity_video_play layout to typed fields: a ConstraintLayout holding a progress bar
 * and a TextureView for video. bind casts the root first, looks up the two children and builds the
 * object. The inflate overloads end in bind, and getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityVideoPlayBinding implements ViewBinding {

    /**
     * Refers to the same object as rootView, because bind passes the root in both positions.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextureView videoView;

    private ActivityVideoPlayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout containerLayout, @NonNull ProgressBar progressBar, @NonNull TextureView textureView) {
        this.rootView = constraintLayout;
        this.container = containerLayout;
        this.progressBar = progressBar;
        this.videoView = textureView;
    }

    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        // The root layout doubles as the container view.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The root cast runs before any lookup. A root that is not a ConstraintLayout therefore
        // throws ClassCastException before a missing child could be reported.
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.video_view;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, id);
            if (textureView != null) {
                return new ActivityVideoPlayBinding((ConstraintLayout) view, constraintLayout, progressBar, textureView);
            }
        }
        // Names the first missing child, progress_bar or video_view, by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching. addView attaches it afterwards when attachToParent is true,
        // which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.activity_video_play, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
