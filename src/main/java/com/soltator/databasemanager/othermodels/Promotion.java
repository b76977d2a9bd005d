package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * A promotion of an adventure, such as an engagement card.
 */
public class Promotion implements Serializable {
    public PromotionType type;
    public String header;
    public String subheader;
    public String action_button;
    public String backgroundImage;

    public enum PromotionType {
        ENGAGEMENT_CARD
    }
}
