/*
 * Lets the user record bottles of a vintage being added to or drunk from their cellar, and edit or
 * delete an existing entry. onCreate reads the vintage, optional user vintage and label id from
 * intent extras, then init loads the edited cellar record and history totals to work out
 * availableCount. Dialogs report quantity, date and note back through listener callbacks into
 * fields. The menu action checks those counts against availableCount and calls
 * saveCellarTransaction, while the delete dialog leads to onYes. Both write local rows, adjust
 * history totals, post events, enqueue background work and finish with a result intent.
 */
package com.soltator.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.CellarHistory;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.ChangeQuantityDialogFragment;
import com.soltator.dialogfragments.MyCellarNoteDialogFragment;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.views.AppLocaleDatePickerDialog;
import com.soltator.views.ViewUtils;
import com.soltator.workers.AddCellarRecordWorker;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteCellarRecordWorker;
import com.soltator.workers.EditCellarRecordWorker;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.util2.UserUtils;
import app.events.IdPairHolder;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;
import app.contracts.CellarNoteListener;
import app.core.DatabaseHelper;
import app.jobs.EditLabelScanJob;
import app.util4.FeatureFlags;
import app.locale2.LocaleProvider;

import soltator.web.app.R;

/**
 * Serves as its own listener for view clicks, the date picker, the note, quantity and question
 * dialogs, so every user choice returns to fields of this instance.
 */
public class MyCellarTransactionsActivity extends BaseFragmentActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, CellarNoteListener, ChangeQuantityDialogFragment.QuantityListener, QuestionDialogFragment.QuestionCallbacks {
    /**
     * Cellar record being edited, loaded from the "history_cellar" extra; null means a new entry,
     * which decides the title, delete button visibility and whether saving creates or updates.
     */
    public UserCellar userCellar;
    public TextView bottlesValueView;
    public TextView dateValueView;
    public TextView noteValueView;
    public Calendar calendar;
    /**
     * Loaded only when the LOCAL_USER_VINTAGE_ID extra is present; when still null at save time, a
     * new row is built and inserted.
     */
    public UserVintage userVintage;
    /**
     * Quantity the save uses, set from the record's count, the default of 1 for a new entry, or
     * the quantity dialog; the text view only mirrors it.
     */
    public int bottleCount;
    public Vintage vintage;
    public CellarHistory cellarHistory;
    /**
     * Added and consumed totals copied from the history row in init; they stay 0 when there is no
     * row.
     */
    public int cellarAddedCount;
    public int cellarConsumedCount;
    public Button deleteEntryButton;
    /**
     * Bottles currently in the cellar, never below 0: taken from history, else the user vintage,
     * else the first matching row with a non-zero count.
     */
    public int availableCount;
    /**
     * Upper limit passed to the quantity dialog; raised to the record's count when that exceeds
     * 100, e.g. 120 becomes the limit.
     */
    public int maxBottles = 100;
    /**
     * Value of the "from" extra; "drink_wine" and "add_wine" select the consume and add paths of
     * the menu action.
     */
    public String sourceAction;
    public MenuItem drinkMenuItem;
    public Long localUserVintageId;
    /**
     * Set only by onDateSet; when null, saving keeps the record's existing or newly set creation
     * date.
     */
    public Date createdAtDate;
    /**
     * 0 means no label id was passed in, which makes saving create a new label scan.
     */
    public long localLabelId;


    /**
     * Removes any dialog already shown under the same tag before showing a new one, so one
     * notification is visible at a time; the back stack entry lets back dismiss it.
     */
    public static void showNotificationDialog(final AppCompatActivity activity, String title, String message) {
        FragmentManager fm = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        NotificationDialogFragment dialogFragment = NotificationDialogFragment.newInstance(1000, title, message);
        dialogFragment.show(ft, "commonnotificationDialog");
    }

    /**
     * Opens the quantity dialog bounded by maxBottles; the chosen value arrives in
     * onQuantityChanged.
     */
    public final void showChangeQuantityDialog() {
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("ChangeQuantityDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        ChangeQuantityDialogFragment fragment = new ChangeQuantityDialogFragment();
        Bundle args = new Bundle();
        args.putInt("max_bottles", maxBottles);
        fragment.setArguments(args);
        fragment.show(ft, "ChangeQuantityDialogFragment");
    }

    /**
     * Writes the entry in four stages: cellar record, user vintage, history totals or new-record
     * work, then the result intent. updatingCellar is true only when a record already existed, so
     * previousCount holds its old count; updatingUserVintage is true only when a new user vintage
     * is created here.
     */
    public final void saveCellarTransaction(CellarHistoryType type, int cellarCount) {
        boolean updatingCellar = false;
        boolean updatingUserVintage = false;
        int previousCount = 0;
        if (userCellar == null) {
            userCellar = new UserCellar();
            // The vintage id is stored as the local cellar id; onYes later loads the history row
            // and matching user vintages by this value.
            userCellar.setLocal_cellar_id(vintage.getId());
            userCellar.setType(type);
            userCellar.setCreated_at(new Date());
            // The row is inserted before its comment and count are set; the update below writes
            // those for both new and existing records.
            DatabaseHelper.getUserCellarDao2().insert(userCellar);
        } else {
            previousCount = userCellar.getCount();
            updatingCellar = true;
        }
        if (createdAtDate != null) {
            userCellar.setCreated_at(createdAtDate);
        }
        userCellar.setComment(noteValueView.getText().toString());
        userCellar.setCount(cellarCount);
        userCellar.update();

        // A new user vintage starts with availableCount, then copies the wishlist date and cellar
        // count from other rows of the current user with the same vintage when such rows exist.
        if (userVintage == null) {
            updatingUserVintage = true;
            userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());

            userVintage.setCreated_at(new Date());
            userVintage.setCellar_count(availableCount);

            if (vintage != null) {
                userVintage.setVintage_id(vintage.getId());

                org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                        androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull());
                // Counting first means unique() runs only when a wishlisted row exists, and the
                // limit keeps it to one row.
                if (qb.count() > 0) {
                    qb.limit(1);
                    UserVintage tmp = (UserVintage) qb.unique();
                    userVintage.setWishlisted_at(tmp.getWishlisted_at());
                }

                // trying to get the cellar count from the previous transaction, if there is, sets the userVintage cellarCount
                qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                        androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id),
                        UserVintageDao.Properties.Cellar_count.gt(0));

                UserVintage transUserVintage =
                        (UserVintage) android.support.v4.media.a_2.runQuery(qb, " DESC", new org.greenrobot.greendao.Property[]{UserVintageDao.Properties.Cellar_count}, 1);

                // A row found here replaces the availableCount set above.
                if (transUserVintage != null) {
                    userVintage.setCellar_count(transUserVintage.getCellar_count());
                }

            }
            // No label id was passed in, so a new label scan is made for the current user and this
            // vintage and its local id is linked.
            if (localLabelId == 0L) {
                LabelScan labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(vintage);
                userVintage.setLocal_label_id(labelScan.getLocal_id());
            } else {
                userVintage.setLocal_label_id(localLabelId);
            }
            DatabaseHelper.getUserVintageDao2().insertOrReplace(userVintage);
        }
        // The label scan job runs only for a user vintage created in this call that has a label
        // scan but no vintage id.
        if (updatingUserVintage && (userVintage.getVintage_id() == null) && userVintage.getLabelScan() != null) {
            jobManager.addJobInBackground(new EditLabelScanJob(userVintage, true, true));
        }
        // Values are read into locals before history and rows are changed, so the event and work
        // data describe the saved record.
        if (updatingCellar) {
            UserCellar userCellarTemp = userCellar;
            UserVintage userVintageTemp = userVintage;
            Long serverCellarId = userCellarTemp.getId();
            CellarHistoryType typeTemp = userCellarTemp.getType();
            String commentTemp = userCellarTemp.getComment();
            Long vintageIdTemp = userVintageTemp.getVintage_id();
            Date dateTemp = userCellarTemp.getCreated_at();
            int countTemp = userCellarTemp.getCount();
            long idTemp = userVintageTemp.getLocal_id();
            // The history row is keyed by vintage id, the same key init and onYes use.
            CellarHistory cellarHistoryTemp = DatabaseHelper.getCellarHistoryDao2().load(vintageIdTemp);
            // With no history row there are no totals to adjust, so only the record is saved.
            if (cellarHistoryTemp != null) {
            int addedHistory = cellarHistoryTemp.getAdded();
            int consumedHistory = cellarHistoryTemp.getConsumed();
            int availableHistory = cellarHistoryTemp.getAvailable();
            // Swaps the old count for the new one. Consume, old 2, new 3: consumed 5 becomes 6,
            // available 10 becomes 9. Add, old 4, new 6: added 10 becomes 12, available 7 becomes
            // 9.
            if (CellarHistoryType.consume.equals(typeTemp)) {
                cellarHistoryTemp.setConsumed(consumedHistory - previousCount + countTemp);
                cellarHistoryTemp.setAvailable(availableHistory + previousCount - countTemp);
            } else if (CellarHistoryType.add.equals(typeTemp)) {
                cellarHistoryTemp.setAdded(addedHistory - previousCount + countTemp);
                cellarHistoryTemp.setAvailable(availableHistory - previousCount + countTemp);
            }

            // Tests the available total read before the change; when it was not negative, every
            // current-user row with this vintage id gets the new available total.
            if (availableHistory >= 0) {
                org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                        UserVintageDao.Properties.Vintage_id.eq(userVintageTemp.getVintage_id()));

                List<UserVintage> userVintages = qb.list();
                for (UserVintage userVintage : userVintages) {
                    userVintage.setCellar_count(cellarHistoryTemp.getAvailable());
                    userVintage.update();
                }
            }
            DatabaseHelper.getCellarHistoryDao2().insertOrReplace(cellarHistoryTemp);
            }

            // greenDAO refresh reloads the entity from the database so the events carry its stored
            // values.
            userVintageTemp.refresh();

            org.greenrobot.eventbus.EventBus.getDefault().post(new IdPairHolder(vintageIdTemp, userVintageTemp.getLocal_id()));
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintageTemp)));

            // Work data for EditCellarRecordWorker: the date is serialized to bytes, and cellar_id
            // is -1 when the record has no server id yet.
            HashMap<String, Object> dict = new HashMap<>();
            dict.put("date", androidx.work.Data.convertPrimitiveByteArray(ConnectedWorker.serialize(dateTemp)));
            dict.put("local_user_vintage_id", idTemp);
            dict.put("vintage_id", vintageIdTemp.longValue());
            dict.put("cellar_id", serverCellarId != null ? serverCellarId : -1L);
            dict.put("count", countTemp);
            dict.put("comment", commentTemp);
            // The unique work name is built from the local user vintage id, so edits to the same
            // user vintage share one queue name.
            ConnectedWorker.enqueueAppend(FeatureFlags.buildWorkData(dict), EditCellarRecordWorker.class, "queue_cellar" + idTemp);
        } else {
            // A new record skips the history update here and is handed whole to
            // AddCellarRecordWorker.
            AddCellarRecordWorker.enqueueCellarRecord(userCellar, userVintage, false);
        }

        Intent intent = new Intent();
        // Only a newly created user vintage is announced and returned to the caller by its local
        // id; "reset" is always set.
        if (updatingUserVintage) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        intent.putExtra("reset", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onNoteSaved(String note) {
        noteValueView.setText(note);
        updateDrinkButtonState();
    }

    /**
     * Enables the action only when both the bottle and date texts are non-empty; it expects
     * drinkMenuItem to have been set by onCreateOptionsMenu.
     */
    public final void updateDrinkButtonState() {
        String bottlesEnteredText = bottlesValueView.getText().toString();
        String dateEnteredText = dateValueView.getText().toString();

        boolean shouldEnableButton = !TextUtils.isEmpty(bottlesEnteredText) && !TextUtils.isEmpty(dateEnteredText);

        drinkMenuItem.setEnabled(shouldEnableButton);
    }

    @Override
    public final void onQuantityChanged(int quantity) {
        // bottleCount is what saving uses; the text is set only for display.
        bottleCount = quantity;
        bottlesValueView.setText(bottleCount + "");
    }

    @Override
    public final void onYes(int requestCode) {
        // Deletes the cellar entry and updates the cellar history
        drinkMenuItem.setEnabled(false);
        deleteEntryButton.setEnabled(false);

        userCellar.getCount();
        // Refuses to delete an add entry when what remains added would fall below the consumed
        // total: added 10, entry 6, consumed 5 gives 4 < 5. The notice is posted to the main
        // looper and both buttons are enabled again.
        if (CellarHistoryType.add.equals(userCellar.getType()) && ((cellarAddedCount - userCellar.getCount()) < cellarConsumedCount)) {
            Handler handler = new Handler(getMainLooper());
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    showNotificationDialog(MyCellarTransactionsActivity.this, getString(R.string.my_cellar),
                            getString(R.string.you_cant_drink_more_bottles_than_in_cellar));
                    deleteEntryButton.setEnabled(true);
                    drinkMenuItem.setEnabled(true);
                }
            };
            handler.post(r);
        } else {
            UserCellar userCellarTemp = userCellar;
            long vintageIdTemp = userCellarTemp.getLocal_cellar_id();
            Long serverIdTemp = userCellarTemp.getId();
            // The local cellar id holds the vintage id, as saveCellarTransaction sets it, so this
            // loads that vintage's history row.
            CellarHistory cellarHistoryTemp = DatabaseHelper.getCellarHistoryDao2().load(userCellarTemp.getLocal_cellar_id());

            // With no history row there are no totals to reverse, so only the record is deleted.
            if (cellarHistoryTemp == null) {
                userCellarTemp.delete();
            } else {
                int addedHistory = cellarHistoryTemp.getAdded();
                int consumedHistory = cellarHistoryTemp.getConsumed();
                int availableHistory = cellarHistoryTemp.getAvailable();

                int countTemp = userCellarTemp.getCount();

                // Reverses the entry's effect. Consume 2: consumed 5 becomes 3, available 4
                // becomes 6. Add 3: added 10 becomes 7, available 8 becomes 5. Any other type
                // throws.
                if (CellarHistoryType.consume.equals(userCellarTemp.getType())) {
                    cellarHistoryTemp.setConsumed(consumedHistory - countTemp);
                    cellarHistoryTemp.setAvailable(availableHistory + countTemp);
                } else if (CellarHistoryType.add.equals(userCellarTemp.getType())) {
                    cellarHistoryTemp.setAdded(addedHistory - countTemp);
                    cellarHistoryTemp.setAvailable(availableHistory - countTemp);
                } else {
                    throw new IllegalArgumentException("need cellar history type");
                }
                // As in saving, the check uses the available total from before the change;
                // matching rows get the new total and one event lists them.
                if (availableHistory >= 0) {
                    org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            UserVintageDao.Properties.Vintage_id.eq(vintageIdTemp));
                    List<UserVintage> userVintages = qb.list();
                    for (UserVintage ownerVintage : userVintages) {
                        ownerVintage.setCellar_count(cellarHistoryTemp.getAvailable());
                        ownerVintage.update();
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintagesUpdatedEvent(userVintages));
                }
                // History is written before the record is deleted; both happen only on this
                // branch.
                cellarHistoryTemp.update();
                userCellarTemp.delete();
            }
            // The keys "vintage id" and "server id" are what DeleteCellarRecordWorker receives in
            // its work data.
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("vintage id", vintageIdTemp);
            properties.put("server id", serverIdTemp != null ? serverIdTemp.longValue() : -1L);

            androidx.work.Data data = new androidx.work.Data(properties);
            androidx.work.Data.toByteArrayInternal(data);
            // The work name combines the vintage id and server id, so each record gets its own
            // name, and REPLACE is passed as the policy for an existing entry with that name.
            // -1 marks a record that has no server id yet.
            ConnectedWorker.enqueueWorker("DeleteCellarRecordWorker" + "vintageId" + vintageIdTemp + "serverId" + serverIdTemp, data, DeleteCellarRecordWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);

            Intent intent = new Intent();
            intent.putExtra("reset", true);
            // localUserVintageId is null when the activity was started without that extra.
            intent.putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onNo() {
    }

    /**
     * Every exit, including back and the home button, ends with the same slide-out animation.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
    }

    /**
     * Needs vintage to be non-null, which onCreate ensures before calling it. A null record from
     * the "history_cellar" lookup means a new entry. A negative available total is clamped, e.g.
     * -2 gives 0.
     */
    public final void init() {
        long cellarId = getIntent().getLongExtra("history_cellar", -1);
        userCellar = (UserCellar) DatabaseHelper.getUserCellarDao2().load(Long.valueOf(cellarId));

        cellarHistory = (CellarHistory) DatabaseHelper.getCellarHistoryDao2().
                load(Long.valueOf(vintage.getId()));
        if (cellarHistory != null) {
            cellarAddedCount = cellarHistory.getAdded();
            cellarConsumedCount = cellarHistory.getConsumed();
            if (cellarHistory.getAvailable() < 0) {
                availableCount = 0;
            } else {
                availableCount = cellarHistory.getAvailable();
            }
        } else {
            // Without a history row, the count comes from the loaded user vintage, else from one
            // current-user row for this vintage with a non-zero count, else 0.
            if (userVintage != null) {
                availableCount = userVintage.getCellar_count();
            } else if (vintage != null) {
                org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                        androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id),
                        UserVintageDao.Properties.Cellar_count.notEq(0));
                qb.limit(1);

                UserVintage uv = (UserVintage) qb.unique();
                if (uv != null) {
                    availableCount = uv.getCellar_count();
                } else {
                    availableCount = 0;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with a "note" extra is a second route, besides onNoteSaved, for a note to
        // reach the view.
        if (requestCode == 1 && data != null && resultCode == RESULT_OK) {
            String note = data.getStringExtra("note");
            noteValueView.setText(note);
            updateDrinkButtonState();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Each tappable field opens its own editor: bottles the quantity dialog, date the picker, note
     * the note dialog, delete a confirmation whose yes button leads to onYes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bottles_values_textview) {
            if ("drink_wine".equalsIgnoreCase(sourceAction)) {
                showChangeQuantityDialog();
            } else {
                showChangeQuantityDialog();
            }
        } else if (id == R.id.date_value_textview) {
            // The picker opens on the date held in calendar, which onCreate always sets; the
            // choice returns through onDateSet.
            new AppLocaleDatePickerDialog(this, R.style.DatePickerDialogStyle, this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.note_value_textview) {
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("MyCellarNoteDialogFragment");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // The dialog receives the current note text under "arg_note" and returns the edit
            // through onNoteSaved.
            String note = noteValueView.getText().toString();
            MyCellarNoteDialogFragment fragment = new MyCellarNoteDialogFragment();
            Bundle args = new Bundle();
            args.putString("arg_note", note);
            fragment.setArguments(args);
            fragment.show(ft, "MyCellarNoteDialogFragment");
        } else if (id == R.id.delete_entry_textview) {
            QuestionDialogFragment.newInstance(0, getString(R.string.delete_this_entry), getString(R.string.removeFromMyCellar), getString(android.R.string.yes), getString(R.string.cancel));
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("DeleteThisEntryDialog");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);
            // Request code 0 is passed; onYes does not check the code it receives.
            QuestionDialogFragment dialogFragment = QuestionDialogFragment.newInstance(0, getString(R.string.delete_this_entry), getString(R.string.removeFromMyCellar), getString(android.R.string.yes), getString(R.string.cancel));
            dialogFragment.show(fragmentTransaction, "DeleteThisEntryDialog");
        }
    }

    @Override
    public final void onFacebookLoginResult(JSONObject json, boolean success) {
    }

    /**
     * Sets the title and the action bar's typeface again for the new configuration, as onCreate
     * sets them.
     */
    public final void applyConfigurationChange() {
        // Picks the same title as onCreate: drink or add for a new entry, edit for an existing
        // one.
        if (userCellar == null) {
            if ("drink_wine".equalsIgnoreCase(sourceAction)) {
                getSupportActionBar().setTitle(R.string.drink_wine);
            } else {
                getSupportActionBar().setTitle(R.string.add_to_cellar);
            }
        } else {
            getSupportActionBar().setTitle(R.string.edit);
        }
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConfigurationChange();
    }

    /**
     * Order matters: the vintage must load before init, which reads its id, so a missing vintage
     * logs a warning and ends the activity early.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_to_my_collection);

        Intent i = getIntent();
        sourceAction = i.getStringExtra("from");

        // 0 is used when the VINTAGE_ID extra is missing; the null check below handles a failed
        // load.
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);

        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            localUserVintageId = this.getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
            userVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId);
        }
        vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (vintage == null) {
            Log.w("MyCellarTransactionsActivity", "no vintage");
            supportFinishAfterTransition();
            return;
        }
        if (getIntent().hasExtra("local_label_id")) {
            localLabelId = this.getIntent().getLongExtra("local_label_id", 0L);
        }
        init();

        bottlesValueView = (TextView) findViewById(R.id.bottles_values_textview);
        dateValueView = (TextView) findViewById(R.id.date_value_textview);
        noteValueView = (TextView) findViewById(R.id.note_value_textview);
        deleteEntryButton = (Button) findViewById(R.id.delete_entry_textview);

        bottlesValueView.setOnClickListener(this);
        dateValueView.setOnClickListener(this);
        noteValueView.setOnClickListener(this);
        deleteEntryButton.setOnClickListener(this);

        // Editing shows the record's count, note and date and enables deletion; both branches set
        // calendar, which the date picker needs.
        if (userCellar != null) {
            deleteEntryButton.setVisibility(View.VISIBLE);
            bottleCount = userCellar.getCount();
            if (bottleCount > 100) {
                maxBottles = bottleCount;
            }
            bottlesValueView.setText("" + userCellar.getCount());
            noteValueView.setText(userCellar.getComment());
            calendar = Calendar.getInstance(LocaleProvider.getInstance().getLocale());
            calendar.setTime(userCellar.getCreated_at());
            String formattedDate = UserUtils.dateFormat.format(calendar.getTime());
            dateValueView.setText(formattedDate);
        } else {
            deleteEntryButton.setVisibility(View.GONE);
            // A new entry defaults to 1 bottle and today's date.
            if (TextUtils.isEmpty(bottlesValueView.getText().toString())) {
                bottlesValueView.setText("1");
                bottleCount = 1;
            }
            calendar = Calendar.getInstance(LocaleProvider.getInstance().getLocale());
            String formattedDate = UserUtils.dateFormat.format((long) calendar.getTimeInMillis());
            dateValueView.setText(formattedDate);
        }

        if (userCellar == null) {
            if ("drink_wine".equalsIgnoreCase(sourceAction)) {
                getSupportActionBar().setTitle(R.string.drink_wine);
            } else {
                getSupportActionBar().setTitle(R.string.add_to_cellar);
            }
        } else {
            getSupportActionBar().setTitle(R.string.edit);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_cellar_transactions, menu);
        drinkMenuItem = menu.findItem(R.id.action_drink);

        // Any source other than "drink_wine" shows the add label; drink with an existing record
        // shows done; otherwise the menu's own label stays.
        if (!"drink_wine".equalsIgnoreCase(sourceAction)) {
            drinkMenuItem.setTitle(R.string.add);
        } else if (userCellar != null) {
            drinkMenuItem.setTitle(R.string.done);
        }

        // The views are null when onCreate returned early without a vintage, so the enable check
        // runs only once they exist.
        if ((bottlesValueView != null) && (dateValueView != null)) {
            String bottlesEnteredText = bottlesValueView.getText().toString();
            String dateEnteredText = dateValueView.getText().toString();

            if (drinkMenuItem != null) {
                boolean shouldEnableButton = !TextUtils.isEmpty(bottlesEnteredText) && !TextUtils.isEmpty(dateEnteredText);

                if (shouldEnableButton) {
                    drinkMenuItem.setEnabled(true);
                } else {
                    drinkMenuItem.setEnabled(false);
                }
            }
        }

        updateDrinkButtonState();

        return true;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current moment and replaces only day, month and year, so the time of day
        // is the current time.
        calendar = Calendar.getInstance(LocaleProvider.getInstance().getLocale());
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        String formattedDate = UserUtils.dateFormat.format((long) calendar.getTimeInMillis());
        dateValueView.setText(formattedDate);

        // Stored so saving writes the picked date over the record's creation date.
        createdAtDate = calendar.getTime();

        updateDrinkButtonState();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button closes the screen without saving.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if ((id == R.id.action_add) || (id == R.id.action_drink)) {
            // Disable the tapped item while the transaction is handled
            item.setEnabled(false);

            if ("drink_wine".equalsIgnoreCase(sourceAction)) {
                // Editing a consume entry needs stock for the increase only. Available 3, old 2,
                // new 4: increase 2 ≤ 3, so it saves. With nothing available, the count may only
                // stay the same or go down.
                if ((userCellar != null) && (CellarHistoryType.consume).equals(userCellar.getType())) {
                    if (availableCount > 0 && availableCount >= (bottleCount - userCellar.getCount())) {
                        bottlesValueView.setText(String.valueOf(bottleCount));
                        updateDrinkButtonState();

                        saveCellarTransaction(CellarHistoryType.consume, bottleCount);
                        return true;
                    } else if (availableCount == 0) {
                        if (bottleCount <= userCellar.getCount()) {
                            bottlesValueView.setText(String.valueOf(bottleCount));
                            updateDrinkButtonState();

                            saveCellarTransaction(CellarHistoryType.consume, bottleCount);
                            return true;
                        }
                    }
                    showNotificationDialog(this, getString(R.string.my_cellar),
                            getString(R.string.you_cant_drink_more_bottles_than_in_cellar));
                    drinkMenuItem.setEnabled(true);
                } else {
                    // A new drink, or an edited entry that is not a consume entry, needs at least
                    // bottleCount bottles available: available 2, bottles 3 is refused and the
                    // action is enabled again.
                    if (availableCount > 0 && availableCount >= bottleCount) {
                        bottlesValueView.setText(String.valueOf(bottleCount));
                        updateDrinkButtonState();

                        saveCellarTransaction(CellarHistoryType.consume, bottleCount);
                        return true;
                    } else {
                        showNotificationDialog(this, getString(R.string.my_cellar),
                                getString(R.string.you_cant_drink_more_bottles_than_in_cellar));
                    }

                    drinkMenuItem.setEnabled(true);
                }
            } else if ("add_wine".equalsIgnoreCase(sourceAction)) {
                // Only edits of an add entry are checked; new add entries save directly.
                if ((userCellar != null) && CellarHistoryType.add.equals(userCellar.getType())) {
                    if (bottleCount == 0) {
                        // Setting the count to 0 is refused when what remains added is positive
                        // but below consumed: added 8, old 5, consumed 4 gives 3, which is
                        // refused.
                        int cellarTempCount = cellarAddedCount - userCellar.getCount();
                        if (cellarTempCount < cellarConsumedCount && cellarTempCount > 0) {
                            showNotificationDialog(this, getString(R.string.my_cellar),
                                    getString(R.string.you_cant_drink_more_bottles_than_in_cellar));
                            deleteEntryButton.setEnabled(true);
                            drinkMenuItem.setEnabled(true);
                            return true;
                        }
                    } else if ((bottleCount < cellarConsumedCount) && ((availableCount - (userCellar.getCount() - bottleCount)) < 0) && (userCellar.getCount() != bottleCount)) {
                        showNotificationDialog(this, getString(R.string.my_cellar),
                                getString(R.string.you_cant_have_negative_number_in_cellar));
                        deleteEntryButton.setEnabled(true);
                        drinkMenuItem.setEnabled(true);

                        return true;
                    }
                }
                saveCellarTransaction(CellarHistoryType.add, bottleCount);
            }

            // A source value that matches neither branch takes no action here and still reports
            // the item as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
