package com.torrator.android.dyscan;

/**
 * A box on the scanned card in coordinates from 0 to 1 of the card's width (left, right) and height
 * (top, bottom).
 */
public final class NormalizedBox {

  public final float top;
  public final float left;
  public final float bottom;
  public final float right;

  public NormalizedBox(final float top, final float left, final float bottom, final float right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public final float area() {
    return Math.max(0.0f, right - left) * Math.max(0.0f, bottom - top);
  }

  /**
   * Intersection over union of the two boxes: 0 when they do not overlap, 1 when they are the same.
   */
  public static double computeIou(final NormalizedBox a, final NormalizedBox b) {
    final float interLeft = Math.max(a.left, b.left);
    final float interTop = Math.max(a.top, b.top);
    final float interRight = Math.min(a.right, b.right);
    final float interBottom = Math.min(a.bottom, b.bottom);
    if (interRight <= interLeft || interBottom <= interTop) {
      return 0.0;
    }
    final double intersection = (double) (interRight - interLeft) * (interBottom - interTop);
    final double union = (double) a.area() + b.area() - intersection;
    return union <= 0.0 ? 0.0 : intersection / union;
  }
}
