package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Award;

/**
 * An award of a vintage as sent by the server.
 */
public class AwardBackend extends Award {
}
