/*
 * Routes a click to one of two actions, chosen by which constructor built the instance. The toggle
 * constructor stores follow state; on click it asks the login gate to run a FollowFriendCallback.
 * The other constructor stores an invite helper and its views; on click it hands them to
 * submitEmail. Both modes share the generic Object slots, so each slot's type depends on kind, and
 * the casts in onClick must match the constructor that filled it.
 */
package app.tallelia;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.views.TextInputLayoutWithEditText;

import app.util2.FacebookInviteHelper;
import app.util2.LoginGate;

public final class ClickDispatcher implements View.OnClickListener {
    // 0: follow toggle, 1: invite helper click
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Button button;

    public ClickDispatcher(ToggleButton button, Long userId, UsersFbFriends friend, ToggleButton otherButton, Context context, UserViewHolder.RefreshListener listener) {
        this.kind = 0;
        this.first = button;
        this.second = userId;
        this.third = friend;
        this.button = otherButton;
        // In follow mode fourth holds the Context and fifth the refresh listener; both are later
        // handed to the follow callback.
        this.fourth = context;
        this.fifth = listener;
    }

    public ClickDispatcher(FacebookInviteHelper facebookInviteHelper, Button button, TextInputLayoutWithEditText aliasView, View progressText, View inviteButton, View socialButton) {
        this.kind = 1;
        this.first = facebookInviteHelper;
        this.button = button;
        this.second = aliasView;
        this.third = progressText;
        this.fourth = inviteButton;
        this.fifth = socialButton;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ToggleButton button = (ToggleButton) this.first;
                Long userId = (Long) this.second;
                UsersFbFriends friend = (UsersFbFriends) this.third;
                ToggleButton otherButton = (ToggleButton) this.button;
                Context context = (Context) this.fourth;
                UserViewHolder.RefreshListener listener = (UserViewHolder.RefreshListener) this.fifth;
                // The follow work is deferred until the gate calls back. The clicked view's
                // context is used for the gate, while the stored context goes to the callback,
                // which casts it to a LifecycleOwner.
                LoginGate.requireLogin(v.getContext(), new FollowFriendCallback(button, userId, friend, otherButton, context, listener));
                break;
            }
            default: {
                FacebookInviteHelper helper = (FacebookInviteHelper) this.first;
                Button button = this.button;
                TextInputLayoutWithEditText aliasView = (TextInputLayoutWithEditText) this.second;
                View progressText = (View) this.third;
                View inviteButton = (View) this.fourth;
                View socialButton = (View) this.fifth;
                // Argument order differs from storage order: the three views go first, and the
                // button and alias view last.
                helper.submitEmail(progressText, inviteButton, socialButton, button, aliasView);
                break;
            }
        }
    }
}
