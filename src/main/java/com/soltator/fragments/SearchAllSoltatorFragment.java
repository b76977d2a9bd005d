/*
 * Declares a fragment that inherits all behavior from InjectableSearchAllFragment.
 */
package com.soltator.fragments;

import app.profile.InjectableSearchAllFragment;

public class SearchAllSoltatorFragment extends InjectableSearchAllFragment {
}
