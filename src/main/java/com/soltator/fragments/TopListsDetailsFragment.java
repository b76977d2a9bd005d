/*
 * Declares a fragment that inherits all behavior from InjectableTopListsFragment.
 */
package com.soltator.fragments;

import app.profile.InjectableTopListsFragment;

public class TopListsDetailsFragment extends InjectableTopListsFragment {
}
