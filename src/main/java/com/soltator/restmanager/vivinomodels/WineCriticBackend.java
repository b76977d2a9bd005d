package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A wine critic with the critic's image.
 */
public class WineCriticBackend implements Serializable {
    public WineImageBackend image;
}
