/*
 * Shows explore content in a RecyclerView backed by ExploreAdapter, with pull-to-refresh and a
 * bottom sheet that hosts onboarding messages. The host context must implement
 * RecyclerView.OnItemTouchListener. onCreate builds the adapter from an optional "top_shop_item"
 * argument, starts an asynchronous content-widget request whose accepted results are merged into
 * the adapter, and registers preference and onboarding listeners. onCreateView then wires the
 * views and sets the sheet state. Country or state preference changes only mark refreshPending;
 * the refresh runs on the next UserSettingsUpdatedEvent received while the fragment is registered
 * with EventBus, between onStart and onStop.
 */
package app.callbacks3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.OnboardingMessagesFragment;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.LoadPriceRangeWorker;

import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapters.ExploreAdapter;
import app.cards.HomeCardType;
import app.dispatch.DispatchListener;
import app.dispatch3.IndexedTask;
import app.events.ZipCodeChangedEvent;
import app.events.SignalHolder;
import app.events.UserSettingsUpdatedEvent;
import app.feedback.OnboardingCampaign;
import app.feedback.ShopOnboarding;
import app.network3.UserSession;
import app.ui.CampaignSortKey;
import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.FeatureFlag;
import app.util2.SettingsStore;
import app.util2.ShippingDestinationHelper;
import itemdecor.BottomSpaceDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchandizingListFragment extends Fragment
{
	public static final int DEFAULT_ITEM_INDEX = 0;

	public View shadowView;
	public SoltatorSwipeRefreshLayout swipeRefreshLayout;
	public RecyclerView recyclerView;
	public ExploreAdapter adapter;
	public RecyclerView.OnItemTouchListener itemTouchListener;
	public SharedPreferences sharedPreferences;
	public SoltatorGoRestInterface goRestInterface;
	public SettingsStore userProfile;
	public BottomSheetBehavior bottomSheetBehavior;
	public Group dragHandleGroup;

	public View rootView;

	/**
	 * Set by the preference listener and cleared by the next UserSettingsUpdatedEvent, so one change
	 * causes one refresh.
	 */
	public boolean refreshPending;

	/**
	 * Held in a field so the same instance can be unregistered in onDestroy; SharedPreferences
	 * keeps listeners only weakly, so an unreferenced listener could stop receiving changes.
	 */
	public PreferenceChangeListener preferenceListener;

	/**
	 * Shared by onResume and both settings-related event handlers, which all make the same call
	 * with offset 0.
	 */
	public final ShippingDestinationHelper viewTracker = new ShippingDestinationHelper();

	private void hideBottomSheet()
	{
		// Null until onCreateView runs, so calls made earlier through the onboarding listener
		// change nothing.
		if ( bottomSheetBehavior != null )
		{
			bottomSheetBehavior.setState(3);
			//Hide dragging icon
			bottomSheetBehavior.setDraggable(false);
			dragHandleGroup.setVisibility( View.GONE );
		}
	}

	/**
	 * Outcome by case: price signals not done, or done with no campaign to show, hides the sheet.
	 * Done while the fragment is being removed leaves it as it is. Otherwise a new
	 * OnboardingMessagesFragment is added to the child container, and the sheet is made draggable
	 * with its handle shown.
	 */
	private void updateOnboardingVisibility()
	{
		ShopOnboarding shopOnboarding = ShopOnboarding.getInstance();
		if ( shopOnboarding.priceSignalsDone )
		{
			if ( ! isRemoving() )
			{
				if ( OnboardingCampaign.shouldShowOnboardingCampaign() && bottomSheetBehavior != null )
				{
					// commit throws IllegalStateException once the fragment's state is saved;
					// swallowing it lets the sheet state below still be updated.
					try
					{
						FragmentManager fragmentManager = getChildFragmentManager();
						androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						Fragment onboardingMessagesFragment = new OnboardingMessagesFragment();
						int onboardingMessagesFragmentContainerViewId = R.id.onboarding_messages_fragment_container_view;
						fragmentTransaction.add(onboardingMessagesFragmentContainerViewId,onboardingMessagesFragment, null );
						fragmentTransaction.commit();
					}
					catch ( IllegalStateException ignored )
					{
					}

					bottomSheetBehavior.setState(4);
					//Show dragging icon
					bottomSheetBehavior.setDraggable(true);
					dragHandleGroup.setVisibility( View.VISIBLE );
				}
				else
				{
					hideBottomSheet();
				}
			}
		}
		else
		{
			hideBottomSheet();
		}
	}

	/**
	 * Sends one asynchronous request for the "for_you" widgets and returns at once; results arrive
	 * in the callback, which writes into adapter, so adapter must already exist, as onCreate
	 * ensures.
	 */
	public final void loadContentWidgets()
	{
		AppConfig appConfig = AppConfig.getInstance();
		FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
		// The preview argument is 1 only when the config value, truncated to int, equals 1,
		// otherwise null; a long of 4294967297 also truncates to 1.
		goRestInterface
				.getActiveWidgetsContent(
						"for_you" ,
						(int) appConfig.getLong( "soltator_cms_preview_show" ) == 1 ? Integer.valueOf( 1 ) : null ,
						null ,
						UserSession.getStateCode()
				)
				.enqueue(
						new Callback<List<ContentWidget>>()
						{
							@Override
							public final void onResponse(
									Call<List<ContentWidget>> call ,
									Response<List<ContentWidget>> response
							)
							{
								// Unsuccessful responses, null bodies and failures all leave the
								// adapter untouched.
								if ( response.isSuccessful() )
								{
									List<ContentWidget> body = response.body();
									if ( body != null )
									{
										for ( ContentWidget widget : body )
										{
											MerchandizingCampaign merchandizingCampaign = null;
											// A widget yields a campaign only if it passes
											// conditionCheck and its type is bazooka or article;
											// every other widget is skipped.
											if ( widget.conditionCheck( userProfile , sharedPreferences ) )
											{
												if ( ContentWidget.CampaignType.bazooka.equals( widget.type ) )
												{
													merchandizingCampaign = widget.mapContentWidgetToMerchandizingCampaign();
												}
												else if ( ContentWidget.CampaignType.article.equals( widget.type ) )
												{
													merchandizingCampaign = widget.mapContentWidgetToMerchandizingCampaign();
												}
											}
											if ( merchandizingCampaign != null )
											{
												// Add the campaign, keep the list sorted and hand it to the adapter
												ExploreAdapter exploreAdapter = adapter;
												// Locking on the adapter serializes this update with
												// any other code synchronized on the same adapter;
												// each accepted widget re-sorts and re-places the
												// whole list, so three accepted widgets mean three
												// placeCampaigns calls.
												synchronized ( exploreAdapter )
												{
													exploreAdapter.pendingCampaigns.add( merchandizingCampaign );
													// List.sort is stable, so campaigns with equal keys
													// keep their insertion order.
													exploreAdapter.pendingCampaigns.sort( Comparator.comparingInt( new CampaignSortKey( 1 ) ) );
													exploreAdapter.placeCampaigns( exploreAdapter.pendingCampaigns );
												}
											}
										}
									}
								}
							}

							@Override
							public final void onFailure(
									Call<List<ContentWidget>> call ,
									Throwable t
							)
							{
							}
						}
				);
	}

	/**
	 * Posts a list refresh and, if there is a swipe refresh layout, a delayed task after two seconds.
	 */
	public final synchronized void scheduleRefresh()
	{
		// Does nothing before onCreateView has set recyclerView; it shares the fragment's monitor
		// with onEvent, so the two never run at once.
		if ( recyclerView != null )
		{
			recyclerView.post(
					new v0_2(
							this ,
							19
					)
			);

			if ( swipeRefreshLayout != null )
			{
				swipeRefreshLayout.postDelayed(
						new androidx.activity.g_2(
								this ,
								27
						) ,
						2000L
				);
			}
		}
	}

	@Override
	public void onAttach(
			Context context
	)
	{
		super.onAttach( context );
		try
		{
			// The cast fails unless the host context implements the interface; the stored listener
			// is added to the list in onCreateView.
			itemTouchListener = ( RecyclerView.OnItemTouchListener ) context;
		}
		catch ( ClassCastException e )
		{
			throw new ClassCastException(
					getActivity().toString() + " must implement RecyclerView.OnItemTouchListener"
			);
		}
	}

	@Override
	public final void onCreate( Bundle savedBundle )
	{
		super.onCreate( savedBundle );
		setHasOptionsMenu( true );
		preferenceListener = new PreferenceChangeListener();
		// sharedPreferences must already be non-null here or this throws NullPointerException; the
		// matching unregister is in onDestroy.
		sharedPreferences.registerOnSharedPreferenceChangeListener( preferenceListener );

		SuperCardType topShopItem = null;
		// Without this argument homeCardType stays null, and the adapter is built with null.
		if(getArguments() != null && getArguments().containsKey("top_shop_item"))
		{
			topShopItem = ( SuperCardType ) getArguments().getSerializable( "top_shop_item" );
		}

		FragmentActivity activity = getActivity();

		// Each top shop item maps by position to its home card type
		HomeCardType homeCardType = null;
		if ( topShopItem != null )
		{
			// The mapping goes by ordinal, so reordering SuperCardType constants changes the
			// result; for example, ordinal 4 gives SUPER_CARD_TOPLIST, and any ordinal above 18
			// leaves null.
			switch ( topShopItem.ordinal() )
			{
				case 0:
					homeCardType = HomeCardType.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST;
					break;
				case 1:
					homeCardType = HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN;
					break;
				case 2:
					homeCardType = HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL;
					break;
				case 3:
					homeCardType = HomeCardType.SUPER_CARD_NUMBER_ONE_WINE;
					break;
				case 4:
					homeCardType = HomeCardType.SUPER_CARD_TOPLIST;
					break;
				case 5:
					homeCardType = HomeCardType.SUPER_CARD_ML_RECOMMENDATION;
					break;
				case 6:
					homeCardType = HomeCardType.SUPER_CARD_FAVORITE_REGIONAL_STYLE;
					break;
				case 7:
					homeCardType = HomeCardType.HANDPICKED_SOLTATOR_OFFERS;
					break;
				case 8:
					homeCardType = HomeCardType.COMPUTATIONAL_TOP_LISTS;
					break;
				case 9:
					homeCardType = HomeCardType.WORTH_TASTING_AGAIN;
					break;
				case 10:
					homeCardType = HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;
					break;
				case 11:
					homeCardType = HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED;
					break;
				case 12:
					homeCardType = HomeCardType.FRIENDS_FAVORITES;
					break;
				case 13:
					homeCardType = HomeCardType.WINES_FROM_YOUR_WISH_LIST;
					break;
				case 14:
					homeCardType = HomeCardType.CELLAR;
					break;
				case 15:
					homeCardType = HomeCardType.BESTSELLERS;
					break;
				case 16:
					homeCardType = HomeCardType.STYLE_TASTE_PREFERENCE;
					break;
				case 17:
					homeCardType = HomeCardType.REGION_TASTE_PREFERENCE;
					break;
				case 18:
					homeCardType = HomeCardType.GRAPE_TASTE_PREFERENCE;
					break;
				default:
					break;
			}
		}
		adapter = new ExploreAdapter( activity , homeCardType );
		loadContentWidgets();

		ShopOnboarding.getInstance();
		// The listener list is static, so this method reference keeps the fragment reachable until
		// onDestroy clears the list.
		ShopOnboarding.listeners.add( this::updateOnboardingVisibility );
	}

	@Override
	public final View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
	{
		rootView = inflater.inflate( R.layout.fragment_merchandizing , container , false );
		shadowView = rootView.findViewById( R.id.shadow );
		swipeRefreshLayout = (SoltatorSwipeRefreshLayout) rootView.findViewById( R.id.swipeRefreshLayout );
		recyclerView = rootView.findViewById( R.id.market_list );
		CoreApplication coreApplication = CoreApplication.instance;
		recyclerView
				.addItemDecoration( new BottomSpaceDecoration( getContext() , 24 ) );
		// adapter comes from onCreate and itemTouchListener from onAttach; the fragment lifecycle
		// runs both before this method.
		recyclerView.setAdapter( adapter );
		recyclerView.setHasFixedSize( true );
		recyclerView.addOnItemTouchListener( itemTouchListener );
		if ( swipeRefreshLayout != null )
		{
			swipeRefreshLayout.setOnRefreshListener( new DispatchListener( this , 28) );
		}

		// BottomSheetBehavior.from throws IllegalArgumentException unless the container view
		// carries a BottomSheetBehavior inside a CoordinatorLayout.
		bottomSheetBehavior = BottomSheetBehavior.from( rootView.findViewById( R.id.bottom_sheet_container ) );
		bottomSheetBehavior.addBottomSheetCallback( new BottomSheetBehavior.BottomSheetCallback()
		{
			@Override
			public final void onStateChanged( View bottomSheet , int newState )
			{
			}

			@Override
			public final void onSlide( View bottomSheet , float slideOffset )
			{
				// Shadow opacity follows the sheet; a sheet halfway between collapsed and expanded
				// reports 0.5 and gets a half-opaque shadow.
				shadowView.setAlpha( slideOffset );
			}
		} );
		dragHandleGroup = rootView.findViewById( R.id.drag_handle_group );
		// Runs last because it needs both bottomSheetBehavior and dragHandleGroup assigned.
		updateOnboardingVisibility();

		return rootView;
	}

	@Override
	public final void onDestroy()
	{
		ShopOnboarding.getInstance();
		// Clears every entry of the shared static list, including listeners added by any other
		// instance.
		ShopOnboarding.listeners.clear();

		// Null only if onCreate never ran.
		if ( preferenceListener != null )
		{
			sharedPreferences.unregisterOnSharedPreferenceChangeListener( preferenceListener );
		}

		super.onDestroy();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public synchronized void onEvent( SignalHolder holder )
	{
		// Removing the sticky copy first means each signal is handled once; because the
		// subscription is sticky, a signal posted before onStart is still delivered on
		// registration.
		EventBus.getDefault().removeStickyEvent( holder );

		// The task is delayed by the platform's long animation duration; recyclerView is already
		// set here because registration in onStart follows onCreateView.
		recyclerView.postDelayed(
				new IndexedTask(
					16 ,
						this ,
						holder
				) ,
			getResources().getInteger( android.R.integer.config_longAnimTime )
		);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread( UserSettingsUpdatedEvent locationHolder )
	{
		// Trace: a country change sets refreshPending; the next UserSettingsUpdatedEvent schedules
		// the refresh, queues price-range work and clears the flag, so a second event with no new
		// change does nothing. Events posted while stopped are missed, and the flag stays set for
		// a later event.
		if ( refreshPending && adapter != null )
		{
			scheduleRefresh();
			LoadPriceRangeWorker.scheduleWork(true);
			refreshPending = false;
			viewTracker.pickShippingDestinationForFragment( AnalyticsSource.MARKET , getActivity() , recyclerView , rootView, 0.0F);
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		viewTracker.pickShippingDestinationForFragment( AnalyticsSource.MARKET , getActivity() , recyclerView , rootView, 0.0F);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Subscribers in this class receive events only between this registration and the
		// unregister in onStop.
		EventBus.getDefault().register( this );
	}

	@Override
	public final void onStop()
	{
		EventBus.getDefault().unregister( this );
		super.onStop();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread( ZipCodeChangedEvent notifications )
	{
		viewTracker.pickShippingDestinationForFragment( AnalyticsSource.MARKET , getActivity() , recyclerView , rootView, 0.0F);
	}

	/**
	 * An inner, non-static class, so it can set the enclosing fragment's refreshPending.
	 */
	public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
	{
		@Override
		public final void onSharedPreferenceChanged( SharedPreferences sharedPreferences , String key )
		{
			// Only country or state changes mark a refresh; it runs on the next UserSettingsUpdatedEvent
			// event.
			if ( "pref_key_country".equals( key ) || "pref_key_state".equals( key ) )
			{
				refreshPending = true;
			}
		}
	}
}
