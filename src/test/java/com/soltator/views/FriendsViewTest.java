package com.soltator.views;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Friends' avatars: a row made in code is as tall as one avatar, 19dp
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FriendsViewTest {

    @Test
    public void aRowMadeInCodeIsOneAvatarTall() {
        FriendsView friends = new FriendsView(RuntimeEnvironment.getApplication());
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        friends.measure(unspecified, unspecified);

        int avatar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, friends.getResources().getDisplayMetrics());
        assertEquals(avatar, friends.getMeasuredHeight());
    }
}
