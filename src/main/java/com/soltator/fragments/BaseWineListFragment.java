/*
 * Wine-list fragment with no members of its own; all behaviour comes from
 * HiltBaseWineListFragment.
 */
package com.soltator.fragments;

import app.profile.HiltBaseWineListFragment;

public class BaseWineListFragment extends HiltBaseWineListFragment {
}
