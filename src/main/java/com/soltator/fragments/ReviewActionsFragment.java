/*
 * Empty subclass; all behaviour comes from ReviewActionsBaseFragment.
 */
package com.soltator.fragments;

import app.profile.ReviewActionsBaseFragment;

public class ReviewActionsFragment extends ReviewActionsBaseFragment {
}
