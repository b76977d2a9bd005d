package app.jobs;

import android.net.Uri;
import android.support.v4.media.WineFactsHelper;

import app.network3.UserSession;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;
import com.soltator.workers.AddReviewWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.analytics.FunnelStep;
import app.analytics.SimpleOption;
import app.core.DatabaseHelper;
import app.events.LongFlagHolder;
import app.events.RowIdHolder;
import app.events.VintageIdHolder;
import app.events.WineIdHolder;
import app.util2.UrlUtils;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import org.greenrobot.eventbus.EventBus;

import di.ServiceLocator;

import app.util2.ImageUtils;

import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;


import util.SqlBuilder;

/*
 * This is the job that gets executed while trying to determine the correct match and information from the LabelScan.
 * It retrieves the data from backend, maps it to the local database and loads images into the picasso cache.
 *
 *  - retrieve data from the backend
 *  - add it to the database
 *  - eventually lookup vintage & user vintage information and update it
 *  - eventually sync local data on the user vintage to the backend
 *
 *  Several events are published in the progress to tell the running screen to update the UI.
 *
 */
public final class LabelScanJob extends QueueJob {

    /**
     * Fixed serial version so queued instances written by the job queue can still be read back
     * after the class changes.
     */
    private static final long serialVersionUID = -5381967798894889733L;

    public boolean syncLocalData;

    public final String processingId;
    public final long userId;

    /**
     * The ping counter is reset to "0" each time a job is built, so "API - Times pinged" counts
     * pings for this scan only.
     */
    public LabelScanJob(String processingId, int sortKey, long userId) {
        super("queue1", 9, sortKey);
        this.processingId = processingId;
        this.userId = userId;
        com.soltator.EventTracker.occurrences.put("API - Times pinged", "0");
    }

    /**
     * Runs once the queue gives up on the job; a scan row that no longer exists is left alone and
     * no event is posted.
     */
    @Override
    public final void onCancel(int runCount, Throwable throwable) {
        // set failed match_status
        LabelScan labelScan = DatabaseHelper.getLabelScanDao().queryBuilder().where(LabelScanDao.Properties.Processing_id.eq(processingId)).unique();
        if (labelScan != null) {
            labelScan.setMatch_status(MatchStatus.Failed);
            labelScan.update();
            // emit event for the label scan
            BaseApiJob.postEvent(new RowIdHolder(labelScan.getLocal_id()));
        }
    }

    /**
     * Polls the backend for the match result; throwing on a 204 makes the queue retry until the
     * result is ready or onFailure runs.
     */
    @Override
    public final void onRun() throws Throwable {
        // Look for it locally
        LabelScan labelScan = DatabaseHelper.getLabelScanDao().queryBuilder().where(LabelScanDao.Properties.Processing_id.eq(processingId)).unique();
        // The scan row may have been deleted since the job was queued; with nothing to update, the
        // job ends quietly.
        if (labelScan == null) {
            return;
        }

        retrofit2.Response<LabelScanBackend> labelScanResponse;
        //Lookup label scan on the backend:
        if (labelScan.getId() == null) {
            // Without a server id yet, the scan is looked up by its processing id.
            labelScanResponse = BaseApiJob.api().getLabel(labelScan.getProcessing_id()).execute();
        } else {
            labelScanResponse = BaseApiJob.api().getLabel(labelScan.getId()).execute();
        }

        LabelScanBackend labelScanBackend;
        if (labelScanResponse.isSuccessful()) labelScanBackend = labelScanResponse.body();
        else {
            // A 404 ends the job without marking the scan failed. Other errors fall through with a
            // null body and fail at the setId call below.
            if (labelScanResponse.code() == 404) return;
            labelScanBackend = null;
        }

        // increase amount of pings that were made to the backend to see if it was completed.
        HashMap<String, String> occurrences1 = com.soltator.EventTracker.occurrences;
        String timesPinged = occurrences1.get("API - Times pinged");
        // A missing counter starts at 1. A value that is not a number throws NumberFormatException
        // here and fails the run.
        Integer numPings = timesPinged == null ? 1 : Integer.parseInt(timesPinged) + 1;
        occurrences1.put("API - Times pinged", String.valueOf(numPings));

        // The ping is counted before this check, so each pending poll still adds to the counter.
        if (labelScanResponse.code() == 204) {
            throw new Throwable("Photo matching is still pending...");
        }

        // Every backend field overwrites the local one, including nulls. The row is written once
        // the image, if any, has been cached.
        labelScan.setId(labelScanBackend.getId());
        labelScan.setUpload_status(labelScanBackend.getUpload_status());
        labelScan.setMatch_status(labelScanBackend.getMatch_status());
        labelScan.setVintage_id(labelScanBackend.getVintage_id());
        labelScan.setLocation_id(labelScanBackend.getLocation_id());

        labelScan.setMatch_message(labelScanBackend.getMatch_message());

        labelScan.setUser_vintage_id(labelScanBackend.getUser_vintage_id());

        // save the new information to the database, do not forget to cache the image.
        if (labelScanBackend.image != null) {
            ImageUtils.saveImage(labelScanBackend.image);
            labelScan.setImage_id(labelScanBackend.image.getLocation());
        }
        labelScan.update();
        // try and find the user vintage data (if there is valid match) & check if there is any mutations we need to apply/sync to the backend.
        // retrieve local user vintage
        UserVintage tmpUserVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).unique();
        if (tmpUserVintage != null) {
            if (labelScan.getUser_vintage_id() != null) {
                tmpUserVintage.setId(labelScan.getUser_vintage_id());
            }
            tmpUserVintage.setLocal_label_id(labelScan.getLocal_id());
            tmpUserVintage.update();
            if (tmpUserVintage.getLocal_vintage() != null) {
                Wine tmpWine = tmpUserVintage.getLocal_vintage().getLocal_wine();
                if (tmpWine != null && tmpWine.getLocal_region() != null) {
                    PicassoHelper.fetch(VintageUtils.getDensityImageUri(tmpWine.getLocal_region().getWineImage()));
                }
            }
        }

        // UploadStatus hasn't completed yet, no reason to go further.
        if (!UploadStatus.Completed.equals(labelScan.getUpload_status())) {
            BaseApiJob.postEvent(new RowIdHolder(labelScan.getLocal_id()));
        } else {
            // We have a completed upload, lets send events according to the result
            if (labelScanBackend.image != null && VintageUtils.getLargeVariationUri(labelScanBackend.image.variations) != null) {
                // pre-fetch the image of the Vintage.
                PicassoHelper.fetch(VintageUtils.getLargeVariationUri(labelScanBackend.image.variations));
            }
            Long matchedVintageId = labelScan.getVintage_id();

            // add value to occurrences data
            occurrences1.put("API - Match status", labelScan.getMatch_status().toString());
            // The response time is measured from the upload job's static start time, so it assumes
            // the upload job in this process set it.
            occurrences1.put("API - Response time", String.valueOf(System.currentTimeMillis() - PhotoUploadJob.createdAtMillis));

            // track the response of the match with the data we've collected so far.
            String label = labelScan.getMatch_status().name();
            Integer scanButtonPress = ServiceLocator.get(CoreApplication.instance, AnalyticsComponent.class).eventTracker().occurrenceCount(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_SCAN_RESULT);

            // The tracker gets alternating key/value pairs; the fixed pairs come first, then every
            // collected occurrence.
            ArrayList<Serializable> list = new ArrayList<>(40);
            list.add("result");
            list.add(label);
            list.add("Event occurences");
            list.add(String.valueOf(scanButtonPress));
            list.add("Unmatched screen test");
            list.add("1");

            // attach all occurrences to the tracker
            for (Map.Entry<String, String> occurrence : occurrences1.entrySet()) {
                list.add(occurrence.getKey());
                list.add(occurrence.getValue());
            }

            // track the result, clear our occurrences
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_SCAN_RESULT, list.toArray(new Serializable[list.size()]));
            // Cleared after tracking so the next scan starts with empty occurrence data.
            occurrences1.clear();

            // If we have a match, the flow diverges here.
            if (MatchStatus.Matched.equals(labelScan.getMatch_status())) {
                EventTracker eventTracker = ServiceLocator.get(getApplicationContext(), AnalyticsComponent.class).eventTracker();
                boolean isFirstSuccessfulScan = false;
                // check if the first matched scan was already tracked
                if (!CoreApplication.instance.getWineListPreferences().getBoolean(SqlBuilder.newBuilder("scanfirst").append(userId).toString(), false)) {
                    eventTracker.track(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN);
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean(SqlBuilder.newBuilder("scanfirst").append(userId).toString(), true).apply();
                    // Also save it to the user properties.
                    eventTracker.trackProperty(Boolean.TRUE, "Has scanned 1st wine");
                    isFirstSuccessfulScan = true;
                }

                // grab vintage
                final retrofit2.Response<VintageBackend> vintageResponse = UserSession.getRestInterface().getVintageDetails(String.valueOf(matchedVintageId.longValue()),
                        true, TopListInclude.reference, false, null, null,
                        CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)).execute();

                // sanity check.
                if (vintageResponse.isSuccessful()) {
                    VintageBackend vintageObject = vintageResponse.body();
                    // save the vintage object.
                    VintageUtils.saveVintage(vintageObject, false);
                    labelScan.setVintage(vintageObject);
                    // user vintage on the label scan.
                    UserVintage userVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).unique();
                    // was the user vintage saved at this point?
                    if (userVintage != null) {
                        // we need to sync with the backend to pull the user versions.
                        Long user_vintage_id = userVintage.getId();
                        // A local row not yet synced has no server id, so the id the backend
                        // reported on the scan is used instead.
                        if (user_vintage_id == null)
                            user_vintage_id = labelScan.getUser_vintage_id();

                        if (user_vintage_id != null) {

                            // grab the user vintage
                            retrofit2.Response<UserVintageBackend> userVintageResponse = BaseApiJob.api().getUserVintage(user_vintage_id, true).execute();
                            if (userVintageResponse.isSuccessful()) {
                                // The backend copy is given the local id and the unsynced local
                                // fields, so saveBackendReplacing keeps the user's offline edits.
                                UserVintageBackend userVintage2 = userVintageResponse.body();
                                userVintage2.setLocal_id(userVintage.getLocal_id());
                                userVintage2.setPersonal_note(userVintage.getPersonal_note());
                                userVintage2.setLocal_price(userVintage.getLocal_price());
                                userVintage2.setLocal_review(userVintage.getLocal_review());
                                userVintage2.setDrinkingWindow(userVintage.getDrinkingWindow());
                                userVintage2.setLocal_label_id(labelScan.getLocal_id());
                                userVintage2.setPlace(userVintage.getPlace());

                                UpdateDrinkingWindowJob.applyBackendDrinkingWindow(userVintage, userVintage2);
                                UserVintageHelper.saveBackendReplacing(userVintage2);
                                // The image is only prefetched when the backend user vintage
                                // carries one.
                                if (userVintage2.image != null) {
                                    PicassoHelper.fetch(Uri.parse(UrlUtils.httpsUrl(userVintage2.image.getLocation())));
                                }
                            }

                        }

                        userVintage.setLocal_vintage(vintageObject);
                        userVintage.update();
                        // vintageResponse is already known to be successful inside this block, so
                        // the inner check never changes the outcome.
                        if (syncLocalData && user_vintage_id != null) {
                            if (vintageResponse.isSuccessful()) {
                                if (userVintage.getPersonal_note() != null) {
                                    enqueue(new PersonalNoteSyncJob(userVintage));
                                }
                                if (userVintage.getLocal_price() != null) {
                                    enqueue(new UserVintageSyncJob(userVintage));
                                }
                                if (userVintage.getLocal_review() != null) {
                                    AddReviewWorker.enqueue(getApplicationContext(), userVintage, userVintage.getLocal_review());
                                }
                                if (userVintage.getDrinkingWindow() != null) {
                                    enqueue(new UpdateDrinkingWindowJob(userVintage));
                                }
                                if (userVintage.getPlace() != null) {
                                    enqueue(new LocationSyncJob(userVintage));
                                }
                            }
                        }
                    }
                }
                // The style id is reported as the string "null" when the vintage, wine or style is
                // unknown.
                if (isFirstSuccessfulScan) {
                    Long style_id;
                    if (labelScan.getVintage() == null || labelScan.getVintage().getLocal_wine() == null || labelScan.getVintage().getLocal_wine().getStyle_id() == null) {
                        style_id = null;
                    } else {
                        style_id = labelScan.getVintage().getLocal_wine().getStyle_id();
                    }
                    CoreApplication.instance.trackSimpleEvent(FunnelStep.FIRST_SCAN,
                            new SimpleOption("Vintage ID", true, String.valueOf(matchedVintageId)),
                            new SimpleOption("Wine Style ID", true, String.valueOf(style_id)));
                }

                // schedule the upload of a local review that has not been synced yet.
                if (tmpUserVintage != null) {
                    Review review = tmpUserVintage.getLocal_review();
                    // Only reviews without a server id are unsynced, so already uploaded reviews
                    // are not queued again.
                    if (review != null && review.getId() == null) {
                        AddReviewWorker.enqueue(getApplicationContext(), tmpUserVintage, review);
                    }
                }

                enqueue(new WineReviewsRefreshTask(labelScan.getVintage_id(), 100));

                if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_wine() != null && labelScan.getVintage().getLocal_wine().getWinery_id() != null) {
                    enqueue(new WineryReviewsSyncJob(labelScan.getVintage().getWine_id(), labelScan.getVintage_id(), labelScan.getVintage().getLocal_wine().getWinery_id()));
                }
                // Reloads the row so listeners read the state just written by the helpers above.
                labelScan.refresh();
                BaseApiJob.postEvent(new LongFlagHolder(labelScan.getLocal_id(), true));
            } else {
                // Matched was false.
                Uri tmpUri = VintageUtils.getImageUri(labelScan.getWineImage());
                if (labelScan.getWineImage() != null && tmpUri != null) {
                    // pre-fetch the image
                    PicassoHelper.fetch(tmpUri);
                }

                // try to get the user_vintage if we want to sync the actual data
                if (syncLocalData) {
                    UserVintage userVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).unique();
                    if (userVintage != null) {
                        Long userVintageId = userVintage.getId();
                        if (userVintageId == null) {
                            userVintageId = labelScan.getUser_vintage_id();
                        }

                        if (userVintageId != null) {
                            // grab data from the backend
                            retrofit2.Response<UserVintageBackend> userVintageResponse = BaseApiJob.api().getUserVintage(userVintageId, true).execute();
                            if (userVintageResponse.isSuccessful()) {
                                UserVintageBackend userVintage2 = userVintageResponse.body();
                                userVintage2.setLocal_id(userVintage.getLocal_id());
                                userVintage2.setPersonal_note(userVintage.getPersonal_note());
                                userVintage2.setLocal_price(userVintage.getLocal_price());
                                userVintage2.setLocal_review(userVintage.getLocal_review());
                                userVintage2.setDrinkingWindow(userVintage.getDrinkingWindow());
                                userVintage2.setLocal_label_id(labelScan.getLocal_id());
                                userVintage2.setPlace(userVintage.getPlace());

                                UpdateDrinkingWindowJob.applyBackendDrinkingWindow(userVintage, userVintage2);
                                UserVintageHelper.saveBackendReplacing(userVintage2);
                            }

                            // Unlike the matched branch, these jobs run even when the backend
                            // fetch fails, and reviews and drinking window are handled
                            // differently.
                            if (userVintage.getPersonal_note() != null) {
                                enqueue(new PersonalNoteSyncJob(userVintage));
                            }
                            if (userVintage.getLocal_price() != null) {
                                enqueue(new UserVintageSyncJob(userVintage));
                            }
                            if (userVintage.getPlace() != null) {
                                enqueue(new LocationSyncJob(userVintage));
                            }
                        }

                        userVintage.update();
                    }

                    if (userVintage != null) {
                        Review review = userVintage.getLocal_review();
                        if (review != null && review.getId() == null) {
                            AddReviewWorker.enqueue(getApplicationContext(), userVintage, review);
                        }
                    }
                }
                labelScan.refresh();
                BaseApiJob.postEvent(new LongFlagHolder(labelScan.getLocal_id(), false));
            }

            // If we have an user vintage id and a local user vintage, notify listeners about the updated user vintage.
            if (labelScan.getUser_vintage_id() != null && tmpUserVintage != null) {
                EventBus.getDefault().post(new VintageIdHolder(tmpUserVintage.getLocal_id()));

                EventBus.getDefault().post(new WineIdHolder(tmpUserVintage.getLocal_id()));
            }
        }
    }

}
