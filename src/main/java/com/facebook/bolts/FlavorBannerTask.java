package com.facebook.bolts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;

/**
 * Repeating task posted on a view; kind picks the branch, and the arguments must be the types
 * that branch casts them to.
 */
public final class FlavorBannerTask implements Runnable {

    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public FlavorBannerTask(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // The flavor-note banner of a wine card (ExploreResultsAdapter.scheduleBanner):
                // every three seconds the next note slides in and the icon takes its group colour,
                // which each note carries as its tag.
                ViewAnimator animator = (ViewAnimator) first;
                ImageView imageView = (ImageView) second;
                Context context = (Context) third;
                if (animator.getChildCount() > 1) {
                    animator.showNext();
                    View current = animator.getCurrentView();
                    Object colorRes = current != null ? current.getTag() : null;
                    if (colorRes instanceof Integer) {
                        imageView.setImageTintList(ContextCompat.getColorStateList(context, (Integer) colorRes));
                    }
                }
                animator.postDelayed(this, 3000L);
                break;
            }
        }
    }
}
