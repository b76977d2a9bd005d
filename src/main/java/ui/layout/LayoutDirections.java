/*
 * Reports whether the resources' current configuration uses right-to-left layout.
 */
package ui.layout;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public final class LayoutDirections {

  /**
   * getLayoutDirection exists from API 17, so calling this on older devices fails.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static boolean isRtl(Resources resources) {
    Configuration config = resources.getConfiguration();
    return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }
}
