/*
 * Onboarding slide with a single "continue with email" button. onAttach requires the host context
 * to implement ProductShowcaseAdapter.SlideActions and stores it as callback. The button's clicks
 * go to a ClickDispatcher built from this fragment.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.soltator.activities.ProductShowcaseAdapter;

import app.dialog.listeners.ClickDispatcher;

import soltator.web.app.R;

public class ContinueAccountBaseSlide extends Fragment {
    public ProductShowcaseAdapter.SlideActions callback;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not SlideActions fails at attach with a ClassCastException naming the
        // context, before any click can happen.
        try {
            callback = (ProductShowcaseAdapter.SlideActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement ProductShowcaseAdapter.FragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching to viewGroup; the returned view is added by the fragment
        // system.
        ViewGroup inflate = (ViewGroup) layoutInflater.inflate(R.layout.productshowcase_continue_item, viewGroup, false);
        ((Button) inflate.findViewById(R.id.continue_with_email)).setOnClickListener(new ClickDispatcher(this, 1));
        return inflate;
    }
}
