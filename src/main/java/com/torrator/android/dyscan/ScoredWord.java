/*
 * Holds one recognised word with its confidence score and normalized bounds. It also provides
 * comparators for sorting words by score and by horizontal position.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;

public final class ScoredWord {

  public float score;

  public String text;

  public NormalizedBox bounds;

  public ScoredWord(final float score, final String text, final NormalizedBox bounds) {
    this.score = score;
    this.text = text;
    this.bounds = bounds;
  }

  /**
   * Returns the index, 0 to 3, of the fixed quarter box with the highest IoU against bounds.
   * Because the test is a strict "greater than", ties keep the earlier index. A word that overlaps
   * no quarter returns 0.
   */
  public final int bestQuadrant() {
    final NormalizedBox[] boxes = new NormalizedBox[]{
        new NormalizedBox(0.0f, 0.0f, 0.5f, 0.5f),
        new NormalizedBox(0.0f, 0.5f, 0.5f, 1.0f),
        new NormalizedBox(0.5f, 0.0f, 1.0f, 0.5f),
        new NormalizedBox(0.5f, 0.5f, 1.0f, 1.0f)
    };
    int bestQuadrant = 0;
    double bestQuadrantScore = 0.0;
    for (int i = 0; i < 4; i++) {
      final double score = NormalizedBox.computeIou(boxes[i], this.bounds);
      if (score > bestQuadrantScore) {
        bestQuadrant = i;
        bestQuadrantScore = score;
      }
    }
    return bestQuadrant;
  }

  /**
   * Compares o2 against o1, so sorting puts the highest score first.
   */
  public static final Comparator byScore = new Comparator() {
    @Override
    public final int compare(final Object o1, final Object o2) {
      return Float.compare(((ScoredWord) o2).score, ((ScoredWord) o1).score);
    }
  };

  /**
   * Ascending by left edge, so sorted words run left to right.
   */
  public static final Comparator byLeft = new Comparator() {
    @Override
    public final int compare(final Object o1, final Object o2) {
      return Float.compare(((ScoredWord) o1).bounds.left, ((ScoredWord) o2).bounds.left);
    }
  };
}
