/*
 * Handles two buttons of the wine actions sheet, and actionType picks which one: 0 opens the
 * add/edit personal note dialog, and any other value adds the wine to, or asks to remove it from,
 * the user's own wines. Both paths read the vintage, userVintage and labelScan fields that
 * WineActionsSheet loaded in onCreate, and both close the sheet when done. On the add path, when
 * the sheet has no user vintage, a record is found or built from the label scan or the vintage.
 * When built from the vintage, it inherits the user's wishlist date and cellar count. The record
 * is then stored and passed to the sheet's actionsHost. When a user vintage already exists, only a
 * confirmation question is shown.
 */
package app.reviews.translate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.workers.AddWineWorker;

import java.util.Date;

import app.core.DatabaseHelper;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.jobs.EditLabelScanJob;
import app.util2.UserVintageHelper;
import analytics.Analytics;

import soltator.web.app.R;

public final class PersonalNoteClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick: WineActionsSheet passes 0 for the personal note button and 1
     * for the add/remove "my wines" button.
     */
    public final int actionType;

    /**
     * Source of the entities and ids used by the handler, and the dialog that is dismissed after
     * each click.
     */
    public final WineActionsSheet sheet;

    public PersonalNoteClickListener(WineActionsSheet sheet, int actionType) {
        this.actionType=actionType;
        this.sheet=sheet;
    }

    // Event Handler
    @Override
    public final void onClick(View links) {
        String personalNote;
        switch(this.actionType) {
            case 0: {
                // Stays null when the sheet has no user vintage, so the note dialog opens empty
                // for a wine not yet in the user's list.
                personalNote = null;
                WineActionsSheet sheet = this.sheet;
                sheet.dismiss();
                FragmentManager fragmentManager = sheet.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Any note dialog already registered under the same tag is removed in this
                // transaction, so at most one such dialog is left on the stack.
                Fragment fragment = sheet.getFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                if(fragment != null) {
                    transaction.remove(fragment);
                }
                // Adds the transaction to the back stack, so Back pops the note dialog.
                transaction.addToBackStack(null);
                Vintage vintage = sheet.vintage;
                // Each id below is null when its entity is missing, and newInstance receives those
                // nulls as they are.
                Long vintageId = vintage == null ? null : vintage.getId();
                UserVintage userVintage = sheet.userVintage;
                Long localUserVintageId = userVintage == null ? null : userVintage.getLocal_id();
                LabelScan labelScan = sheet.labelScan;
                Long localLabelId = labelScan == null ? null : labelScan.getLocal_id();
                UserVintage noteOwner = sheet.userVintage;
                if(noteOwner != null) {
                    personalNote = noteOwner.getPersonal_note();
                }
                AddEditPersonalNoteDialogFragmentSupport noteDialog = AddEditPersonalNoteDialogFragmentSupport.newInstance(vintageId, localUserVintageId, localLabelId, personalNote);
                // show() commits the prepared transaction under the same tag that is searched for
                // above.
                noteDialog.show(transaction, "AddEditPersonalNoteDialog");
                AnalyticsTracker.getInstance().track(AnalyticsEvent.WINE_BUTTON_ADD_PERSONAL_NOTE);
                sheet.dismiss();
                break;
            }
            default: {
                WineActionsSheet sheet = this.sheet;
                UserVintage userVintage = null;
                // A null user vintage means the wine is not yet in the user's list, so this is the
                // add path; the else branch only asks about removal.
                if(sheet.userVintage == null) {
                    if(sheet.vintage == null) {
                        if(sheet.labelScan != null) {
                            // With no vintage, the label scan is the only way to reach a user
                            // vintage, through its QuickCompare row. greenDAO's unique() returns
                            // null for no match and throws if several rows match the label id.
                            org.greenrobot.greendao.query.QueryBuilder quickCompareQuery = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                            org.greenrobot.greendao.query.WhereCondition labelCondition = QuickCompareDao.Properties.Label_id.eq(sheet.labelScan.getLocal_id());
                            org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                            quickCompareQuery.where(labelCondition, moreConditions);
                            QuickCompare quickCompare = (QuickCompare)quickCompareQuery.unique();
                            // Continues only when a comparison row exists and neither matching nor
                            // uploading of the scan failed; otherwise userVintage stays null and
                            // nothing is stored.
                            if(quickCompare != null && sheet.labelScan.getMatch_status() != MatchStatus.Failed && sheet.labelScan.getUpload_status() != UploadStatus.Failed) {
                                org.greenrobot.greendao.query.QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                                org.greenrobot.greendao.query.WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(sheet.labelScan.getLocal_id())};
                                userVintageQuery.where(userCondition, labelConditions);
                                userVintage = (UserVintage)userVintageQuery.unique();
                                // A new record is created only when the current user has none for
                                // this label. It is inserted before it is linked to the
                                // QuickCompare row and handed to EditLabelScanJob, so both refer
                                // to a stored row. The job runs on the sheet's job manager.
                                if(userVintage == null) {
                                    userVintage = new UserVintage();
                                    userVintage.setUser_id(CoreApplication.getUserId());
                                    userVintage.setCreated_at(new Date());
                                    userVintage.setLocal_label_id(sheet.labelScan.getLocal_id());
                                    DatabaseHelper.getUserVintageDao2().insert(userVintage);
                                    quickCompare.setUserVintage(userVintage);
                                    quickCompare.update();
                                    sheet.eventBus.addJobInBackground(new EditLabelScanJob(userVintage.getLabelScan(), userVintage, true, true));
                                }
                            }
                        }
                        else {
                            // With neither a vintage nor a label scan there is nothing to attach
                            // to, so the case is only logged and the sheet closes.
                            Analytics.getInstance().log("No vintage nor labelscan!");
                        }
                    }
                    else {
                        if(sheet.labelScan != null) {
                            // A scan, when present, seeds the new record through createFromScan;
                            // otherwise createForVintage builds it from the vintage id alone.
                            userVintage = UserVintageHelper.createFromScan(sheet.labelScan, sheet.vintage.getId());
                        }
                        else {
                            userVintage = UserVintageHelper.createForVintage(sheet.vintage.getId());
                        }
                        // Carries over the wishlist date from any of the current user's rows for
                        // this vintage that is wishlisted, so adding the wine keeps its wishlist
                        // state.
                        org.greenrobot.greendao.query.QueryBuilder wishlistQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        org.greenrobot.greendao.Property userIdProperty = UserVintageDao.Properties.User_id;
                        org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                        org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                        org.greenrobot.greendao.query.WhereCondition[] wishlistConditions = {androidx.appcompat.app.QueryConditions.vintageIdEquals(sheet.vintage, vintageIdProperty), UserVintageDao.Properties.Wishlisted_at.isNotNull()};
                        wishlistQuery.where(userCondition, wishlistConditions);
                        if(wishlistQuery.count() > 0L) {
                            // limit(1) keeps unique() from throwing when several wishlisted rows
                            // match; count() above has already confirmed that at least one exists.
                            wishlistQuery.limit(1);
                            userVintage.setWishlisted_at(((UserVintage)wishlistQuery.unique()).getWishlisted_at());
                        }
                        org.greenrobot.greendao.query.QueryBuilder cellarQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        org.greenrobot.greendao.query.WhereCondition cellarUserCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                        org.greenrobot.greendao.Property cellarCountProperty = UserVintageDao.Properties.Cellar_count;
                        org.greenrobot.greendao.query.WhereCondition[] cellarConditions = {androidx.appcompat.app.QueryConditions.vintageIdEquals(sheet.vintage, vintageIdProperty), cellarCountProperty.gt(0)};
                        cellarQuery.where(cellarUserCondition, cellarConditions);
                        // highest cellar count first, a single result
                        UserVintage cellarVintage = (UserVintage)android.support.v4.media.a_2.runQuery(cellarQuery, " DESC", new org.greenrobot.greendao.Property[]{cellarCountProperty}, 1);
                        // Null when none of the user's rows for this vintage has a cellar count
                        // above 0. The new record then keeps its own count; otherwise it takes the
                        // largest, for example 4 from rows holding 4 and 1.
                        if(cellarVintage != null) {
                            userVintage.setCellar_count(cellarVintage.getCellar_count());
                        }
                        AddWineWorker.enqueue(userVintage);
                    }
                    // Null here only when the label-scan path found no QuickCompare row or a
                    // failed status, or both entities were missing. Otherwise the new or existing
                    // record is updated and handed to the host through setUserVintage.
                    if(userVintage != null) {
                        userVintage.update();
                        sheet.actionsHost.setUserVintage(userVintage);
                    }
                    sheet.dismiss();
                }
                else {
                    FragmentManager fragmentManager = sheet.getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Any previous question dialog with this tag is removed first, so a repeated
                    // tap replaces it instead of stacking a second one.
                    Fragment fragment = sheet.getFragmentManager().findFragmentByTag("notificationDialog");
                    if(fragment != null) {
                        transaction.remove(fragment);
                    }
                    transaction.addToBackStack(null);
                    String title = sheet.getString(R.string.remove_from_my_wines_confirm_text);
                    String yesText = sheet.getString(R.string.remove);
                    String noText = sheet.getString(R.string.cancel);
                    // Nothing is removed here. Only the question is shown; its title and button
                    // texts come from resources and travel in the arguments bundle together with
                    // calling code 3.
                    QuestionDialogFragmentSupport cancelableDialog = new QuestionDialogFragmentSupport();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_title", title);
                    bundle.putString("arg_yes_text", yesText);
                    bundle.putString("arg_no_text", noText);
                    bundle.putInt("arg_calling_code", 3);
                    cancelableDialog.setArguments(bundle);
                    cancelableDialog.show(transaction, "notificationDialog");
                }
                sheet.dismiss();
            }
        }
    }
}
