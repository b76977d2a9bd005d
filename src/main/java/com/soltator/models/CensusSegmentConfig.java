/*
 * Serializable census segment texts and link, with a helper that puts the signed-in user's id into
 * the link.
 */
package com.soltator.models;

import android.text.TextUtils;

import com.soltator.CoreApplication;

import java.io.Serializable;

public class CensusSegmentConfig implements Serializable {
    public String message;
    public String url;
    public String action_button;
    public String headline;

    public String injectedUserIdUrl() {
        String url = this.url;

        // insert the user id when a url is set
        if (!TextUtils.isEmpty(url)) {
            // Every occurrence of the placeholder is replaced, so user 42 turns a/$user_id$ into
            // a/42.
            url = url.replace("$user_id$", Long.toString(CoreApplication.getUserId()));
        }

        return url;
    }
}
