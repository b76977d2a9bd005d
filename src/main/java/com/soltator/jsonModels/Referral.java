package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The user's referral link and its short code.
 */
public class Referral implements Serializable {
    public String claim_link;
    public String short_link_code;
}
