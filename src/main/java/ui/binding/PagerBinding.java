/*
 * View binding for a pager screen: a RelativeLayout root holding three page containers, a title, a
 * subtitle, a ViewPager and a circle page indicator. The one constructor fixes variant 1.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public final class PagerBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  @NonNull public final ViewGroup root;
  @NonNull public final View page1;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  /**
   * Typed View; the constructor stores a CirclePageIndicator.
   */
  @NonNull public final View indicator;

  @NonNull public final View page2;

  @NonNull public final View page3;
  /**
   * Holds the ViewPager under the wider ViewGroup type.
   */
  @NonNull public final ViewGroup pager;

  /**
   * Parameter order differs from field order: the title and subtitle come after the three pages.
   */
  public PagerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout page1, @NonNull CirclePageIndicator indicator, @NonNull FrameLayout page2, @NonNull RelativeLayout page3, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ViewPager pager) {
    this.variant = 1;
    this.root = root;
    this.page1 = page1;
    this.title = title;
    this.subtitle = subtitle;
    this.indicator = indicator;
    this.page2 = page2;
    this.page3 = page3;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Variant 1 and every value except 0 return root as a RelativeLayout; variant 0 expects a
   // ConstraintLayout root.
   switch( this.variant){
   case 1: return (RelativeLayout) this.root;
   case 0: return (ConstraintLayout) this.root;
   default: return (RelativeLayout) this.root;
       }
  }
}
