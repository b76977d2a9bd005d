package com.soltator.requestbodies;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * Adds a vintage to the user's wines: where it was scanned, the label scan, the price paid and a
 * personal note. Null values are left out of the request.
 */
public class AddWineBody {

    public Long scan_location_id;
    public Long label_id;
    public Price price;
    public String personal_note;

    public AddWineBody(Place place, Long labelId, Price price, String personalNote) {
        scan_location_id = place != null ? place.getId() : null;
        label_id = labelId;
        this.price = price;
        personal_note = personalNote;
    }
}
