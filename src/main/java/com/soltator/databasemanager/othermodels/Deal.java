package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * A special offer on a price.
 */
public class Deal implements Serializable {
    public PromoPageInformation promo_page_information;
    public String shipping_details;
}
