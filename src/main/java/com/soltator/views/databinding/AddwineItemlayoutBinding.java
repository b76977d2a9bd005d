/*
 * Binds the addwine_itemlayout layout to typed fields: a FrameLayout root with an icon, a
 * RelativeLayout and two text views. bind resolves the four children in order (addWine_icon,
 * serprator, txtCount, txtListSeparator) and constructs the object only when every one exists. The
 * inflate overloads inflate the layout and delegate to bind, and getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class AddwineItemlayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView addWineIcon;

    /**
     * The RelativeLayout found under R.id.serprator; the field name matches that id.
     */
    @NonNull
    public final RelativeLayout serprator;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtListSeparator;

    private AddwineItemlayoutBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView listSeparatorView) {
        this.rootView = frameLayout;
        this.addWineIcon = imageView;
        this.serprator = relativeLayout;
        this.txtCount = textView;
        this.txtListSeparator = listSeparatorView;
    }

    @NonNull
    public static AddwineItemlayoutBinding bind(@NonNull View view) {
        // id is overwritten before each of the four lookups, so a null result leaves the id of the
        // missing view for the exception below.
        int id = R.id.addWine_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.serprator;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.txtCount;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.txtListSeparator;
                    TextView listSeparatorView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (listSeparatorView != null) {
                        // The root is cast to FrameLayout only after all children are found, so a
                        // root of another class fails with ClassCastException instead.
                        return new AddwineItemlayoutBinding((FrameLayout) view, imageView, relativeLayout, textView, listSeparatorView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AddwineItemlayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddwineItemlayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params during inflation. addView attaches the row when
        // attachToParent is true and needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.addwine_itemlayout, viewGroup, false);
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
