// Stand-in for the Twitter Kit SDK's SwipeToDismissTouchListener (tweet-ui), which no registry serves.
// Holds the callback that is told where a swiped view has moved to.
package com.twitter.sdk.android.tweetui.internal;

public class SwipeToDismissTouchListener {
    public Callback callback;

    public interface Callback {
        void onMove(float translationY);
    }
}
