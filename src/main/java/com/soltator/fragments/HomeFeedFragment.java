/*
 * Feed screen that adds nothing to HiltBaseFragment's inherited behaviour.
 */
package com.soltator.fragments;

import app.profile.HiltBaseFragment;

public class HomeFeedFragment extends HiltBaseFragment {
}
