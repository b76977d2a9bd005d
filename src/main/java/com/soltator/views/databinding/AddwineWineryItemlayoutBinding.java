/*
 * Binds the addwine_winery_itemlayout layout to typed fields: a FrameLayout root holding a
 * WhitneyButton and two text views. bind finds add_wine, text and title in that order and throws
 * naming the first missing id; otherwise it builds the object. Both inflate overloads end in bind,
 * and getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.WhitneyButton;

import androidx.viewbinding.ViewBinding;

public final class AddwineWineryItemlayoutBinding implements ViewBinding {

    /**
     * The add_wine child cast to WhitneyButton. Any other view class under that id makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final WhitneyButton addWine;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    private AddwineWineryItemlayoutBinding(@NonNull FrameLayout frameLayout, @NonNull WhitneyButton whitneyButton, @NonNull TextView textView, @NonNull TextView titleView) {
        this.rootView = frameLayout;
        this.addWine = whitneyButton;
        this.text = textView;
        this.title = titleView;
    }

    @NonNull
    public static AddwineWineryItemlayoutBinding bind(@NonNull View view) {
        // id always holds the id being searched. If title is absent, the exception names title
        // after add_wine and text were found.
        int id = R.id.add_wine;
        WhitneyButton whitneyButton = (WhitneyButton) ViewBindings.findChildViewById(view, id);
        if (whitneyButton != null) {
            id = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    return new AddwineWineryItemlayoutBinding((FrameLayout) view, whitneyButton, textView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AddwineWineryItemlayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddwineWineryItemlayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, using the parent for layout params only. addView attaches it when
        // attachToParent is true, which requires a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.addwine_winery_itemlayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
