package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * When a temperature-controlled shipment leaves.
 */
public class TemperatureControlDeparture implements Serializable {
}
