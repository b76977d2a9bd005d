/*
 * Request body for one cart line, pairing a bottle type id with a count and the image and vintage
 * the user saw.
 */
package com.soltator.requestbodies;

public class PutCartItem {

    public Long bottle_type_id;
    public int bottle_count;
    public String seen_image;
    public Long seen_vintage_id;

    /**
     * code becomes bottle_type_id and amount becomes bottle_count.
     */
    public PutCartItem(Long code, int amount, String seenImage, Long seenVintageId) {
        bottle_type_id = code;
        bottle_count = amount;
        seen_image = seenImage;
        seen_vintage_id = seenVintageId;
    }

}
