/*
 * Holds the views of the wine page so callers reach them without looking them up. The constructor
 * only stores the references it is given and does no lookups or checks, so whoever builds it must
 * pass views already found.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ButtonBarBinding;

/**
 * Views of the wine page layout: app bar, loading indicator, rating bar, list and toolbar; the
 * root is the coordinator layout.
 */
public final class ActivityBaseWineBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final ContentLoadingProgressBar progressBar;
    /**
     * Kept apart from rootView, which has the same type; the constructor takes them separately, so
     * they may or may not be one view.
     */
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The rating bar is itself a binding, so its views are reached through this object.
     */
    public final ButtonBarBinding ratingContainer;
    public final View marginRight;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ActivityBaseWineBinding(CoordinatorLayout rootView, AppBarLayout appBar, ContentLoadingProgressBar progressBar, CoordinatorLayout coordinatorLayout, ButtonBarBinding ratingContainer, View marginRight, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.ratingContainer = ratingContainer;
        this.marginRight = marginRight;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // Returns the outer coordinator layout, the view to attach to a parent or window.
        return rootView;
    }
}
