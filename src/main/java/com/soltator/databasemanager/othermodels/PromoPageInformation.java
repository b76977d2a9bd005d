package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Texts and end date of a special offer page.
 */
public class PromoPageInformation implements Serializable {
    public String offer_title;
    public Date offer_end_date;
    public String editors_note;
    public List<String> selling_points;
}
