package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.callbacks.CallbackDispatcher2;
import app.util2.FacebookInviteHelper;
import soltator.web.app.R;

/**
 * Landing page of the offer-subscribe link: the deals e-mail subscription band on its own. Once
 * the address is sent the button reads "done" and opens the app's main tabs (openMainTab).
 */
public class DealsSubscribeLandingActivity extends BaseActivity {

    public FacebookInviteHelper subscribeHelper;
    public FacebookInviteHelper.OfferSubscribeHolder holder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View band = getLayoutInflater().inflate(R.layout.band_offers_subscribe, null, false);
        setContentView(band);
        holder = new FacebookInviteHelper.OfferSubscribeHolder(band);
        subscribeHelper = new FacebookInviteHelper("Offer-subscribe-landing", getString(R.string.done), new CallbackDispatcher2(this, 0), this);
        subscribeHelper.bindViews(holder.containerView, holder.contentView, holder.successView, holder.subscribeButton, holder.emailInput);
    }

    /** Leaves the landing page for the app's main screen, on its second tab. */
    public final void openMainTab() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("show_tab", 1);
        startActivity(intent);
        finish();
    }
}
