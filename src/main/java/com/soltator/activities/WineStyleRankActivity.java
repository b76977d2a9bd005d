/*
 * Shows the signed-in user's country or friends ranking for one wine style, chosen by the "from"
 * extra, in a list topped by a header row for the user's own rank. onCreate reads the style id and
 * the cached UserWineStyle to fill that header, then starts the first network page through
 * loadCountryRankings or loadFriendsRankings. Both loaders share one paging scheme: their offset
 * and limit fields advance after each non-empty successful response, and a marker Rank is kept as
 * the last list entry while another page may follow. The ViewFlipper switches to the list (child
 * 1) on success or to the error views (child 2), and the retry button reruns the matching loader.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.WineStyleFriendsRankings;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import app.core.DatabaseHelper;
import app.listeners.NoOpTouchListener;
import app.listeners.RankItemClickListener;
import app.ui.RankAdapter;
import app.ui.RankSectionAdapter;
import app.util.CompatUtils;
import app.util2.UserUtils;
import app.util2.VintageUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's country or friends ranking for a wine style, loading the list page by page.
 */
public class WineStyleRankActivity extends BaseFragmentActivity implements View.OnClickListener
{
	/**
	 * Child 1 holds the list and child 2 the error views; whichever child the layout shows first
	 * stays visible until a response arrives or the offline check in onCreate fires.
	 */
	public ViewFlipper viewFlipper;
	public ListView listView;
	/**
	 * Set from each non-empty country response and upper-cased as the country section title; it
	 * stays null until such a page arrives.
	 */
	public String description;
	public Button retryButton;
	public ImageView rankBadgeView;
	public RankAdapter rankSection;
	public TextView errorTitleView;
	public TextView errorDescView;

	/**
	 * The user id
	 */
	public long userId = 0;
	public long styleId = 0;

	/**
	 * Rows gathered across pages; each new RankAdapter is built over this same list object, so
	 * later pages extend the rows already shown.
	 */
	public ArrayList<Rank> countryRankings = new ArrayList<Rank>();
	public ArrayList<Rank> friendsRankings = new ArrayList<Rank>();
	/**
	 * Marker rows carrying no ranking data; init gives them item_view_type 1 and 2 so adapters can
	 * tell them from real ranks.
	 */
	public Rank countryOwnRank = new Rank();
	public Rank friendsOwnRank = new Rank();

	/**
	 * Country paging state: the first request uses offset 0 and limit 4, the first response turns
	 * that into 3 and 16, and each later response moves the offset to 20, 40, 60 with limit 20.
	 */
	public int countryOffset = 0;
	public int countryLimit = 4;
	
	/**
	 * Same sequence as the country fields, read and advanced only by loadFriendsRankings.
	 */
	public int friendsOffset = 0;
	public int friendsLimit = 4;
	
	public RankSectionAdapter rankAdapter;
	public ImageView userPhotoView;
	public ImageView userTypeView;
	public TextView userNameView;
	public TextView reviewCountView;
	public TextView rankValueView;
	
	public View ownRankView;
	
	/**
	 * Copied from the "from" extra in onCreate; only "country", in any case, selects the country
	 * ranking, so null or any other value falls through to friends.
	 */
	public String fromSource = "";
	
	public int rating_count = 0;

	public final String logTag = "WineStyleRankActivity";

	/**
	 * Reports RESULT_OK before closing; overridePendingTransition is called after super.finish so
	 * the slide applies to this closing activity.
	 */
	@Override
	public final void finish()
	{
		setResult(RESULT_OK);
		super.finish();

		overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
	}
	

	/**
	 * Must run before onCreate's database query, which filters on styleId; a missing "style_id"
	 * extra leaves styleId at 0.
	 */
	public final void init()
	{
		userId = CoreApplication.getUserId();
		rankAdapter = new RankSectionAdapter(this);
		rankAdapter.separatorLayout = R.layout.list_header;
		rankAdapter.filterSource = "RankActivity";
		
		countryOwnRank.item_view_type = 1;
		friendsOwnRank.item_view_type = 2;
		
		Intent intent = getIntent();
		styleId = intent.getLongExtra("style_id", 0);

	}

	@Override
	public void onClick(View view)
	{
		// While offline the retry button does nothing and the error screen stays; online it reruns
		// the loader for the current source with the offsets left by the last non-empty page.
		switch (view.getId())
		{
			case R.id.btnRetry:
			{
				if (CompatUtils.isNetworkConnected())
				{
					if ("country".equalsIgnoreCase(fromSource))
					{
						loadCountryRankings();
					}
					else
					{
						loadFriendsRankings();
					}
				}
			}
			break;
		}

	}


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		analytics.trackScreen("Android - Profile - Rank");

		// Create our new Activity
		setContentView(R.layout.rank);
		// init has to come before the UserWineStyle query below, since it sets styleId.
		init();

		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

		// Our ListView
		listView = (ListView) findViewById(R.id.listView);

		// Button to retry to load the data
		retryButton = (Button) findViewById(R.id.btnRetry);

		// Error Description view
		errorTitleView = (TextView) findViewById(R.id.txtErrorMessage);
		errorDescView = (TextView) findViewById(R.id.txtTryAgain);
		
		String name = getIntent().getStringExtra("name");
		
		if (!TextUtils.isEmpty(name))
		{
			getSupportActionBar().setSubtitle(name);
		}
		
		fromSource = getIntent().getStringExtra("from");

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the list adopts it as a header view a few lines later.
		ownRankView = layoutInflater.inflate(R.layout.rankings_own_rank_layout, null);
		ownRankView.setOnTouchListener(new NoOpTouchListener());

		userPhotoView = (ImageView) ownRankView.findViewById(R.id.imgUserPhoto);
		userPhotoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
		
		userTypeView = (ImageView) ownRankView.findViewById(R.id.userType_ImageView);

		rankBadgeView = (ImageView) ownRankView.findViewById(R.id.imgForRank_1);
		userNameView = (TextView) ownRankView.findViewById(R.id.txtUserName);
		reviewCountView = (TextView) ownRankView.findViewById(R.id.txtReviews);
		rankValueView = (TextView) ownRankView.findViewById(R.id.txtRank);

		TextView yourRank = (TextView) ownRankView.findViewById(R.id.txtYourRank);
		yourRank.setText(getString(R.string.your_rank));
		
		// Adding the header view
		try
		{
			// The header starts one pixel tall so it is effectively hidden; it only grows to 70dp
			// when the user record is found below.
			android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);

			ownRankView.setLayoutParams(params);

			listView.addHeaderView(ownRankView);
		}
		catch (Exception e)
		{
			Log.e(logTag, "Exception: ", e);
		}

		UserWineStyle userWineStyle = null;
		
		try
		{
			QueryBuilder<UserWineStyle> userWineStyleQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
			// Any query failure is swallowed and leaves userWineStyle null, which in turn leaves
			// rank and previousRank null.
			userWineStyleQuery.where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId()), UserWineStyleDao.Properties.Style_id.eq(styleId));
			userWineStyleQuery.limit(1);
			userWineStyle = userWineStyleQuery.unique();
		}
		catch (Exception e)
		{
		}
		
		Integer rank = null;
		Integer previousRank = null;
		
		if (userWineStyle != null)
		{
			
			// Takes current and previous rank from the country or friends ranking to match
			// fromSource; either ranking may be absent, keeping both values null.
			if ("country".equalsIgnoreCase(fromSource))
			{
				if (userWineStyle.getCountryRanking() != null)
				{
					rank = userWineStyle.getCountryRanking().getCurrent_rank();
					previousRank = userWineStyle.getCountryRanking().getPrevious_rank();
				}
			}
			else
			{
				if (userWineStyle.getFriendsRanking() != null)
				{
					rank = userWineStyle.getFriendsRanking().getCurrent_rank();
					previousRank = userWineStyle.getFriendsRanking().getPrevious_rank();
				}
			}
		}
		
		try
		{
			// Groups digits with English separators in every locale, so 1234567 shows as
			// 1,234,567; a null rank makes format throw, and the catch blanks the text instead.
			DecimalFormat df = new DecimalFormat("###,###,###,###");
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
			df.setDecimalFormatSymbols(otherSymbols);
			rankValueView.setText(df.format(rank));
		}
		catch (Exception e)
		{
			rankValueView.setText("");
			Log.e(logTag, "Exception: ", e);
		}
		
		try
		{
			// Only NumberFormatException is caught here, so any other exception from the trend
			// helper propagates out of onCreate.
			UserUtils.setTrendIcon(rankBadgeView, rank, previousRank);
		}
		catch (NumberFormatException e)
		{
			Log.e(logTag, "Exception: ", e);
		}

		User user = DatabaseHelper.getUserDao2().load(userId);

		if (user != null)
		{
			// A found user makes the header visible at 70dp; a missing user keeps it one pixel
			// tall in the else branch.
			android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) ViewUtils.dipToPixelNew(
					getApplicationContext(), 70));

			ownRankView.setLayoutParams(params);
			Uri uri = VintageUtils.getImageUri(user.getWineImage()) != null ? VintageUtils.getImageUri(user.getWineImage()) : null;
			RequestCreator imageRequest = Picasso.get().load(uri);
			imageRequest.fit();
			androidx.recyclerview.widget.f_2.useUserPlaceholder(imageRequest);
			imageRequest.transform(PicassoHelper.profileImageTransformation);
			imageRequest.into(userPhotoView, null);

			userTypeView.setVisibility(View.GONE);
			
			if (user.getIs_featured())
			{
				userTypeView.setVisibility(View.VISIBLE);
				userTypeView.setBackgroundResource(R.drawable.badge_small_featured);
			}

			
			userNameView.setText(user.getAlias());

			// For country or friends sources the line shows the "rating_count" extra; 0, which is
			// also the default when the extra is absent, leaves the text view untouched.
			if ("country".equalsIgnoreCase(fromSource) || "friends".equalsIgnoreCase(fromSource))
			{
				rating_count = getIntent().getIntExtra("rating_count", 0);
				

				if (rating_count != 0)
				{
					reviewCountView.setText(String.format(getString(R.string.country_ratings), rating_count));
				}
			}
			else
			{
				// Number of reviews
				if (user.getRanking() != null)
				{
					reviewCountView.setText(user.getRanking().description);
				}
			}

		}
		else
		{
			// hide the rank view
			android.widget.AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
			ownRankView.setLayoutParams(params);

		}
		
		// The adapter is set after the header has been added, the order older ListView versions
		// require.
		listView.setAdapter(rankAdapter);

		retryButton.setOnClickListener(this);
		listView.setOnItemClickListener(new RankItemClickListener(this));

		if (CompatUtils.isNetworkConnected())
		{
			if ("country".equalsIgnoreCase(fromSource))
			{
				loadCountryRankings();
			}
			else
			{
				loadFriendsRankings();
			}

		}
		else
		{
			// Offline start shows the error child with whatever texts the layout holds, unlike
			// showErrorState, which also sets the texts.
			this.viewFlipper.setDisplayedChild(2);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);

	}

	public final void loadCountryRankings()
	{
		// Requests one page with the current countryOffset and countryLimit; those fields only
		// change after a non-empty successful response, so a failure followed by retry asks for
		// the same page again.
		api.getUserWineStyleCountryRank(userId, styleId, countryOffset, countryLimit).enqueue(new Callback<Ranks>()
		{
			@Override
			public void onFailure(Call<Ranks> call, Throwable t)
			{
				showErrorState(WineStyleRankActivity.this);
			}

			@Override
			public void onResponse(Call<Ranks> call, Response<Ranks> response)
			{
				if (response.isSuccessful())
				{
					Ranks body = response.body();
					if (body.getRankings() != null && !body.getRankings().isEmpty())
					{
						viewFlipper.setDisplayedChild(1);
						description = body.getDescription();
						
						// The marker is dropped before new rows are appended so it can only end up
						// last.
						if (countryRankings.contains(countryOwnRank))
						{
							countryRankings.remove(countryOwnRank);
						}
						
						// First page trace: limit 4 returns up to four rows, and offset becomes 3
						// and limit 16; with four rows, index 3 is removed, leaving rows 0 to 2
						// plus the marker, and the next request starts at offset 3, so the removed
						// row is fetched again. With three or fewer rows no marker is added.
						if (countryOffset == 0)
						{
							// first page
							countryOffset += 3;
							countryLimit += 13;
							
							countryRankings.addAll(body.getRankings());
							
							if (countryRankings.size() > 3)
							{
								// keep three entries and append the marker row
								countryRankings.remove(3);
								countryRankings.add(countryOwnRank);
							}
						}
						else
						{
							// following pages of 20
							if (countryOffset < 20)
							{
								countryOffset = 20;
							}
							else
							{
								countryOffset += 20;
							}
							countryLimit = 20;
							
							countryRankings.addAll(body.getRankings());
							
							if (body.getRankings().size() >= 17)
							{
								countryRankings.add(countryOwnRank);
							}
						}

						// Each non-empty page adds a new section over the shared list, titled with
						// the upper-cased description.
						if (!countryRankings.isEmpty())
						{
							rankSection = new RankAdapter(WineStyleRankActivity.this, countryRankings, userId);
							rankAdapter.addSection(description.toUpperCase(), rankSection);
						}

						rankAdapter.notifyDataSetChanged();
					}
					else
					{
						if (countryRankings != null && countryRankings.contains(countryOwnRank))
						{
							countryRankings.remove(countryOwnRank);
						}

						// check to make sure that we don't have a null rankAdapter
						if (rankAdapter != null)
						{
							rankAdapter.notifyDataSetChanged();
						}
					}
				}
				else
				{
					showErrorState(WineStyleRankActivity.this);
				}
			}
		});
	}
	
	/**
	 * Follows loadCountryRankings step for step, using the friends fields, friendsOwnRank and a
	 * fixed section title.
	 */
	public final void loadFriendsRankings()
	{
		api.getWineStyleFriendsRankings(userId, styleId, friendsOffset, friendsLimit).enqueue(new Callback<WineStyleFriendsRankings>()
		{

			@Override
			public void onFailure(Call<WineStyleFriendsRankings> call, Throwable t)
			{
				showErrorState(WineStyleRankActivity.this);
			}

			@Override
			public void onResponse(Call<WineStyleFriendsRankings> call, Response<WineStyleFriendsRankings> response)
			{
				if (response.isSuccessful())
				{
					WineStyleFriendsRankings wineStyleFriendsRankings = response.body();
					if (wineStyleFriendsRankings.getRankings() != null && !wineStyleFriendsRankings.getRankings().isEmpty())
					{
						viewFlipper.setDisplayedChild(1);
						
						if (friendsRankings.contains(friendsOwnRank))
						{
							friendsRankings.remove(friendsOwnRank);
						}
						
						if (friendsOffset == 0)
						{
							// first page
							friendsOffset += 3;
							friendsLimit += 13;
							
							friendsRankings.addAll(wineStyleFriendsRankings.getRankings());
							
							if (friendsRankings.size() > 3)
							{
								// keep three entries and append the marker row
								friendsRankings.remove(3);
								friendsRankings.add(friendsOwnRank);
							}
						}
						else
						{
							// following pages of 20
							if (friendsOffset < 20)
							{
								friendsOffset = 20;
							}
							else
							{
								friendsOffset += 20;
							}
							friendsLimit = 20;
							
							friendsRankings.addAll(wineStyleFriendsRankings.getRankings());
							
							if (wineStyleFriendsRankings.getRankings().size() >= 17)
							{
								friendsRankings.add(friendsOwnRank);
							}
						}

						if (!friendsRankings.isEmpty())
						{
							rankSection = new RankAdapter(WineStyleRankActivity.this, friendsRankings, userId);
							rankAdapter.addSection("Yours friends rank", rankSection);
						}

						rankAdapter.notifyDataSetChanged();
					}
					else
					{
						if (friendsRankings != null && friendsRankings.contains(friendsOwnRank))
						{
							friendsRankings.remove(friendsOwnRank);
						}

						// check to make sure that we don't have a null rankAdapter
						if (rankAdapter != null)
						{
							rankAdapter.notifyDataSetChanged();
						}
					}
				}
				else
				{
					showErrorState(WineStyleRankActivity.this);
				}
			}
		});
	}

	/**
	 * Static and given the activity so the anonymous callbacks can reach its views; while
	 * connected it shows the connectivity error texts, while offline the no-internet texts.
	 */
	public static void showErrorState(WineStyleRankActivity activity)
	{
		activity.viewFlipper.setDisplayedChild(2);

		if (CompatUtils.isNetworkConnected())
		{
			activity.errorTitleView.setText(activity.getResources().getString(R.string.networkconnectivity_title));
			activity.errorDescView.setText(activity.getResources().getString(R.string.networkconnectivity_desc));
		}
		else
		{
			activity.errorTitleView.setText(activity.getResources().getString(R.string.no_internet_connection));
			activity.errorDescView.setText(activity.getResources().getString(R.string.try_again_when_you_are_online));
		}
	}

	@Override
	public final void onFacebookLoginResult(JSONObject response, boolean fromServer)
	{
		
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.wine_style_rank, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				// This is called when the Home (Up) button is pressed
				// in the Action Bar.
				finish();
				return true;
			}
			case R.id.action_rank:
			{
				// The stored preference is used as an ordinal into UserVisibility, so the default
				// 0 selects the first constant; the enum travels to InfoActivity as a serializable
				// "privacy" extra.
				int activityVisibility = CoreApplication.instance.getWineListPreferences().getInt("pref_key_activity_visibility", 0);
				UserVisibility privacy = UserVisibility.values()[activityVisibility];
				Intent intent = new Intent(this, InfoActivity.class);
				intent.putExtra("privacy", privacy);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

}
