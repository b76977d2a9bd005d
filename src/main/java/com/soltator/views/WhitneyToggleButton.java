/*
 * A toggle button that reads its gravity from the layout and compound drawables and a tint list
 * from its own compat attributes, installs any drawables given and tints them with the tint list's
 * color for the current drawable state. init runs from every constructor, and the tint is
 * recomputed on each drawable state change. Each draw passes the stored gravity to
 * ViewUtils.adjustLeftDrawable.
 */
package com.soltator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatToggleButton;

import androidx.core.graphics.drawable.DrawableCompat;

@Deprecated
public class WhitneyToggleButton extends AppCompatToggleButton {

  private TypedArray attributes = null;
  private int gravity;
  private ColorStateList tint;

  public WhitneyToggleButton(Context context) {
    super(context);
    init(null, 0);
  }

  public WhitneyToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public WhitneyToggleButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  @SuppressLint("ResourceType")
  private void init(AttributeSet attrs, int defStyle) {
    try {
      final int[] attrsArray = new int[] { android.R.attr.gravity, android.R.attr.layout_width };
      attributes = getContext().obtainStyledAttributes(attrs, attrsArray);
      // Gravity defaults to centered when the layout gives none.
      gravity = attributes.getInt(0, Gravity.CENTER);
      attributes.recycle();

      // defStyle is the default style attribute for the compat lookup, so a style can supply the
      // drawables and tint.
      attributes = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyToggleButton, defStyle, 0);
      tint = attributes.getColorStateList(R.styleable.WhitneyToggleButton_drawableTintCompat);
      Drawable left = attributes.getDrawable(R.styleable.WhitneyToggleButton_drawableLeftCompat);
      Drawable right = attributes.getDrawable(R.styleable.WhitneyToggleButton_drawableRightCompat);
      Drawable bottom = attributes.getDrawable(R.styleable.WhitneyToggleButton_drawableBottomCompat);
      Drawable top = attributes.getDrawable(R.styleable.WhitneyToggleButton_drawableTopCompat);
      // The compound drawables are replaced only when at least one compat drawable is set.
      if (left != null || top != null || right != null || bottom != null) {
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
      }
      if (tint != null) {
        updateTintColor();
      }
    } catch(Exception e) {
      // Do nothing.
    } finally {
      // The array from the second read is recycled here whether or not a lookup threw; exceptions
      // inside init are swallowed, leaving whatever fields were already set.
      if(attributes != null) {
        attributes.recycle();
      }
    }
  }

  private void updateTintColor() {
    // Unmatched states fall back to color 0; only called after a null check on the tint.
    int color = tint.getColorForState(getDrawableState(), 0);
    for (Drawable drawable : getCompoundDrawables()) {
      if (drawable != null) {
        DrawableCompat.setTint(drawable, color);
      }
    }
  }

  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();
    // The tint is applied once in init and again on every state change.
    if (tint != null) {
      updateTintColor();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The -1 passed as the width equals ViewGroup.LayoutParams.MATCH_PARENT, the value
    // WhitneyCheckedTextView uses when no layout_width is given.
    ViewUtils.adjustLeftDrawable(gravity, -1, this);
  }
}
