/*
 * Handles a tap on a place row in ScannedAtOfflineActivity. When the activity was opened from
 * AddPriceActivity or asked to provide data, it only returns the place's local id and finishes.
 * Otherwise it makes sure the activity holds a local UserVintage. If there is none, it creates and
 * inserts one, seeded from the scanned vintage, the label and the user's other entries for that
 * vintage. It then records the place as the scan location, saves the entry, broadcasts the change,
 * queues background jobs, tracks analytics and returns the user vintage's local id.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.Date;

import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import app.jobs.EditLabelScanJob;
import app.jobs.UserVintageSyncJob2;
import app.analytics.AnalyticsTracker.AnalyticsEvent;

public final class AddPlaceClickListener implements View.OnClickListener {

    public final ScannedAtOfflineActivity.PlaceViewHolder holder;

    public final Place place;

    public AddPlaceClickListener(ScannedAtOfflineActivity.PlaceViewHolder holder, Place mPlace) {

        this.holder = holder;
        this.place = mPlace;
    }
    @Override
    public final void onClick(View v) {
        //its important to check if the request comes from addPriceActivity.
        if ("AddPriceActivity".equalsIgnoreCase(holder.activity.fromSource)) {
            //return the location to the caller and finish
            Intent returnIntent = new Intent();
            returnIntent.putExtra("localLocationId", place.getLocal_id());
            holder.activity.setResult(Activity.RESULT_OK, returnIntent);
            holder.activity.finish();
        }
        else if(holder.activity.provideData){

            Intent returnIntent = new Intent();
            returnIntent.putExtra("localLocationId", place.getLocal_id());
            holder.activity.setResult(Activity.RESULT_OK, returnIntent);
            holder.activity.finish();
        }
        else {

            // Captured before the null branch assigns localUserVintage, because the
            // EditLabelScanJob check further down needs to know whether this tap created the
            // entry.
            boolean newlyCreated = (holder.activity.localUserVintage == null);
            if (holder.activity.localUserVintage == null) {

                holder.activity.localUserVintage = new UserVintage();
                holder.activity.localUserVintage.setUser_id(CoreApplication.getUserId());

                holder.activity.localUserVintage.setLocal_vintage(holder.activity.vintage);

                holder.activity.localUserVintage.setCreated_at(new Date());

                // In either branch the new entry gets a label id: the activity's existing label,
                // or a LabelScan created here with no further data.
                if (holder.activity.localLabel != null) {
                    holder.activity.localUserVintage.setLocal_label_id(holder.activity.localLabel.getLocal_id());
                }
                else
                {

                    LabelScan localLabel = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScan(CoreApplication.getUserId(), null,null);//no label scan yet, create one
                    holder.activity.localUserVintage.setLocal_label_id(localLabel.getLocal_id());
                }
                // Without a vintage the entry keeps no vintage id, which for a new entry queues
                // EditLabelScanJob further down.
                if (holder.activity.vintage != null) {
                    holder.activity.localUserVintage.setVintage_id(holder.activity.vintage.getId());
                    // take over the wishlist date and cellar count from this user's existing entries for the vintage
                    org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            androidx.appcompat.app.QueryConditions.vintageIdEquals(holder.activity.vintage, UserVintageDao.Properties.Vintage_id),
                            UserVintageDao.Properties.Wishlisted_at.isNotNull());
                    // Counting first means unique() runs only when a match exists; limit(1) is
                    // needed because greenDAO's unique() throws when more than one row matches.
                    long numberWishlisted = qb.count();
                    if (numberWishlisted > 0) {
                        qb.limit(1);
                        holder.activity.localUserVintage.setWishlisted_at(((UserVintage) qb.unique()).getWishlisted_at());
                    }
                    // A fresh builder, since the first one still carries the wishlist conditions
                    // and the limit.
                    qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            androidx.appcompat.app.QueryConditions.vintageIdEquals(holder.activity.vintage, UserVintageDao.Properties.Vintage_id),
                            UserVintageDao.Properties.Cellar_count.gt(0));
                    UserVintage userVintage = (UserVintage) android.support.v4.media.a_2.runQuery(qb, " DESC",
                            new org.greenrobot.greendao.Property[]{UserVintageDao.Properties.Cellar_count}, 1);
                    if(userVintage != null)
                        holder.activity.localUserVintage.setCellar_count(userVintage.getCellar_count());
                }

                // Inserting attaches the new entity to its DAO, which the update() call below
                // relies on for both new and existing entries.
                DatabaseHelper.getUserVintageDao2().insertOrReplace(holder.activity.localUserVintage);
            }

            // The tapped place becomes the scan location whether the entry was just created or
            // already existed.
            holder.activity.localUserVintage.setScan_location_id(place.getLocal_id());

            holder.activity.localUserVintage.update();

            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(holder.activity.localUserVintage.getLocal_id()));

            // For example, a new entry with no vintage gets both jobs queued; an existing entry,
            // or a new one with a vintage, gets only the sync job.
            if (newlyCreated && holder.activity.localUserVintage.getVintage_id() == null) {
                holder.activity.jobManager.addJobInBackground(new EditLabelScanJob(holder.activity.localUserVintage, true, true));
            }

            holder.activity.jobManager.addJobInBackground(new UserVintageSyncJob2(holder.activity.localUserVintage));

            holder.activity.analytics.track(AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE, "selection", "added new", "name", place.getName(), "eventOccurences", holder.activity.analytics.getOccurrences(AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE));

            //append the localUserVintageId to the intent extra
            Intent returnIntent = new Intent();
            // The caller receives the user vintage's local id here, not the place id returned by
            // the other two branches.
            returnIntent.putExtra("LOCAL_USER_VINTAGE_ID", holder.activity.localUserVintage.getLocal_id());
            holder.activity.setResult(Activity.RESULT_OK, returnIntent);
            holder.activity.finish();
        }
    }
}
