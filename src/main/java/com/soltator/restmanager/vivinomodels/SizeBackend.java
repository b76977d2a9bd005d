package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A bottle size a price is offered in.
 */
public class SizeBackend implements Serializable {
    public long bottle_type_id;
}
