/*
 * View binding for a CoordinatorLayout sheet that keeps the root and a container FrameLayout;
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardSheetBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout root;
  /**
   * Same object as root, held under a second name.
   */
  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final android.widget.FrameLayout container;

  public CardSheetBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout container, @NonNull MaterialCardView cardView, @NonNull Button button, @NonNull TextView text) {
    this.root = root;
    this.rootView = root;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
