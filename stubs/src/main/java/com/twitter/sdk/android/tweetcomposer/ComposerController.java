// Stand-in for the Twitter Kit SDK's ComposerController (tweet-composer), which no registry serves.
// Drives a tweet composer: holds the ComposerView whose author photo and text it fills.
package com.twitter.sdk.android.tweetcomposer;

public class ComposerController {
    public final ComposerView composerView;

    public ComposerController(ComposerView composerView) {
        this.composerView = composerView;
    }
}
