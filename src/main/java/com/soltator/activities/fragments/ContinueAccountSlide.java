/*
 * Wires click handling onto the two continue buttons of the slide view the base class inflates,
 * giving each a ClickDispatcher built from this fragment and its own integer.
 */
package com.soltator.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.stripe.android.paymentsheet.ClickDispatcher;
import com.soltator.fragments.ContinueAccountBaseSlide;

import soltator.web.app.R;

public class ContinueAccountSlide extends ContinueAccountBaseSlide {

    public static final int DEFAULT_STATE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both button ids must exist in the base class's layout; otherwise findViewById returns
        // null and the listener calls below throw.
        View slide = super.onCreateView(inflater, container, savedInstanceState);
        Button continueWithFbButton = (Button) slide.findViewById(R.id.continue_with_facebook);
        Button continueWithGoogleButton = (Button) slide.findViewById(R.id.continue_with_google);
        continueWithFbButton.setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 18));
        continueWithGoogleButton.setOnClickListener(new ClickDispatcher(this, 17));
        return slide;
    }
}
