/*
 * View binding shared by three layouts, each constructor fixing a variant: 3 for an image layout
 * with a guideline, 2 for a FrameLayout that nests other bindings around a swipe-refresh list, and
 * 1 for a text layout with a Group. Fields are typed as View, ViewGroup or Object so every
 * constructor can fill them with its own widget types, so what a field holds depends on variant
 * and callers must cast by it. getRoot casts root according to variant.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.LinearRecyclerBinding;

import com.soltator.views.SpannableTextView;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

public final class FullscreenProgressBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  @NonNull public final ViewGroup root;
  /**
   * Typed Object: variant 2 stores a nested ButtonBarBinding here, variant 1 a Group and variant 3
   * a TextView.
   */
  @NonNull public final Object contentGroup;
  /**
   * Variant 2: a LinearRecyclerBinding; variant 1: a SpannableTextView; variant 3: a TextView.
   */
  @NonNull public final Object listView;

  @NonNull public final View title;
  /**
   * Typed Object because variant 2 stores a ProgressBarFullscreenBinding; variant 3 stores an
   * ImageView and variant 1 a TextView.
   */
  @NonNull public final Object subtitle;
  @NonNull public final View contentView;
  @NonNull public final View footer;

  /**
   * Variant 3: title holds a Guideline and footer a ConstraintLayout, so neither is text.
   */
  public FullscreenProgressBinding(@NonNull ConstraintLayout root, @NonNull Guideline title, @NonNull ImageView subtitle, @NonNull ImageView contentView, @NonNull ConstraintLayout footer, @NonNull TextView contentGroup, @NonNull TextView listView) {
    this.variant = 3;
    this.root = root;
    this.contentGroup = contentGroup;
    this.listView = listView;
    this.title = title;
    this.subtitle = subtitle;
    this.contentView = contentView;
    this.footer = footer;
  }

  /**
   * Variant 2: the root is a FrameLayout, and contentGroup, listView and subtitle hold nested
   * bindings, not views.
   */
  public FullscreenProgressBinding(@NonNull FrameLayout root, @NonNull ButtonBarBinding contentGroup, @NonNull LinearRecyclerBinding listView, @NonNull RecyclerView title, @NonNull ProgressBarFullscreenBinding subtitle, @NonNull SoltatorSwipeRefreshLayout contentView, @NonNull FrameLayout footer) {
    this.variant = 2;
    this.root = root;
    this.contentGroup = contentGroup;
    this.listView = listView;
    this.title = title;
    this.subtitle = subtitle;
    this.contentView = contentView;
    this.footer = footer;
  }

  /**
   * Variant 1: every slot but root and contentGroup holds a text view.
   */
  public FullscreenProgressBinding(@NonNull ConstraintLayout root, @NonNull Group contentGroup, @NonNull SpannableTextView listView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView contentView, @NonNull TextView footer) {
    this.variant = 1;
    this.root = root;
    this.contentGroup = contentGroup;
    this.listView = listView;
    this.title = title;
    this.subtitle = subtitle;
    this.contentView = contentView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Variant 2 returns its FrameLayout; the other branches cast to ConstraintLayout.
   switch( this.variant){
   case 0: return (ConstraintLayout) this.root;
   case 1: return (ConstraintLayout) this.root;
   case 2: return (FrameLayout) this.root;
   default: return (ConstraintLayout) this.root;
       }
  }

  /**
   * Use only on bindings with a ConstraintLayout root, i.e. variants 1 and 3; variant 2's
   * FrameLayout root fails this cast with ClassCastException.
   */
  public ConstraintLayout getLayout() {
   switch( this.variant){
   case 0: return (ConstraintLayout) this.root;
   case 1: return (ConstraintLayout) this.root;
   case 2: return (ConstraintLayout) this.root;
   default: return (ConstraintLayout) this.root;
       }
  }
}
