/*
 * Hosts the FindFriendsFragment declared in the layout and drives it from a search field in the
 * action bar. Each text change goes to a Debouncer, together with a flag saying whether the
 * fragment has a source selected. Expanding the search item shows the fragment's pill row.
 * Collapsing it can hide that row, and then either resets the adapter or runs the search again.
 * Activity results and login results are passed straight to the fragment. onCreate must run before
 * the menu is built, because every listener uses the fragment reference and debouncer it sets.
 */
package com.soltator.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import app.callbacks.DismissCallback;
import app.social2.NoFriendsBinder;
import app.social2.NoMatchesBinder;
import app.util2.Debouncer;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class FindFriendsActivity extends BaseFragmentActivity implements NoMatchesBinder.Callbacks, NoFriendsBinder.SearchTermProvider
{
  public static final int NO_REQUEST = 0;

  /**
   * Opens the full find-friends screen from a list that shows only some of the users.
   */
  public static void startFromFind(Context context)
  {
    // No extras are put on the intent, so the screen opens in its default state.
    context.startActivity(new Intent(context, FindFriendsActivity.class));
  }
  /**
   * Created in onCreate; the query listener sends it every text change.
   */
  public Debouncer searchController;

  public MenuItem searchMenuItem;
  public SearchView searchView;
  /**
   * Looked up by id in onCreate, and read by every listener and callback below, so the layout must
   * declare the R.id.find_friends fragment.
   */
  public FindFriendsFragment findFriendsFragment;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Every result is passed on to the fragment, whatever the request code.
    findFriendsFragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_find_friends);

    if (getSupportActionBar() != null)
    {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      ViewUtils.setActionBarTypeface(this);
    }

    findFriendsFragment = (FindFriendsFragment) getSupportFragmentManager().findFragmentById(R.id.find_friends);

    // One debouncer per activity instance; it is only fed from onQueryTextChange.
    searchController = new Debouncer(new DismissCallback(this, 15));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.new_find_friends, menu);

    searchMenuItem = menu.findItem(R.id.action_search);

    searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
    {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item)
      {
        // Animates only when the row is fully gone, so a row that is already showing is not
        // animated again.
        if (findFriendsFragment.pillsRecycler.getVisibility() == View.GONE)
        {
          AnimationUtils.showView(findFriendsFragment.pillsRecycler);
        }
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item)
      {
        // When the a_2 check returns false, the pill row is hidden again and ratings are turned
        // back on in the adapter.
        if (!androidx.compose.foundation.lazy.layout.a_2.isGmailConnected())
        {
          if (findFriendsFragment.pillsRecycler.getVisibility() == View.VISIBLE)
          {
            AnimationUtils.hideView(findFriendsFragment.pillsRecycler);
          }
          findFriendsFragment.friendsAdapter.setRatingsVisible(true);
        }

        // With no source selected, the adapter returns to its default content and drops any search
        // results. With a source selected, the remaining query text is searched again within that
        // source.
        if (findFriendsFragment.currentSource == null)
        {
          findFriendsFragment.friendsAdapter.setStoryVisible(true);
          findFriendsFragment.friendsAdapter.setWebContentVisible(true);
          findFriendsFragment.friendsAdapter.clearItems();
        }
        else
        {
          findFriendsFragment.searchFriends(searchView.getQuery().toString());
        }
        return true;
      }
    });

    // This field is only set here, and the collapse listener above reads it, so it relies on the
    // menu having been built.
    searchView = (SearchView) searchMenuItem.getActionView();

    // Reaches the text field inside the SearchView through the library's view id so that its text
    // colour can be changed.
    int searchEditFrameId = com.facebook.R.id.search_src_text;
    SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(searchEditFrameId);
    searchAutoComplete.setTextColor(getResources().getColor(R.color.glass_bright_247));

    searchView.setQueryHint(getString(R.string.search_friends));
    // Keeps the text field expanded inside the action view instead of collapsing it to an icon.
    searchView.setIconifiedByDefault(false);

    // Get the SearchView and set the searchable configuration
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

    // Drops focus so the field does not take input focus as soon as the menu is built.
    searchView.clearFocus();

    int id = com.facebook.R.id.search_close_btn;
    ImageView closeButton = (ImageView) searchView.findViewById(id);
    closeButton.setImageResource(R.drawable.ic_close_gray_24dp);

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
    {
      @Override
      public boolean onQueryTextSubmit(String query)
      {
        // Submit is consumed and does nothing; searching happens only through text changes.
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText)
      {
        // The second argument is true only while the fragment has a source selected. Returning
        // false lets the SearchView keep its own handling of the change.
        searchController.debounce(newText, findFriendsFragment.currentSource != null);
        return false;
      }
    });

    return true;
  }

  @Override
  public void onTryNewSearch()
  {
    if (searchView != null)
    {
      // Passing true submits the empty query, and the text change also reaches onQueryTextChange,
      // so the debouncer receives "".
      searchView.setQuery("", true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        supportFinishAfterTransition();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onFacebookLoginResult(JSONObject jsonObject, boolean success)
  {
    findFriendsFragment.loadFacebookFriends(jsonObject, success);
  }

  @Override
  public String getSearchTerm()
  {
    // The search term is the title of the selected source. With no source selected it is an empty
    // string.
    if (findFriendsFragment.currentSource != null)
    {
      int resId = findFriendsFragment.currentSource.titleRes;
      return getString(resId);
    }
    return "";
  }

  @Override
  public String getQuery()
  {
    // A view that is not yet built and an empty query both yield "".
    if (searchView != null && !TextUtils.isEmpty(searchView.getQuery()))
    {
      return searchView.getQuery().toString();
    }
    return "";
  }
}
