/*
 * Runnable that shows a constraint-layout group and then binds the first highlight of a list into
 * a given image, text view and anchor view.
 */
package app.market.clicks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import app.util2.VintageHighlights;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

public final class MixedCaseVisibilityRunnable implements Runnable {
    public final MixedCaseFragment fragment;
    public final Group container;
    public final List items;
    public final ImageView image;
    public final SpannableTextView description;
    public final View anchor;

    public MixedCaseVisibilityRunnable(MixedCaseFragment mixedCaseFragment, Group group, ArrayList arrayList, ImageView imageView, SpannableTextView spannableTextView, View view) {
        this.fragment = mixedCaseFragment;
        this.container = group;
        this.items = arrayList;
        this.image = imageView;
        this.description = spannableTextView;
        this.anchor = view;
    }

    @Override
    public final void run() {
        // The group is shown before binding, so it is visible even if the bind call throws.
        this.container.setVisibility(View.VISIBLE);
        // Only element 0 is read. An empty list throws IndexOutOfBoundsException, and a
        // non-Highlight element fails the cast. getActivity() is null if the fragment is detached
        // when this runs.
        VintageHighlights.bindHighlight(this.fragment.getActivity(), (VintageHighlights.Highlight) this.items.get(0), this.image, this.description, this.anchor);
    }
}
