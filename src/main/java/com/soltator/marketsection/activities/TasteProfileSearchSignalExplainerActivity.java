/*
 * Explainer screen started by showExplainer in the signal screen. It sets a 250 ms eased
 * transition for entering and leaving, and loads the user's profile image from a stored logo
 * address when there is one. It then wires the button to SignalExplainerClickListener using the
 * action event, tracking type name and search type from the intent, and tracks the show event. If
 * the search type is missing, it finishes instead.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.widget.ImageView;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.views.PicassoHelper;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.wine.attributes.WineAttribute;
import app.browse.SignalExplainerClickListener;

import transitions.EaseTransition;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class TasteProfileSearchSignalExplainerActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Transition transition = new EaseTransition();
        transition.setDuration(250);

        getWindow().setEnterTransition(transition);
        getWindow().setExitTransition(transition);

        setContentView(R.layout.activity_taste_profile_search_signal_explainer);

        final ImageView profileImage = (ImageView) findViewById(R.id.profile_image);
        // When no logo is stored, no image load is made.
        final String logo = preferences.getString("pref_key_logo", null);
        if (logo != null) {
            // Picasso applies the transformations in the order they are added, first the profile
            // shape and then the border. fit and centerCrop size the image to the view, and the
            // placeholder shows until the load finishes.
            RequestCreator request = Picasso.get().load(logo);
            request.transform(PicassoHelper.profileImageTransformation);
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.borderedProfileImageTransformation);
            request.placeholder(PicassoHelper.getUserPlaceholderImage());
            request.into(profileImage, null);
        }

        // These extras are written by showExplainer. The two events and the type name may be null
        // without stopping the screen.
        AnalyticsEvent eventShow = (AnalyticsEvent) getIntent().getSerializableExtra("TRACKING_EVENT_SHOW");
        AnalyticsEvent eventAction = (AnalyticsEvent) getIntent().getSerializableExtra("TRACKING_EVENT_ACTION");
        WineAttribute type = (WineAttribute) getIntent().getSerializableExtra("SEARCH_TYPE");
        String trackingTypeName = getIntent().getStringExtra("TRACKING_TYPE_NAME");

        // The search type is required because the listener and the non-onboarding tracking both
        // use it.
        if (type == null) {
            Log.w("TasteProfileSearchSignalExplainerActivity", "Search Type missing");
            supportFinishAfterTransition();
            return;
        }

        findViewById(R.id.button).setOnClickListener(new SignalExplainerClickListener(
                this,
                eventAction,
                trackingTypeName,
                type));

        // The onboarding show event sends only a fixed type label. Every other event adds the
        // plural tab name and "Page" = "Explainer".
        if (AnalyticsEvent.MARKET_ONBOARDING_SHOW.equals(eventShow)) {
            analyticsTracker.track(eventShow,
                    "Type", "Search, signal explainer");
        } else {
            analyticsTracker.track(eventShow,
                    "Type", trackingTypeName,
                    "Tab", type.pluralName,
                    "Page", "Explainer");
        }
    }
}
