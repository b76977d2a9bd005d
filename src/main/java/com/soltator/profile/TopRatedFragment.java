package com.soltator.profile;

import profile.HiltFragmentBase;

/**
 * The Top Rated fragment on the profile screen.
 */
public class TopRatedFragment extends HiltFragmentBase {
}
