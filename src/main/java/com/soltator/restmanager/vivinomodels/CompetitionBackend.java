package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Competition;

/**
 * A wine competition as sent by the server.
 */
public class CompetitionBackend extends Competition {
}
