/*
 * Request body for updating a cart's coupon and shipping choices. The constructor sets every
 * public field, while shipping_address is private and stays null until setShippingAddress supplies
 * a map.
 */
package com.soltator.requestbodies;

import java.util.Map;

public class PutCartBody {
    public String coupon_code;
    public String shipping_country;
    public String shipping_state;
    public boolean ice_pack;
    public String shipping_zip;
    public String carrier_service_system_id;
    public String pickup_location_id;
    private Map<String, String> shipping_address;

    public PutCartBody(String couponCode, String country, String state, boolean icePack, String shippingZip, String carrierServiceSystemId, String pickupLocationId) {
        coupon_code = couponCode;
        shipping_country = country;
        shipping_state = state;
        ice_pack = icePack;
        shipping_zip = shippingZip;
        carrier_service_system_id = carrierServiceSystemId;
        pickup_location_id = pickupLocationId;
    }

    /**
     * The map reference is stored as given, so later changes the caller makes to it show up in
     * this body.
     */
    public void setShippingAddress(Map<String, String> shippingAddress) {
        shipping_address = shippingAddress;
    }
}
