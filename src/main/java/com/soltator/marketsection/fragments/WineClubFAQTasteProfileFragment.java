/*
 * Adds only a public REST interface field to its base class, with no behaviour.
 */
package com.soltator.marketsection.fragments;

import app.market.clicks.HiltFragmentBase;
import com.soltator.retrofit.SoltatorGoRestInterface;

public class WineClubFAQTasteProfileFragment extends HiltFragmentBase {
    public SoltatorGoRestInterface repository;
}
