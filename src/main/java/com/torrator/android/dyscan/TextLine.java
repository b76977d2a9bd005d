/*
 * Groups words into one line. It takes the union of their bounds, sorts them left to right, and
 * joins their text with no separator. It also keeps each word's box in the same order as the text.
 */
package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class TextLine {

  public TextLine(final ArrayList<ScoredWord> words) {
    // Starts from an inverted box so that the first word sets every edge. An empty list leaves
    // left 1, right 0, top 1, bottom 0, with empty text.
    float left = 1.0f;
    float top = 1.0f;
    float right = 0.0f;
    float bottom = 0.0f;

    for (ScoredWord word : words) {
      if (word.bounds.left < left) {
        left = word.bounds.left;
      }
      if (word.bounds.right > right) {
        right = word.bounds.right;
      }
      if (word.bounds.top < top) {
        top = word.bounds.top;
      }
      if (word.bounds.bottom > bottom) {
        bottom = word.bounds.bottom;
      }
    }
    bounds = new NormalizedBox(top, left, bottom, right);

    // Sorts the caller's list in place. This fixes the order of both the concatenated text and
    // boxes.
    Collections.sort(words, ScoredWord.byLeft);
    boxes = new ArrayList<>();
    String ocrText = "";
    for (ScoredWord word : words) {
      ocrText = ocrText.concat(word.text);
      boxes.add(word.bounds);
    }
    text = ocrText;
  }

  public static final Comparator byLeft = new Comparator() {
    @Override
    public final int compare(Object o1, Object o2) {
      return Float.compare(((TextLine) o1).bounds.left, ((TextLine) o2).bounds.left);
    }
  };

  /**
   * Despite its name, this compares top edges, ordering lines from top to bottom.
   */
  public static final Comparator byRight = new Comparator() {
    @Override
    public final int compare(Object o1, Object o2) {
      return Float.compare(((TextLine) o1).bounds.top, ((TextLine) o2).bounds.top);
    }
  };

  public NormalizedBox bounds;

  public ArrayList<NormalizedBox> boxes;

  public String text;
}
