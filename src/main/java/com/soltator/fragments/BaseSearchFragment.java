package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages of the wine search screen.
 */
public class BaseSearchFragment extends Fragment {
}
