/*
 * View binding for activity_capture_post_photo. inflate puts up the layout, and bind looks up its
 * toolbar, tabs and pager under the root, failing at once if any of them is absent. The resulting
 * object holds only those views and the LinearLayout root for the screen's code.
 */
package com.soltator.activityfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.soltator.activityfeed.R;

/**
 * Binds the capture-post-photo screen (layout activity_capture_post_photo): its toolbar, the tabs
 * and the pager of camera and gallery pages the tabs switch, all required.
 */
public final class ActivityCapturePostPhotoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar tabanimToolbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager pager;

    private ActivityCapturePostPhotoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar tabanimToolbar, @NonNull TabLayout tabs, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.tabanimToolbar = tabanimToolbar;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    public static ActivityCapturePostPhotoBinding bind(@NonNull View view) {
        // id is updated before each lookup, so a failure names the view that was missing. For
        // example, a layout without the pager reports the resource name of R.id.pager. Lookups
        // stop at the first missing view.
        int id = R.id.tabanim_toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (tabs != null) {
                id = R.id.pager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, id);
                if (pager != null) {
                    // The root is cast to LinearLayout, so bind needs the layout's own root view,
                    // not some other view.
                    return new ActivityCapturePostPhotoBinding((LinearLayout) view, toolbar, tabs, pager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCapturePostPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCapturePostPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached and then added by hand, so the parent only supplies layout
        // params. Passing attachToParent as true needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_capture_post_photo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
