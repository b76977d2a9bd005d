package com.soltator.marketsection;

import app.callbacks3.HiltMerchandizingFragment;

/**
 * All behaviour comes from HiltMerchandizingFragment.
 */
public class MerchandizingFragment extends HiltMerchandizingFragment {

}
