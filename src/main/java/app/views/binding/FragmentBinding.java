package app.views.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the main tab screen: an app bar with toolbar and tabs above a pager, and a floating
 * button in its own container. The fields are kept as plain views; callers cast them.
 */
public final class FragmentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;
  public final View appBar;
  public final View fabAddFriends;
  public final View fabContainer;
  public final View pager;
  public final View coordinatorLayout;
  public final View toolbar;
  public final View tabs;

  @Override
  public final View getRoot() {
    return this.rootView;
  }

  public FragmentBinding(CoordinatorLayout rootView, AppBarLayout appBar, FloatingActionButton fabAddFriends,
      FrameLayout fabContainer, ViewPager2 pager, CoordinatorLayout coordinatorLayout, Toolbar toolbar, TabLayout tabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fabAddFriends = fabAddFriends;
    this.fabContainer = fabContainer;
    this.pager = pager;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.tabs = tabs;
  }
}
