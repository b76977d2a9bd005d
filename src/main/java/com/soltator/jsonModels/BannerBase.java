package com.soltator.jsonModels;

import com.soltator.models.BannerType;

import java.io.Serializable;

/**
 * The fields of a takeover banner common to every banner type, and the user's answer to it.
 */
public class BannerBase implements Serializable {
    public long id;
    public BannerType type;
    public BannerAction action;
    public String question;
    public String answer;
    public BannerPayload payload;
}
