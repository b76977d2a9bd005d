/*
 * Holds a tabbed screen rooted in a FrameLayout. It contains a TabLayout with a ViewPager2 pager,
 * a RecyclerView, texts and buttons, plus nested bindings for a list item header, a rating view
 * and a progress carousel. The constructor stores each argument in a field, and getRoot returns
 * the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.FilledBottleView;

import app.views.binding.GuidelineBinding;
import ui.binding.FullscreenProgressBinding;

public final class TabbedBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final Button button;
    public final Group group;
    public final TextView label;
    public final TextView text1;
    /**
     * The header is a full ListItemBinding, so its layoutKind tells which of its three variants
     * was inflated.
     */
    public final ListItemBinding headerBinding;
    public final RecyclerView recyclerView;
    public final GuidelineBinding ratingView;
    public final FilledBottleView bottleView;

    public final ViewPager2 pager;
    public final Button actionButton;
    public final TextView text2;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TabLayout tabLayout;
    public final FullscreenProgressBinding carousel;

    public TabbedBinding(
            FrameLayout rootFrame,
            TextView titleText,
            TextView subtitleText,
            Group group,
            FilledBottleView bottleView,
            ViewPager2 pager,
            RecyclerView recyclerView,
            Button button1,
            TextView text,
            TabLayout tabLayout, ListItemBinding listItem, Button actionButton, TextView text2, TextView label, GuidelineBinding ratingView, FullscreenProgressBinding carousel) {
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.group = group;
        this.bottleView = bottleView;
        this.pager = pager;
        this.recyclerView = recyclerView;
        // Parameter and field names do not line up in this block: text goes to label, text2 goes
        // to text1, and label goes to text2. Read these assignments, not the parameter names, to
        // know which view each field holds.
        this.button = button1;
        this.label = text;
        this.tabLayout = tabLayout;
        this.headerBinding = listItem;
        this.actionButton = actionButton;
        this.text1 = text2;
        this.text2 = label;
        this.ratingView = ratingView;
        this.carousel = carousel;
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }
}
