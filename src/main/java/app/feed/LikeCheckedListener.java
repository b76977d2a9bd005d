/*
 * Turns a user's tap on a like toggle into a login-gated like or unlike, handing the new checked
 * state to LikeConfirmCallback.
 */
package app.feed;

import android.widget.CompoundButton;

import app.util2.LoginGate;

public final class LikeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityFeedAdapter adapter;
    public final ActivityFeedAdapter.ItemViewHolder holder;

    public LikeCheckedListener(ActivityFeedAdapter adapter, ActivityFeedAdapter.ItemViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        ActivityFeedAdapter adapter = this.adapter;
        ActivityFeedAdapter.ItemViewHolder holder = this.holder;
        // isPressed filters out programmatic setChecked calls, such as the one in bindViewHolder.
        if (buttonView.isPressed()) {
            LoginGate.requireLogin(adapter.activity, new LikeConfirmCallback(buttonView, holder, adapter, isChecked));
        }
    }
}
