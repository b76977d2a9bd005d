/*
 * View binding for a ConstraintLayout row with a switch label, a RecyclerView and a toggle. Its
 * one constructor fixes variant 1, and getRoot and getLayout return root for any variant.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  @NonNull public final ConstraintLayout root;
  /**
   * Typed TextView; the constructor stores a SwitchCompat, which extends it.
   */
  @NonNull public final TextView label;
  /**
   * Typed View; holds the RecyclerView.
   */
  @NonNull public final View recycler;
  @NonNull public final TextView toggle;

  public SwitchRowBinding(@NonNull ConstraintLayout root, @NonNull SwitchCompat label, @NonNull RecyclerView recycler, @NonNull SwitchCompat toggle) {
    this.variant = 1;
    this.root = root;
    this.label = label;
    this.recycler = recycler;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Both branches return getLayout, so variant does not change the result.
   switch( this.variant){
   case 1: return getLayout();
   default: return getLayout();
       }
  }

  public ConstraintLayout getLayout() {
   switch( this.variant){
   case 1: return this.root;
   default: return this.root;
       }
  }
}
