package com.soltator.marketsection.fragments;

import app.market.clicks.HiltFragmentBase;

/**
 * Has no members of its own; all behaviour comes from HiltFragmentBase.
 */
public class WineClubFAQTasteProfileFragment extends HiltFragmentBase {
}
