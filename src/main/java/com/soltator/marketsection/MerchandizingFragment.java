package com.soltator.marketsection;

import android.os.Bundle;

import app.callbacks3.HiltMerchandizingFragment;
import app.callbacks3.SuperCardType;

/**
 * Behaviour comes from HiltMerchandizingFragment; newInstance builds its arguments.
 */
public class MerchandizingFragment extends HiltMerchandizingFragment {

    /**
     * A merchandizing screen that opens on the given top shop item when there is one (read back
     * in onCreate as "top_shop_item"); the screen reads no item index.
     */
    public static MerchandizingFragment newInstance(SuperCardType topShopItem, int itemIndex) {
        MerchandizingFragment fragment = new MerchandizingFragment();
        Bundle arguments = new Bundle();
        if (topShopItem != null) {
            arguments.putSerializable("top_shop_item", topShopItem);
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
