/*
 * Shows a handle view and a content view and toggles the content between a collapsed height and
 * its natural measured height with an animated height change. The constructor reads the collapsed
 * height, duration and the handle and content child ids from XML attributes. Once inflation
 * finishes, both children are looked up, the content is forced to the collapsed height and a click
 * listener is put on the handle. Each measure pass records the content's natural height, which is
 * the target when expanding. A pluggable listener is told when a toggle starts, on every animation
 * frame, and when the animation ends.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandablePanel extends LinearLayout {
    /**
     * Both views are resolved from the attribute ids in onFinishInflate, so they stay null until
     * inflation finishes and also in edit mode.
     */
    public View mHandle;
    public View mContent;

    /**
     * Flipped by the click toggler as soon as an animation starts, not when it ends, so it already
     * holds the state being animated towards.
     */
    public boolean mExpanded = false;
    public int mCollapsedHeight = 0;
    /**
     * Natural content height from the last onMeasure; it is the end height for expanding and the
     * start height for collapsing.
     */
    private int mContentHeight = 0;
    private int mAnimationDuration = 0;
    private final int mHandleId;
    private final int mContentId;

    /**
     * Only the height animation applies this cap; setPanelExpanded and the initial collapsed
     * height ignore it.
     */
    public void setMaxHigth(float maxHigth) {
        this.maxHeight = maxHigth;
    }

    //limits the height of the content
    public float maxHeight = -1;

    /**
     * Callbacks are no-ops until a listener is supplied through setOnExpandListener.
     */
    private OnExpandListener mListener = new DefaultOnExpandListener();

    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void onFinishInflate() {
        mHandle = findViewById(mHandleId);

        // The layout editor skips the child checks and the click wiring, so a preview can render
        // without valid ids.
        if (isInEditMode()) {
            super.onFinishInflate();

            return;
        }

        if (mHandle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an existing child.");
        }

        mContent = findViewById(mContentId);

        if (mContent == null) {
            throw new IllegalArgumentException("The content attribute must refer to an existing child.");
        }

        // The content always starts at the collapsed height, even when mExpanded was set to true
        // before inflation.
        android.view.ViewGroup.LayoutParams params = mContent.getLayoutParams();
        params.height = mCollapsedHeight;
        mContent.setLayoutParams(params);

        mHandle.setOnClickListener(new PanelToggler());
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            return;
        }

        // Passing UNSPECIFIED as the whole spec (size 0, no limit) gives the content its full
        // natural height, which can exceed what the parent will actually allow.
        mContent.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        mContentHeight = mContent.getMeasuredHeight();

        // Content shorter than the collapsed height has nothing to reveal, so the handle is
        // hidden; at exactly the collapsed height it stays visible.
        if (mContentHeight < mCollapsedHeight) {
            mHandle.setVisibility(View.GONE);
        } else {
            mHandle.setVisibility(View.VISIBLE);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAnimationDuration(int animationDuration) {
        this.mAnimationDuration = animationDuration;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.mCollapsedHeight = collapsedHeight;
    }

    /**
     * Only changes the flag: the content height is not touched, so the next click animates from
     * whatever state this claims.
     */
    public void setExpanded(boolean isExpanded) {
        this.mExpanded = isExpanded;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.mListener = listener;
    }

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    /**
     * Jumps straight to the given height with no animation and no listener callbacks, and marks
     * the panel as expanded.
     */
    public void setPanelExpanded(int parentMaxHeight) {
        mExpanded = true;
        android.view.ViewGroup.LayoutParams params = mContent.getLayoutParams();
        params.height = parentMaxHeight;
        mContent.setLayoutParams(params);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);

        // The dimension is truncated to whole pixels, and a missing attribute gives 0.
        mCollapsedHeight = (int) a.getDimension(R.styleable.ExpandablePanel_collapsedHeight, 0.0f);

        mAnimationDuration = a.getInteger(R.styleable.ExpandablePanel_animationDuration, 500);

        int handleId = a.getResourceId(R.styleable.ExpandablePanel_handle, 0);

        // Resource id 0 means the attribute was absent; outside the layout editor both ids are
        // required.
        if (handleId == 0 && !isInEditMode()) {
            throw new IllegalArgumentException("The handle attribute is required and must refer "
                                               + "to a valid child.");
        }

        int contentId = a.getResourceId(R.styleable.ExpandablePanel_content, 0);

        if (contentId == 0 && !isInEditMode()) {
            throw new IllegalArgumentException("The content attribute is required and must refer "
                                               + "to a valid child.");
        }

        mHandleId  = handleId;
        mContentId = contentId;

        a.recycle();
    }

    /**
     * Collapse and expand are reported before the animation starts, and onExpandEnd after it
     * finishes in either direction.
     */
    public interface OnExpandListener {
        void onCollapse(View handle, View content);

        void onExpand(View handle, View content);

        /**
         * Callback invoked during expanding panel
         * @param progress - progress between (0...1)
         */
        void onExpanding(double progress);
        void onExpandEnd(View handle, View content);
    }

    public class DefaultOnExpandListener implements OnExpandListener {
        @Override
        public void onCollapse(View handle, View content) {
        }

        @Override
        public void onExpand(View handle, View content) {
        }

        @Override
        public void onExpanding(double progress) {
        }

        public void onExpandEnd(View handle, View content) {

        }
    }

    /**
     * Animates the content's layout height rather than drawing a scaled copy, so the surrounding
     * layout reflows on every frame.
     */
    public class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mDeltaHeight;

        public ExpandAnimation(int startHeight, int endHeight) {
            this.mStartHeight = startHeight;
            // Negative when collapsing, so the same formula shrinks the height.
            mDeltaHeight = endHeight - startHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Also receives the progress while collapsing, since the same animation class runs in
            // both directions.
            mListener.onExpanding(interpolatedTime);

            // Example: start 100, end 400, time 0.5 gives 100 + 300 × 0.5 = 250.
            int calculatedHeight = (int)(mStartHeight + mDeltaHeight * interpolatedTime);

            android.view.ViewGroup.LayoutParams params = mContent.getLayoutParams();
            // With a cap of 200, the 250 from above would be set to 200; a cap of -1 disables the
            // check.
            if (maxHeight == -1 || calculatedHeight < maxHeight) {
                params.height = calculatedHeight;
                mContent.setLayoutParams(params);
            } else {
                params.height = (int) maxHeight;
                mContent.setLayoutParams(params);
            }


        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that layout bounds change while this runs.
            return true;
        }
    }

    public class PanelToggler implements OnClickListener {
        @Override
        public void onClick(View view) {
            Animation anim = null;

            if (mExpanded) {
                // Starts from the full natural height, not from the current height, so clicking
                // mid-animation jumps to the far end before reversing.
                anim = new ExpandAnimation(mContentHeight, mCollapsedHeight);

                mListener.onCollapse(mHandle, mContent);
            } else {
                anim = new ExpandAnimation(mCollapsedHeight, mContentHeight);

                mListener.onExpand(mHandle, mContent);
            }

            anim.setDuration(mAnimationDuration);
            // The shared listener reports onExpandEnd when the animation finishes.
            anim.setAnimationListener(animListener);
            mContent.startAnimation(anim);
            // Flipped straight after the animation starts, so isExpanded reports the target state
            // during the animation.
            mExpanded = !mExpanded;
        }
    }

    public Animation.AnimationListener animListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Uses the same callback for both directions; the listener can check isExpanded to
            // tell them apart.
            mListener.onExpandEnd(mHandle, mContent);
        }

    };
}
