/*
 * Draws a 30-degree stroked arc that advances 2 degrees on every draw, fading in with show() and
 * out with hide() over one second. The view starts invisible, keeps invalidating itself while
 * running, and can be re-anchored onto another view inside its ConstraintLayout parent.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.browse.ActionRunnable;

public class InactiveCircleAnimationView extends View {

	private int radius;
	private int strokeWidth;
	private RectF rect = new RectF();
	private int startAngle = 0;
	private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean running = true;

	public InactiveCircleAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public InactiveCircleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Starts fully transparent, so nothing shows before show().
		setAlpha(0f);

        radius = Util.dpToPx(getContext(), 62);
        strokeWidth = Util.dpToPx(getContext(), 2);

		circle.setStyle(Paint.Style.STROKE);
		circle.setStrokeWidth(strokeWidth);
		circle.setStrokeJoin(Paint.Join.BEVEL);
	}

	public void show() {
		animate().alpha(1f).setDuration(1000).start();
		running = true;
		invalidate();
	}

	public void hide() {
		animate().alpha(0f).setDuration(1000).start();
		// Clearing running stops onDraw from requesting further frames, so the arc halts while the
		// fade-out runs.
		running = false;
	}

	/**
	 * Constrains all four edges to the given view's edges, which centres this view on it; the
	 * parent must be a ConstraintLayout and both views need ids.
	 */
	public void moveTo(View view) {
		ConstraintLayout frameLayout = (ConstraintLayout) getParent();
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(frameLayout);
		constraintSet.connect(getId(), ConstraintSet.START, view.getId(), ConstraintSet.START);
		constraintSet.connect(getId(), ConstraintSet.END, view.getId(), ConstraintSet.END);
		constraintSet.connect(getId(), ConstraintSet.TOP, view.getId(), ConstraintSet.TOP);
		constraintSet.connect(getId(), ConstraintSet.BOTTOM, view.getId(), ConstraintSet.BOTTOM);
		constraintSet.applyTo(frameLayout);
	}

	@Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// radius is the requested size for both sides, used unless the measure spec forces another
		// size.
		int width = View.resolveSize(radius, widthMeasureSpec);
		int height = View.resolveSize(radius, heightMeasureSpec);
		int padding = 10;
		setMeasuredDimension(width, height);
		// Insets the arc's oval by 10 px on each side of the measured size.
		rect.set(padding, padding, width - padding, height - padding);
	}

	@Override public void onDraw(Canvas canvas) {
		canvas.drawArc(rect, startAngle, 30, false, circle);
		postDelayed(new ActionRunnable(this, 3), 16);

		// At 2 degrees per draw, one full turn takes 180 draws.
		startAngle += 2;

		if (running) {
			invalidate();
		}
	}

	/**
	 * Uses the tint's default color for the arc; with no tint the paint keeps its previous color.
	 */
	@Override public void setForegroundTintList(ColorStateList tint) {
		super.setForegroundTintList(tint);
		ColorStateList cst = getForegroundTintList();
		if (cst != null)
			circle.setColor(cst.getDefaultColor());
	}
}
