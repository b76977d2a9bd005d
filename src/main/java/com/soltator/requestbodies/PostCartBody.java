/*
 * Request body for adding a priced item to a cart. The constructor cuts the seen image path so it
 * starts at its first slash, and cart_type stays null until setCartType is called.
 */
package com.soltator.requestbodies;

import app.util2.UrlUtils;

public class PostCartBody {

    public final long price_id;
    public final String seen_image;
    public final Long seen_vintage_id;
    public final int bottle_count;
    private Integer cart_type;

    /**
     * Pairs named cart kinds with integer codes, for example QUICK with 3.
     */
    public enum CartType {
        STANDARD(0),
        MANUAL(1),
        RESHIPMENT(2),
        QUICK(3);

        public final int value;

        CartType(int value) {
            this.value = value;
        }
    }

    public PostCartBody(long price, String image, Long seenVintageId, int bottleCount) {

        this.price_id = price;
        int defaultValue = UrlUtils.defaultValue;
        String _image = image;
        try {
            // With no slash, indexOf gives -1 and substring throws, and so does a null image;
            // either way the catch keeps the input. For example "x/img.png" becomes "/img.png".
            int beginIndex = image.indexOf('/');
            _image = image.substring(beginIndex);
        } catch (Exception e) {
            // Keep the unmodified image path
        }

        this.seen_image = _image;
        this.seen_vintage_id = seenVintageId;
        this.bottle_count = bottleCount;
    }

    /**
     * Takes a raw int such as CartType.MANUAL.value (1).
     */
    public void setCartType(int cartType) {
        this.cart_type = cartType;
    }
}
