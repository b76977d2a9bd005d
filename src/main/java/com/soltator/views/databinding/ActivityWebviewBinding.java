/*
 * Binds the activity_webview layout to typed fields: a ConstraintLayout with a content loading
 * progress bar, a toolbar and a WebView. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds the three children in that order, throws on the first one missing and
 * otherwise builds the object; getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {

    /**
     * The child with id loading, typed as ContentLoadingProgressBar so callers can use its show
     * and hide methods.
     */
    @NonNull
    public final ContentLoadingProgressBar loading;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webview;

    private ActivityWebviewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = constraintLayout;
        this.loading = contentLoadingProgressBar;
        this.toolbar = toolbar;
        this.webview = webView;
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view) {
        // Each step reassigns id before its lookup. With webview absent, id ends as R.id.webview,
        // and that name appears in the exception.
        int id = R.id.loading;
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
        if (contentLoadingProgressBar != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.webview;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    // The root is cast to ConstraintLayout only here, after all three lookups
                    // succeed.
                    return new ActivityWebviewBinding((ConstraintLayout) view, contentLoadingProgressBar, toolbar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only lends layout params. Attaching is left to addView, which needs a
        // non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.activity_webview, viewGroup, false);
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
