/*
 * Declares a fragment that adds nothing to BaseHiltFragment itself.
 */
package com.soltator.fragments;

import app.profile.BaseHiltFragment;

public class FindFriendsFragment extends BaseHiltFragment {
}
