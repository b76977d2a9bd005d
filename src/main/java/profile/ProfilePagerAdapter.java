/*
 * Feeds a two-tab pager on a user's profile: position 0 is the latest-ratings tab and any other
 * position is the top-rated tab. Each tab fragment is created fresh with the user id and SEO name
 * as arguments, under the same keys that UserRatingsFragment reads in onCreate. The most recently
 * created fragment of each kind is kept in a field.
 */
package profile;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.profile.LatestFragment;
import com.soltator.profile.TopRatedFragment;

import soltator.web.app.R;

public final class ProfilePagerAdapter
  extends FragmentStatePagerAdapter
{
  public final Resources resources;
  public final String userSeo;
  public final long userId;
  public LatestFragment latestFragment;
  public TopRatedFragment topRatedFragment;
  
  public ProfilePagerAdapter(Resources paramResources, FragmentManager paramFragmentManager, long paramLong, String paramString)
  {
    // Behavior 0 is the androidx legacy mode, which drives setUserVisibleHint instead of limiting
    // lifecycle state.
    super(paramFragmentManager, 0);
    this.resources = paramResources;
    this.userId = paramLong;
    this.userSeo = paramString;
  }
  
  @Override
  public final CharSequence getPageTitle(int paramInt)
  {
    // Any position other than 0, including an out-of-range one, gets the top-rated title.
    if (paramInt != 0) {
      return this.resources.getString(R.string.topRatingsTab);
    }
    return this.resources.getString(R.string.latest);
  }
  
  @Override
  public final int getCount()
  {
    return 2;
  }
  
  @Override
  public final Fragment getItem(int paramInt)
  {
    if (paramInt != 0)
    {
      int defaultPage = UserRatingsFragment.DEFAULT_PAGE;
      Bundle bundle = new Bundle();
      bundle.putLong("arg_user_id", this.userId);
      bundle.putString("arg_user_seo", this.userSeo);
      TopRatedFragment fragment = new TopRatedFragment();
      fragment.setArguments(bundle);
      this.topRatedFragment = fragment;
      return fragment;
    }
    int latestDefaultPage = LatestFragment.DEFAULT_PAGE;
    Bundle bundle = new Bundle();
    bundle.putLong("arg_user_id", this.userId);
    bundle.putString("arg_user_seo", this.userSeo);
    LatestFragment fragment = new LatestFragment();
    fragment.setArguments(bundle);
    this.latestFragment = fragment;
    return fragment;
  }
  
  @Override
  public final int getItemPosition(Object paramObject)
  {
    // -2 is POSITION_NONE, so each notifyDataSetChanged drops both tab fragments and creates them
    // again through getItem.
    return -2;
  }
}
