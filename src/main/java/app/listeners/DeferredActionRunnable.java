/*
 * Defers one of two follow-up steps on an activity, with the constructor used fixing the task: the
 * flurp constructor sets task 0 and the address finder constructor task 1. Task 0 shows the flurp
 * list at the given adapter position, or removes a shown flurp view when the list is empty. Task 1
 * loads the service logo into the provider logo view through Picasso, reusing the position field
 * as the target height.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import checkout.AddressFinderClearListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import adventure2.FlurpHelper;

import java.util.ArrayList;

public final class DeferredActionRunnable implements Runnable {
    public final int taskType;
    public final BaseActivity activity;
    public final Object payload;
    public final int position;

    public DeferredActionRunnable(VintageDetailsBaseActivity activity, ArrayList flurpList, int adapterPosition) {
        int taskType = 0;
        this.taskType = taskType;
        this.activity = activity;
        this.payload = flurpList;
        this.position = adapterPosition;
    }

    public DeferredActionRunnable(AddressFinderActivity activity, int adapterPosition, AddressFinderClearListener listener) {
        int taskType = 1;
        this.taskType = taskType;
        this.activity = activity;
        this.payload = listener;
        this.position = adapterPosition;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                VintageDetailsBaseActivity accountActivity = (VintageDetailsBaseActivity) activity;
                ArrayList flurps = (ArrayList) payload;

                // An empty list while no flurp view is shown does nothing.
                if (!flurps.isEmpty()) {
                    new FlurpHelper(accountActivity, accountActivity.binding.flurpContainer, accountActivity.binding.contentAccount, flurps);
                    accountActivity.showFlurps(position, flurps);
                } else if (accountActivity.isFlurpViewShown()) {
                    accountActivity.removeFlurpView(position);
                }
                break;

            default:
                AddressFinderActivity addressActivity = (AddressFinderActivity) activity;
                // The payload stored by the second constructor must be a Picasso Callback at run
                // time, or this cast throws ClassCastException.
                Callback callback = (Callback) payload;

                RequestCreator imageRequest = Picasso.get().load(addressActivity.autocompleteFinder.service_logo);
                // A width of 0 tells Picasso to keep the aspect ratio while scaling to the given
                // height.
                imageRequest.resize(0, position);
                imageRequest.into(addressActivity.binding.providerLogo, callback);
                break;
        }
    }
}
