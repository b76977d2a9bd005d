/*
 * Holds every view of a detail screen rooted in a CoordinatorLayout: an app bar with a toolbar, a
 * ViewPager2, four radio buttons, two StardustTextureView layers, a circle animation, an extended
 * floating action button, an icon, title and subtitle texts, a spannable text and an inner
 * ConstraintLayout. There is no variant and no lookup here. The constructor stores each of its
 * seventeen arguments, and getRoot returns the coordinator root.
 */
package app.views.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;

import androidx.viewbinding.ViewBinding;

public final class WineDetailBinding implements ViewBinding {
  public final AppBarLayout appBar;
  public final InactiveCircleAnimationView circleAnimation;
  public final ConstraintLayout constraintContainer;
  public final ExtendedFloatingActionButton extendedFab;
  public final ImageView icon;
  public final ViewPager2 pager;
  public final RadioButton radioFirst;
  public final RadioButton radioFourth;
  public final RadioButton radioSecond;
  public final RadioButton radioThird;
  public final CoordinatorLayout root;
  public final SpannableTextView spannableText;
  public final TextView subtitleText;
  public final StardustTextureView textureBottom;
  public final StardustTextureView textureTop;
  public final TextView titleText;
  public final Toolbar toolbar;
  
  @Override
  public final View getRoot() {
    return this.root;
  }
  
  /**
   * Arguments arrive in an order unrelated to the fields: radioFirst is second, radioFourth is
   * last, and the two texture views are at positions 10 and 16. A positional caller must follow
   * this signature exactly, and every argument is stored without checks.
   */
  public WineDetailBinding(CoordinatorLayout root, RadioButton radioFirst, AppBarLayout appBar, RadioButton radioSecond, ExtendedFloatingActionButton extendedFab, TextView titleText, InactiveCircleAnimationView circleAnimation, RadioButton radioThird, TextView subtitleText, StardustTextureView textureTop, ViewPager2 pager, ImageView icon, ConstraintLayout constraintContainer, SpannableTextView spannableText, Toolbar toolbar, StardustTextureView textureBottom, RadioButton radioFourth) {
    this.root = root;
    this.radioFirst = radioFirst;
    this.appBar = appBar;
    this.radioSecond = radioSecond;
    this.extendedFab = extendedFab;
    this.titleText = titleText;
    this.circleAnimation = circleAnimation;
    this.radioThird = radioThird;
    this.subtitleText = subtitleText;
    this.textureTop = textureTop;
    this.pager = pager;
    this.icon = icon;
    this.constraintContainer = constraintContainer;
    this.spannableText = spannableText;
    this.toolbar = toolbar;
    this.textureBottom = textureBottom;
    this.radioFourth = radioFourth;
  }
}
