/*
 * Pairs a titled item with an optional icon drawable for the minimized knowledge thumbnail; icon
 * may be null, item is not checked.
 */
package knowledge.minimized;

import android.graphics.drawable.Drawable;

import app.model.Titled;

public final class ThumbnailItem {

  // may be null
  public final Drawable icon;
  public final Titled item;

  public ThumbnailItem(Titled item, Drawable icon) {
    this.icon = icon;
    this.item = item;
  }
}
