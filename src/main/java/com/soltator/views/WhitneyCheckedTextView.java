/*
 * A checked text view that reads gravity and layout_width from the layout and compound drawables
 * and a tint list from its own compat attributes, then tints those drawables with the color for
 * the current drawable state. init runs from every constructor after the superclass, so the stored
 * gravity, width and tint are ready before the first state change or draw. Each draw hands the
 * stored gravity and width, with the view itself, to ViewUtils.adjustLeftDrawable.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import androidx.core.graphics.drawable.DrawableCompat;

@Deprecated
public class WhitneyCheckedTextView extends AppCompatCheckedTextView {

  private int gravity;
  private int layout_width;
  /**
   * Holds the styled-attribute array init is reading; it is a field so the finally block can reach
   * it.
   */
  private TypedArray a;
  private ColorStateList tintColor;

  public WhitneyCheckedTextView(Context context) {
    super(context);
    init(null, 0);
  }

  public WhitneyCheckedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public WhitneyCheckedTextView(Context context, AttributeSet attrs,
                                int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    try {

      final int[] attrsArray = new int[] { android.R.attr.gravity,
          android.R.attr.layout_width };
      a = getContext().obtainStyledAttributes(attrs, attrsArray);
      // Without a gravity attribute the view assumes centered, and without layout_width it assumes
      // MATCH_PARENT.
      gravity = a.getInt(0, Gravity.CENTER);
      layout_width = a.getLayoutDimension(1, ViewGroup.LayoutParams.MATCH_PARENT);
      a.recycle();

      // The compat lookup passes defStyle as the default style attribute, so a style can supply
      // the drawables and tint as well as the layout.
      a = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyCheckedTextView, defStyle, 0);
      tintColor = a.getColorStateList(R.styleable.WhitneyCheckedTextView_drawableTintCompat);
      Drawable left = a.getDrawable(R.styleable.WhitneyCheckedTextView_drawableLeftCompat);
      Drawable right = a.getDrawable(R.styleable.WhitneyCheckedTextView_drawableRightCompat);
      Drawable bottom = a.getDrawable(R.styleable.WhitneyCheckedTextView_drawableBottomCompat);
      Drawable top = a.getDrawable(R.styleable.WhitneyCheckedTextView_drawableTopCompat);
      // Compound drawables are replaced only when at least one compat drawable is given, so
      // otherwise those set by the superclass are kept.
      if (left != null || top != null || right != null || bottom != null) {
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
      }
      if (tintColor != null) {
        updateTintColor();
      }
    } catch(Exception e) {
      // Do nothing.
    } finally {
      if(a != null) {
        a.recycle();
      }
    }
  }

  private void updateTintColor() {
    // States with no matching entry fall back to color 0, and the one color is set on every
    // non-null compound drawable.
    int color = tintColor.getColorForState(getDrawableState(), 0);
    for (Drawable drawable : getCompoundDrawables()) {
      if (drawable != null) {
        DrawableCompat.setTint(drawable, color);
      }
    }
  }

  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();
    // Only a stateful tint list is reapplied; a non-stateful tint list is applied once in init.
    if (tintColor != null && tintColor.isStateful()) {
      updateTintColor();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    ViewUtils.adjustLeftDrawable(gravity, layout_width, this);

  }
}
