/*
 * Reads the layout's gravity once at construction and, after each normal draw, hands it to
 * ViewUtils.adjustLeftDrawable together with the button itself.
 */
package com.soltator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose start drawable is drawn next to the centred text, as in WhitneyToggleButton.
 */
public class WhitneyButton extends AppCompatButton {

  /**
   * Stays CENTER when the view is built in code or the layout sets no gravity.
   */
  private int gravity = Gravity.CENTER;

  public WhitneyButton(Context context) {
    super(context);
    init(null);
  }

  public WhitneyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public WhitneyButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  @SuppressLint("ResourceType")
  private void init(AttributeSet attrs) {
    if (attrs == null) {
      return;
    }
    // The array asks for one attribute, so index 0 below is gravity; recycle hands the pooled
    // TypedArray back and must come after the read.
    final TypedArray attributes = getContext().obtainStyledAttributes(attrs, new int[] { android.R.attr.gravity });
    gravity = attributes.getInt(0, Gravity.CENTER);
    attributes.recycle();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    ViewUtils.adjustLeftDrawable(gravity, -1, this);
  }
}
