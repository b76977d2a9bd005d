package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * What the user entered on a banner.
 */
public class BannerPayload implements Serializable {
    public String email;
}
