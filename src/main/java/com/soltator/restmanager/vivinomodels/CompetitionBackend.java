package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A wine competition.
 */
public class CompetitionBackend implements Serializable {
}
