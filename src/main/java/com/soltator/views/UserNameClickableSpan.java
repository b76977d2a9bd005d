/*
 * A clickable span that opens the user profile screen for the stored user id when tapped. It names
 * the activity by class and passes the id as the extra arg_user_id. A view with no context does
 * nothing.
 */
package com.soltator.views;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public class UserNameClickableSpan extends ClickableSpan {

    private static final String TAG = UserNameClickableSpan.class.getSimpleName();

    private Long userId;

    public UserNameClickableSpan(Long userId) {
        super();
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        if (context != null) {
            Intent i = new Intent();

            i.setClassName(context, "com.soltator.profile.UserProfileActivity");
            i.putExtra("arg_user_id", userId);
            context.startActivity(i);
        }
    }
}
