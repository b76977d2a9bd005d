package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineCriticReview;

/**
 * A critic's review of a vintage as sent by the server.
 */
public class WineCriticReviewBackend extends WineCriticReview {
}
