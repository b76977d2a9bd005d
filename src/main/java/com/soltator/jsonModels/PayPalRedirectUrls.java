package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * Where PayPal returns to after payment or cancellation.
 */
public class PayPalRedirectUrls implements Serializable {
    public String return_url;
    public String cancel_url;
}
