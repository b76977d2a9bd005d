/*
 * View binding shared by several layouts, marked by variant. The first constructor fixes variant 0
 * with a CoordinatorLayout root plus text, frame and button views; the second takes any views and
 * a caller-given variant. getRoot casts root to CoordinatorLayout for 0 and RelativeLayout for 1,
 * and otherwise returns getLayout, which casts it to ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  @NonNull public final ViewGroup root;
  @NonNull public final View header;
  @NonNull public final View body;
  @NonNull public final View footerA;
  @NonNull public final View button;
  @NonNull public final View footerB;

  @NonNull public final View extra;

  /**
   * Parameter order differs from field order: button receives the FrameLayout and extra the
   * Button.
   */
  public ListBinding(@NonNull CoordinatorLayout root, @NonNull TextView header, @NonNull FrameLayout button, @NonNull Button extra, @NonNull TextView body, @NonNull TextView footerA, @NonNull TextView footerB) {
    this.variant = 0;
    this.root = root;
    this.header = header;
    this.body = body;
    this.footerA = footerA;
    this.footerB = footerB;
    this.button = button;
    this.extra = extra;
  }

  /**
   * The caller picks variant, and it must match root's type because getRoot casts by it: 0 needs a
   * CoordinatorLayout, 1 a RelativeLayout, and any other value a ConstraintLayout.
   */
  public ListBinding(@NonNull ViewGroup root, @NonNull View header, @NonNull View body, @NonNull View footerA, @NonNull View footerB, @NonNull View button, @NonNull View extra, int variant) {
    this.variant = variant;
    this.root = root;
    this.header = header;
    this.body = body;
    this.footerA = footerA;
    this.footerB = footerB;
    this.button = button;
    this.extra = extra;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Case 2 and the default both go through getLayout.
   switch( this.variant){
   case 1: return (RelativeLayout) this.root;
   case 2: return getLayout();
   case 0: return (CoordinatorLayout) this.root;
   default: return getLayout();
       }
  }

  /**
   * Valid only when root is a ConstraintLayout, i.e. any variant except 0 and 1.
   */
  public ConstraintLayout getLayout() {
   switch( this.variant){
   case 2: return (ConstraintLayout) this.root;
   default: return (ConstraintLayout) this.root;
       }
  }
}
