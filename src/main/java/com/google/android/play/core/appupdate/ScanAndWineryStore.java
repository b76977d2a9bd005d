package com.google.android.play.core.appupdate;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.util2.ImageUtils;
import app.util2.RegionRepository;

import session.SessionManager;

/**
 * Storing label scans and wineries: scans from the server, new local scans for a vintage, and
 * copies of a scan for another user wine.
 */
public final class ScanAndWineryStore {

    /**
     * Stores a label scan from the server with its image and returns its local id. A scan that
     * already carries a local id replaces that row.
     */
    public static long storeLabelScan(LabelScanBackend scan) {
        if (scan.image != null && scan.image.variations != null) {
            ImageUtils.saveImage(scan.image);
            scan.setImage_id(scan.image.getLocation());
        }
        return DatabaseHelper.getLabelScanDao2().insertOrReplace(scan);
    }

    /**
     * Creates and stores a new scan of the user for the vintage (none when null), with the
     * vintage's image and the given match status.
     */
    public static LabelScan newLabelScan(long userId, Vintage vintage, MatchStatus status) {
        LabelScan scan = new LabelScan();
        scan.setUser_id(userId);
        if (vintage != null) {
            scan.setVintage_id(vintage.getId());
            scan.setImage_id(vintage.getImage_id());
        }
        scan.setMatch_status(status);
        DatabaseHelper.getLabelScanDao2().insert(scan);
        return scan;
    }

    /** A new scan of the current user for the vintage. */
    public static LabelScan newLabelScanForCurrentUser(Vintage vintage) {
        return newLabelScan(CoreApplication.getUserId(), vintage, null);
    }

    /**
     * Stores a copy of the scan as a new row of the current user, so another user wine can point
     * at its own label; without a scan a new empty one is made.
     */
    public static LabelScan copyLabelScan(LabelScan source) {
        if (source == null) {
            return newLabelScan(CoreApplication.getUserId(), null, null);
        }
        LabelScan copy = new LabelScan(null, source.getId(), source.getProcessing_id(), source.getUpload_status(),
                source.getMatch_status(), source.getMatch_message(), CoreApplication.getUserId(),
                source.getLocation_id(), source.getVintage_id(), null, source.getImage_id());
        DatabaseHelper.getLabelScanDao2().insert(copy);
        return copy;
    }

    /** A copy of the stored scan with that local id. */
    public static LabelScan copyStoredLabelScan(Long localId) {
        return copyLabelScan(localId == null ? null : DatabaseHelper.getLabelScanDao2().load(localId));
    }

    /**
     * Stores a winery from the server with its region, images and statistics.
     */
    public static void storeWinery(WineryBackend winery) {
        if (winery == null) {
            return;
        }
        if (winery.region != null) {
            RegionRepository.saveRegion(winery.region, null, winery);
            winery.setRegion_id(winery.region.getId());
        }
        if (winery.image != null && winery.image.variations != null) {
            ImageUtils.saveImage(winery.image);
            winery.setImage_id(winery.image.getLocation());
        }
        if (winery.background_image != null && winery.background_image.variations != null) {
            ImageUtils.saveImage(winery.background_image);
            winery.setBackground_image_id(winery.background_image.getLocation());
        }
        if (winery.statistics != null) {
            winery.statistics.setId(winery.getId());
            DatabaseHelper.getDaoSession().getWineryStatisticsDao().insertOrReplace(winery.statistics);
        }
        DatabaseHelper.getWineryDao2().insertOrReplace(winery);
    }

    /**
     * The Authorization header value of the signed-in session: "Bearer " and its access token. The
     * auth interceptors hand on no session manager, so the current session (UserSession) is read.
     */
    public static String authorizationHeader(SessionManager sessionManager) {
        return "Bearer " + UserSession.currentOAuth.getAccessToken();
    }
}
