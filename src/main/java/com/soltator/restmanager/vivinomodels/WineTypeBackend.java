package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A wine type.
 */
public class WineTypeBackend implements Serializable {
}
