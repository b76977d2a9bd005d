package app.activity.holder;

import android.app.Activity;

import app.holder.ActivityHolder;

/**
 * An activity holder; {@link #NONE} holds no activity.
 */
public final class NullActivityHolder<T extends Activity> extends ActivityHolder<T> {
  /**
   * Shared instance holding a null activity, for callers that need a holder with no activity.
   */
  public static final NullActivityHolder<?> NONE = new NullActivityHolder<>(null);

  public NullActivityHolder(T activity) {
    super(activity);
  }
}
