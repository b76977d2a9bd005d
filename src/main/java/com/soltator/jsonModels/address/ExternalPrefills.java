package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a form field is filled from in outside address sources.
 */
public class ExternalPrefills implements Serializable {
    public ArrayList<AddressMappingField> app_stripe;
    public ArrayList<AddressMappingField> google_pay;
    public ArrayList<AddressMappingField> gps_fill_in;
}
