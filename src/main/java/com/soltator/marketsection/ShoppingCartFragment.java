/*
 * The cart update subscriber has an empty body, so cart update events do nothing here.
 */
package com.soltator.marketsection;

import org.greenrobot.eventbus.ThreadMode;

import app.callbacks3.HiltShoppingCartFragment;
import app.events.CartUpdateEvent;

import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartFragment extends HiltShoppingCartFragment {
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent event) {
    }
}
