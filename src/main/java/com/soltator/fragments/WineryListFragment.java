/*
 * Lists one type of a winery's wines (red, white, or neither) as expandable groups whose children
 * are their dated, rated vintages, newest first. newInstance stores the type and winery id,
 * onCreate reads them back, and onCreateView builds the list and its adapter. setWines filters
 * incoming wines by type, rebuilds the child lists and refreshes the adapter. A wine with no
 * listed vintages but an undated one opens that vintage when its group is tapped. Opening a group,
 * or having one or two wines, queues a price sync for that wine through the host
 * WineryDetailsActivity, at most once per wine id.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.core.DatabaseHelper;
import app.jobs.WineIndexPriceSyncJob;
import app.ui.WineryWineListAdapter;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

import com.soltator.activities.WineryDetailsActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.birbit.android.jobqueue.Job;

import soltator.web.app.R;

public class WineryListFragment extends BaseFragment {

	private static final String TAG = WineryListFragment.class.getSimpleName();
	private static String TYPE = "type";
	private static String WINERY_ID = "winery_id";
	private View rootView;
	private ExpandableListView listView;
	private int wineType;
	/**
	 * Parallel to childs: childs.get(i) holds the vintages shown under wineList.get(i).
	 */
	private ArrayList<Wine> wineList = new ArrayList<Wine>();
	private ArrayList<List<Vintage>> childs = new ArrayList<List<Vintage>>();
	private TextView emptyView;
	public WineryWineListAdapter adapter;
	private Winery winery;
	/**
	 * Wine id to its undated vintage; when a wine has several, the last one seen wins.
	 */
	private ConcurrentHashMap<Long, Vintage> uvVintages =
			new ConcurrentHashMap<Long, Vintage>();

	private int getWineType() {
		// -1 when there is no type argument; initView then sets no empty text, and setWines treats
		// it like 0.
		int type = -1;
		if (getArguments() != null && getArguments().containsKey(TYPE)) {
			type = getArguments().getInt(TYPE);
		} else {
			type = -1;
		}
		return type;
	}

	private void initView() {
		listView = (ExpandableListView) rootView.findViewById(R.id.listView);
		emptyView = (TextView) rootView.findViewById(R.id.txtNoWine);

		// The codes match setWines: 1 red, 2 white, 0 the rest.
		switch (wineType) {
		case 1:
			emptyView.setText(getResources().getString(R.string.we_dont_know_of_any_red_wines_here));
			break;
		case 2:
			emptyView.setText(getResources().getString(R.string.we_dont_know_of_any_white_wines_here));
			break;

		case 0:
			emptyView.setText(getResources().getString(R.string.we_dont_know_of_other_wines_here));
			break;
		}

		listView.setEmptyView(emptyView);
		// Builds the child lists before the adapter so it starts with them.
		setListAdapter();
	}

	public static WineryListFragment newInstance(int type, Winery winery) {
		WineryListFragment f = new WineryListFragment();

		Bundle args = new Bundle();
		args.putInt(TYPE, type);
		// winery must be non-null; only its id is stored.
		args.putLong(WINERY_ID, winery.getId());
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wineType = getWineType();
		if (getArguments() != null && getArguments().containsKey(WINERY_ID)) {
			winery = DatabaseHelper.getWineryDao2().load(getArguments().getLong(WINERY_ID));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(TAG);
		rootView = inflater.inflate(R.layout.winery_list_fragment_layout,
				container, false);
		initView();
		// One or two wines get the first group opened and its prices requested; setWines applies
		// the same rule when wines arrive after the view exists.
		if (this.wineList != null && !this.wineList.isEmpty()
				&& this.wineList.size() <= 2) {
			this.listView.expandGroup(0, true);
			requestWineIndexCheckoutPricesAndAvailability(wineList.get(0).getId());
		}
		return rootView;
	}

	private void setListAdapter() {
		setVintageChilds();
		adapter = new WineryWineListAdapter(getActivity(), wineList, childs);
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
			                            int groupPosition, long id) {
				// Every group tap requests prices; requestWineIndexCheckoutPricesAndAvailability
				// drops repeats.
				Object object = (Object) adapter.getGroup(groupPosition);

				if (object instanceof Wine) {
					long wineId = ((Wine) object).getId();
					requestWineIndexCheckoutPricesAndAvailability(wineId);

					// With no children but an undated vintage, that vintage opens and returning
					// true stops the expand; otherwise false lets the list expand or collapse as
					// usual.
					if (adapter.getChildrenCount(groupPosition) == 0) {
						Vintage vintage = uvVintages.get(wineId);
						if (vintage != null) {
							startVintageActivity(vintage);
							return true;
						}
					}
				}

				return false;

			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
			                            int groupPosition, int childPosition, long id) {
				Object obj = adapter.getChild(groupPosition, childPosition);
				if (obj instanceof Vintage) {
					Vintage vintage = (Vintage) obj;
					startVintageActivity(vintage);
				}
				// Consumes every child tap, even for a child that is not a Vintage.
				return true;
			}
		});
	}

	private void requestWineIndexCheckoutPricesAndAvailability(long wineId) {
		// Outside WineryDetailsActivity nothing is queued.
		if (getActivity() instanceof WineryDetailsActivity) {
			WineryDetailsActivity activity = (WineryDetailsActivity) getActivity();
			// The id is marked before queuing, so each wine is synced once per activity; the job
			// id goes into trackedIds and the job is queued without blocking.
			if (!activity.loadedIds.contains(wineId)) {
				activity.loadedIds.add(wineId);
				Job restJob = new WineIndexPriceSyncJob(wineId, null);
				activity.trackedIds.add(restJob.getId());
				activity.jobManager.addJobInBackground(restJob);
			}
		}
	}

	private void setVintageChilds() {
		// Rebuilt in place from wineList each time.
		childs.clear();

		if (wineList != null) {
			for (Wine wine : wineList) {
				List<Vintage> vintages = wine.getVintageList();
				ArrayList<Vintage> nonUVVintages = new ArrayList<Vintage>();
				if (vintages != null) {
					for (Vintage v : vintages) {
						// Example: vintages with years "", "2015" with 3 ratings and "2016" with 0
						// ratings put "" in uvVintages and show only 2015; 2016 is dropped.
						if (TextUtils.isEmpty(v.getYear())) {
							addUVVintage(wine.getId(), v);
						} else if (v.getLocal_statistics() != null
								&& v.getLocal_statistics().getRatings_count() != null
								&& v.getLocal_statistics().getRatings_count() > 0) {
							nonUVVintages.add(v);
						}
					}

					// This sorts the filtered child list that the adapter shows.
					Collections.sort(nonUVVintages, new VintageYearComparator());
				}
				// Added even when empty so positions stay in step with wineList.
				childs.add(nonUVVintages);
			}
		}
	}

	public void setWines(List<Wine> wineList) {
		// Cleared in place rather than replaced, so this same list object is refilled.
		this.wineList.clear();
		if (wineList.size() > 0) {
			for (int i = 0; i < wineList.size(); i++) {
				// Type 1 keeps RED, type 2 keeps WHITE, any other type keeps wines that are
				// neither.
				if (getWineType() == 1 || getWineType() == 2) {
					if (getWineType() == 1) {
						if (wineList.get(i).getType_id() == WineType.RED)
							setWineList(wineList.get(i));
					} else if (getWineType() == 2) {
						if (wineList.get(i).getType_id() == WineType.WHITE)
							setWineList(wineList.get(i));
					}
				} else {
					if (wineList.get(i).getType_id() != WineType.RED
							&& wineList.get(i).getType_id() != WineType.WHITE) {
						setWineList(wineList.get(i));
					}
				}
			}
		}
		setVintageChilds();
		// adapter is null before the view exists; the lists are still prepared for it.
		if (adapter != null)
			adapter.notifyDataSetChanged();

		// Before the view exists listView is null, and onCreateView does the expansion instead.
		if (this.listView != null
				&& !this.wineList.isEmpty() && this.wineList.size() <= 2) {
			this.listView.expandGroup(0, true);
			requestWineIndexCheckoutPricesAndAvailability(this.wineList.get(0).getId());
		}
	}

	private void setWineList(Wine wine) {
		wineList.add(wine);
	}

	private void startVintageActivity(Vintage vintage) {
		VintageDetailsIntentBuilder intentBuilder = new VintageDetailsIntentBuilder(getActivity());
		intentBuilder.setVintageId(vintage.getId());
		intentBuilder.fromScreen = AnalyticsSource.WINERY;
		intentBuilder.start();
	}

	public void addUVVintage(Long wineId, Vintage v) {
		uvVintages.put(wineId, v);
	}

	public void clearCache() {
		if (listView != null) {
			// An empty adapter is swapped in so the list shows nothing; the old adapter is then
			// notified, and any exception is logged rather than thrown.
			listView.setAdapter(new WineryWineListAdapter());
		}

		if (adapter != null) {
			try {
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.e(adapter.logTag, "Exception: ", e);
			}
		}
	}
}
