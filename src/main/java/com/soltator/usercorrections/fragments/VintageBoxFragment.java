/*
 * Base list fragment: it reads a column count from its arguments and inflates fragment_list with
 * either a linear or a grid RecyclerView. The BaseWineAdapter it creates gets a flag that matches
 * the grid choice. Subclasses call this onCreateView first and then fill or replace the public
 * adapter.
 */
package com.soltator.usercorrections.fragments;

import app.winery.BaseWineAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

public class VintageBoxFragment extends Fragment {
    /**
     * Stays 2 only when there are no arguments; if arguments exist without column-count, getInt
     * returns 0 and the list becomes linear.
     */
    public int columnCount = 2;
    public BaseWineAdapter adapter;

    public VintageBoxFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // A count of 0 or 1 gives a one-column linear list with the adapter flag false; for
        // example, 3 gives a three-column grid and passes true.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new BaseWineAdapter((AppCompatActivity) getActivity(), false);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            adapter = new BaseWineAdapter((AppCompatActivity) getActivity(), true);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

}
