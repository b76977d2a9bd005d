package com.facebook.appevents.ml;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import java.util.ArrayList;

import app.addresses.model.CreditCardProvider;
import app.addresses.model.PaymentMethod2;
import checkout.AddressFinderBinding;
import app.checkout2.AddressLocator;
import app.core.DatabaseHelper;
import app.feed.HeaderAdapter;
import app.nearby.PlaceSearchAdapter;
import app.social.friends.FollowerRowBinder;
import app.util2.AnalyticsSource;
import app.util2.ImageTextRecognizer;
import app.util2.LoginGate;

import soltator.web.app.R;

/**
 * Callback of several screens under the interfaces they hand it to; kind picks the branch, and
 * target must be the type that branch casts it to.
 */
public final class CallbackDispatcher implements LoginGate.LoginSuccessCallback, OnFailureListener,
        PlaceSearchAdapter.OnItemClickListener, PaymentMethod2.PaymentCallback {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Runs once LoginGate has made sure the user is signed in. */
    @Override
    public final void onSuccess() {
        switch (kind) {
            case 28: {
                // The feed header's "post photo": the photo is picked or taken, then cropped; the
                // feed's activity (MainTabActivity, request code 9010) opens the story editor with it.
                HeaderAdapter adapter = (HeaderAdapter) target;
                Intent intent = new Intent();
                intent.setClassName(adapter.activity, "com.soltator.activities.CapturePostPhotoActivity");
                intent.putExtra("FROM_SCREEN", AnalyticsSource.NEWSFEED);
                adapter.activity.startActivityForResult(intent, 9010);
                break;
            }
            case 29: {
                // The follow toggle of a follower row: follows back, or stops following. The
                // server action is queued before the row is saved.
                FollowerRowBinder binder = (FollowerRowBinder) target;
                UsersFbFriends friend = binder.friend;
                boolean following = friend.getIs_following() != null && friend.getIs_following();
                friend.setIs_following(!following);
                SendFriendActionWorker.sendFriendAction(friend.getFriend_soltatorId(),
                        following ? SendFriendActionWorker.FriendAction.UNFOLLOW : SendFriendActionWorker.FriendAction.FOLLOW);
                friend.setScreen(2);
                DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(friend);
                break;
            }
        }
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        switch (kind) {
            case 24: {
                // Location settings are off: the user is asked to turn them on (the finder's
                // onActivityResult takes request code 1); anything else ends the search with the
                // location error.
                AddressLocator locator = (AddressLocator) target;
                Activity activity = ((AddressFinderBinding) locator.host).activity;
                if (e instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) e).startResolutionForResult(activity, 1);
                        return;
                    } catch (IntentSender.SendIntentException sendException) {
                        Log.e("AddressLocator", "Location settings resolution failed", sendException);
                    }
                }
                ((AddressFinderBinding) locator.host).activity.setLoading(false);
                locator.showStatus(R.string.location_error);
                break;
            }
            case 27: {
                ((ImageTextRecognizer.RecognitionCallback) target).onFailure(e);
                break;
            }
        }
    }

    /** A tapped place search suggestion. */
    @Override
    public final void onItemClick(View view) {
        switch (kind) {
            case 19: {
                // The suggestion's term goes into the search field and is searched.
                ScannedAtActivity activity = (ScannedAtActivity) target;
                TextView textView = (TextView) view.findViewById(R.id.textView_item_text);
                activity.searchView.setQuery(textView.getText().toString(), true);
                break;
            }
        }
    }

    /** The card controller's answer after a refresh with a known address format. */
    @Override
    public final void onResult(PaymentMethod2 paymentMethod2, boolean ready) {
        switch (kind) {
            case 23: {
                // A ready card becomes the selected method; otherwise the first method is, as
                // when no address format is known.
                OrderSummaryBaseActivity activity = (OrderSummaryBaseActivity) target;
                ArrayList<PaymentMethod2> methods = activity.paymentMethodsAdapter.methods;
                PaymentMethod2 selected = null;
                for (PaymentMethod2 method : methods) {
                    method.pending = false;
                    if (ready && selected == null && method instanceof CreditCardProvider) {
                        selected = method;
                    }
                }
                if (selected == null && !methods.isEmpty()) {
                    selected = methods.get(0);
                }
                if (selected != null) {
                    selected.pending = true;
                }
                activity.paymentMethodsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
