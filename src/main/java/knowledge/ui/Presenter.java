/*
 * Shows knowledge content from a root category or launches it; CloseListener reports closing.
 */
package knowledge.ui;

import android.app.Activity;

import app.model.WineInfo;

public interface Presenter {
  void show(Activity activity, WineInfo rootCategory);
  void launch(Activity activity);

  interface CloseListener {
    void onClose();
  }
}
