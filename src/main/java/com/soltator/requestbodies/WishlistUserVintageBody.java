package com.soltator.requestbodies;

/**
 * Puts a user vintage on the wishlist or takes it off.
 */
public class WishlistUserVintageBody {

    public boolean wishlisted;

    public WishlistUserVintageBody(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }
}
