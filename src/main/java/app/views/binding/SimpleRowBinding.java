/*
 * Pairs a ConstraintLayout root with one Button; the constructor stores both as given, and getRoot
 * returns the root with no variant to branch on.
 */
package app.views.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
  public final Button button;
  public final ConstraintLayout root;
  
  @Override
  public final View getRoot() {
    return this.root;
  }
  
  public SimpleRowBinding(ConstraintLayout root, Button button) {
    this.root = root;
    this.button = button;
  }
}
