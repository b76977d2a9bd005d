/*
 * Shows a vintage's bottle or label with a positive and a negative button and animates them in.
 * onCreate needs intent extras with a VINTAGE_ID and also reads the optional super card item,
 * wine, price, UUID and band type. It sets enter and return transitions and postpones the entrance
 * until the image loads or fails. It then wires the buttons to listeners that get those extras and
 * fetches the vintage's details so that VintageDetailCallback can store them.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import market.bands.SuperCardAdapter;
import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.browse.NegativeSignalClickListener;
import app.browse.SignalClickListener;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;

import transitions.EaseTransition;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SignalsActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signals);

        ImageView bottle = findViewById(R.id.perfect_bottle);
        ImageView labelImage = findViewById(R.id.label_image);
        View positive = findViewById(R.id.positive);
        View negative = findViewById(R.id.negative);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
        }

        Bundle extras = getIntent().getExtras();
        // With no extras at all, the screen closes at once.
        if (extras == null) {
            supportFinishAfterTransition();
            return;
        }

        SuperCardAdapter.SuperCardItem superCardItem = (SuperCardAdapter.SuperCardItem) extras.getSerializable("super_card_model");
        long vintageId = extras.getLong("VINTAGE_ID", -1);
        long wineId = extras.getLong("wine_id", -1);
        long priceId = extras.getLong("price_id", -1);
        String uuid = extras.getString("UUID", null);
        String bandType = extras.getString("BAND_TYPE", null);

        // -1 is the default for a missing VINTAGE_ID, so a missing id closes the screen; the wine
        // and price ids also default to -1 but are passed on unchecked.
        if (vintageId == -1) {
            supportFinishAfterTransition();
            return;
        }
        // May be null when the id is not stored locally; it is only used for the fallback image
        // URLs below.
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        // TRANSITIONS

        TransitionSet transitionSet = new TransitionSet();
        // Each transition in the set lasts 400 ms. The start delays make the center circle move
        // first, the negative button 200 ms later and the positive button 400 ms later, while the
        // message fades in.
        transitionSet.setDuration(400);

        Transition transition = new EaseTransition();
        transition.addTarget(R.id.center_circle);

        transition.setInterpolator(new AnticipateOvershootInterpolator());
        transitionSet.addTransition(transition);

        transition = new EaseTransition();
        transition.addTarget(R.id.negative);
        transition.setStartDelay(200);

        transition.setInterpolator(new OvershootInterpolator());
        transitionSet.addTransition(transition);

        transition = new EaseTransition();
        transition.addTarget(R.id.positive);
        transition.setStartDelay(400);

        transition.setInterpolator(new OvershootInterpolator());
        transitionSet.addTransition(transition);

        transition = new Fade();
        transition.addTarget(R.id.message);
        transitionSet.addTransition(transition);

        getWindow().setEnterTransition(transitionSet);

        TransitionSet transitionSetReturn = new TransitionSet();
        // The return set undoes the entrance: the circle accelerates away, the message fades out
        // (mode 2 is Fade.OUT) and both buttons explode outward.
        Transition t_1 = new EaseTransition(0);
        t_1.addTarget(R.id.center_circle);
        t_1.setInterpolator(new AccelerateInterpolator());
        transitionSetReturn.addTransition(t_1);

        t_1 = new Fade(2);
        t_1.addTarget(R.id.message);
        transitionSetReturn.addTransition(t_1);

        t_1 = new Explode();
        t_1.addTarget(R.id.positive);
        t_1.addTarget(R.id.negative);
        transitionSetReturn.addTransition(t_1);

        getWindow().setReturnTransition(transitionSetReturn);


        // The entrance waits for the image. Every branch below must call
        // startPostponedEnterTransition, on success, on error and when no image URL exists, or the
        // entrance would never run.
        supportPostponeEnterTransition();
        Uri imageUrl = null;

        // The super card's large bottle image is used when every link in the chain is present;
        // otherwise the bottle URI of the locally stored vintage is tried.
        if (superCardItem != null && superCardItem.vintage != null
                && superCardItem.vintage.image != null
                && superCardItem.vintage.image.variations != null
                && superCardItem.vintage.image.variations.bottle_large != null)
            imageUrl = superCardItem.vintage.image.variations.bottle_large;

        else imageUrl = VintageUtils.getBottleUri(vintage);

        if (imageUrl != null) {
            RequestCreator request = Picasso.get().load(imageUrl);
            request.noFade();
            request.fit();
            request.centerInside();
            request.into(bottle, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    startPostponedEnterTransition();
                }

                @Override
                public void onError(Exception ex) {
                    startPostponedEnterTransition();
                }
            });
        } else {
            // With no bottle image, the label takes its place with a white border and a
            // placeholder, and the bottle view is hidden.
            imageUrl = VintageUtils.getLabelUri(vintage);
            if (imageUrl != null) {
                bottle.setVisibility(View.GONE);
                labelImage.setVisibility(View.VISIBLE);

                RequestCreator request = Picasso.get().load(imageUrl);
                request.error(R.drawable.thumbnail_placeholder);
                request.noFade();
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.whiteBorderTransformation);
                request.into(labelImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        startPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception ex) {
                        startPostponedEnterTransition();
                    }
                });
            } else startPostponedEnterTransition();
        }

        // cANCEL AND POSITIVE CLICKS

        negative.setOnClickListener(new NegativeSignalClickListener(this, superCardItem, vintageId, wineId, priceId, uuid, bandType));
        positive.setOnClickListener(new SignalClickListener(this, bandType,superCardItem,priceId,wineId,uuid));

        // UPDATE VINTAGE
        UserSession.getInstance();
        // When a super card with a vintage is present its vintage id takes precedence.
        long id = (superCardItem != null && superCardItem.vintage != null) ? superCardItem.vintage.getId() : vintageId;
        // The last argument is the stored pref_key_state preference, or null when it was never
        // set; VintageDetailCallback saves the returned vintage.
        UserSession.getApi().getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null))
                .enqueue(new VintageDetailCallback());

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 9003 and RESULT_OK closes this screen as well; all other
        // results go to the base class.
        if (requestCode == 9003 && resultCode == RESULT_OK) {
            supportFinishAfterTransition();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen with the return transition; super is still called, so the base
        // class also sees the event.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }


}
