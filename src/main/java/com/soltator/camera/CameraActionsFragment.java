/*
 * Shows a layout with a single capture button and forwards its click to the hosting activity,
 * which onAttach requires to implement CameraCallback; pressing the button calls onDone on that
 * activity.
 */
package com.soltator.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.camera.CameraCallback;

import com.soltator.android.camera.R;

public class CameraActionsFragment extends Fragment {

    public CameraCallback actions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails at attach time if the activity lacks the interface, rethrowing with the
        // activity's name in the message instead of failing later on click.
        try {
            actions = (CameraCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement CameraActions");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_camera_actions, container, false);
        Button actionBtn = v.findViewById(R.id.capture);
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actions.onDone();
            }
        });
        return v;
    }
}
