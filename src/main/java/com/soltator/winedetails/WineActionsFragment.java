/*
 * An empty fragment type whose behaviour comes entirely from HiltFragmentBase.
 */
package com.soltator.winedetails;

import app.reviews.translate.HiltFragmentBase;

public class WineActionsFragment extends HiltFragmentBase {
}
