/*
 * Shows a list of grapes of one GrapeListType and lets the user toggle their selection. The host
 * activity supplies both the grape list and the selection handling through
 * GrapeAdapter.GrapeSelectionCallback. The fragment only reads the list type from its arguments
 * and redraws. While started, it listens on the default EventBus: GrapeDataEvent rebuilds the
 * adapter from a fresh list, and GrapeSelectionEvent only redraws the rows.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.GrapeAdapter;
import com.soltator.databasemanager.vivinomodels.Grape;

import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import soltator.web.app.R;

public class GrapeFragment
    extends BaseFragment {

  public enum GrapeListType {
    POPULAR, ALL,
  }

  /**
   * Carries no data; posting it makes a started GrapeFragment reload its grapes from the listener.
   */
  public static final class GrapeDataEvent {

  }

  public static final class GrapeSelectionEvent {

  }

  public GrapeAdapter.GrapeSelectionCallback listener;
  public ListView listView;
  public GrapeListType type;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the activity does not implement the callback, the cast fails, the error is logged and
    // listener stays null, leaving the list without an adapter.
    try {
      listener = (GrapeAdapter.GrapeSelectionCallback) getActivity();
    } catch (Exception e) {
      Log.e("GrapeFragment", "Exception", e);
    }

    this.type = (GrapeListType) getArguments().getSerializable("BUNDLE_KEY_TYPE");
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.grapes_list, container, false);

    listView = (ListView) rootView.findViewById(R.id.listView);
    listView.setNestedScrollingEnabled(true);

    if (listener != null) {
      java.util.ArrayList<Grape> allGrapes = listener.getGrapes(type);
      final GrapeAdapter adapter = new GrapeAdapter(getActivity(), allGrapes, listener);
      listView.setAdapter(adapter);
    }

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Grape selected = (Grape) parent.getItemAtPosition(position);
        // Selection state lives behind the listener; the adapter is only told to redraw so the
        // rows reflect it.
        listener.toggleSelection(selected);
        GrapeAdapter adapter = (GrapeAdapter) listView.getAdapter();
        adapter.notifyDataSetChanged();
      }
    });

    return rootView;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final GrapeDataEvent event) {
    if (listView != null) {
      listView.setAdapter(new GrapeAdapter(getActivity(), listener.getGrapes(type), listener));
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registered from onStart to onStop only, so events posted while the fragment is stopped are
    // not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final GrapeSelectionEvent event) {
    if (listView != null) {
      GrapeAdapter adapter = (GrapeAdapter) listView.getAdapter();
      adapter.notifyDataSetChanged();
    }
  }
}
