package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;
import com.soltator.workers.RemovePersonalNoteWorker;

import java.util.Date;

import org.greenrobot.greendao.Property;
import app.contracts.PersonalNoteListener;
import app.core.DatabaseHelper;
import com.birbit.android.jobqueue.JobManager;
import org.greenrobot.greendao.query.QueryBuilder;
import app.jobs.PersonalNoteSyncJob;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import net.ellazo.EventTracker;
import soltator.web.app.R;

/**
 * Dialog fragment for adding or editing the personal note of a vintage.
 */
public class AddEditPersonalNoteDialogFragmentSupportBase extends DialogFragment implements DialogInterface.OnClickListener {

  public Long userVintageId; // The local id of the user_data object
  public String personalNote;
  public EditText noteInput;
  public TextView charCounter;
  public long vintageId;
  public PersonalNoteListener listener;
  public JobManager jobManager;
  public EventTracker tracker;
  public Long localLabelId;

  /**
   * Creates a new AddEditPersonalNoteDialogFragmentSupport with the given ids and note
   * as arguments.
   *
   * @return Returns a new instance
   */
  public static AddEditPersonalNoteDialogFragmentSupport newInstance(
      Long vintageId, Long userVintageId, Long localLabelId, String personalNote) {
    // Builds the support fragment class, not this class, so argument keys must match what that
    // class reads.
    AddEditPersonalNoteDialogFragmentSupport addEditPersonalNoteDialogFragment =
        new AddEditPersonalNoteDialogFragmentSupport();

        /* Put arguments */
    Bundle arguments = new Bundle();
    // A null id omits its key, so the reader can tell "absent" apart from 0.
    if (vintageId != null) arguments.putLong("VINTAGE_ID", vintageId);
    if (userVintageId != null) arguments.putLong("LOCAL_USER_VINTAGE_ID", userVintageId);
    if (localLabelId != null) arguments.putLong("local_label_id", localLabelId);
    // The note may be null and is stored as is.
    arguments.putString("arg_personal_note", personalNote);

    addEditPersonalNoteDialogFragment.setArguments(arguments);
    return addEditPersonalNoteDialogFragment;
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);

    // This makes sure that the container activity has implemented
    // the PersonalNoteListener interface. If not, it throws an exception
    try {
      // Fails early on attach, so onClick can call listener without any check.
      listener = (PersonalNoteListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement IPersonalNoteListener");
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    if (whichButton == Dialog.BUTTON_POSITIVE) {
      String newPersonalNote = noteInput.getText().toString().trim();
      UserVintage newOrUpdatedUserVintage;
      if (userVintageId == null) {
        // User has typed a new personal note for a vintage with no uservintage associated with it.
        newOrUpdatedUserVintage = new UserVintage();
        newOrUpdatedUserVintage.setUser_id(CoreApplication.getUserId());
        newOrUpdatedUserVintage.setCreated_at(new Date());
        // A local label id takes priority; otherwise the label is derived from the loaded vintage.
        if (localLabelId != null) {
          newOrUpdatedUserVintage.setLocal_label_id(
              com.google.android.play.core.appupdate.ScanAndWineryStore.copyStoredLabelScan(localLabelId).getLocal_id());
        } else {
          newOrUpdatedUserVintage.setLocal_label_id(
              com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(DatabaseHelper.getVintageDao2().load(vintageId)).getLocal_id());
        }
        newOrUpdatedUserVintage.setVintage_id(vintageId);
        newOrUpdatedUserVintage.setPersonal_note(newPersonalNote);

        // Copy the wishlist date from an existing user vintage of this vintage
        final QueryBuilder qbWishlisted =
            DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Looks for another user vintage of this vintage that has a wishlist date, so the new row
        // keeps the wishlisted state.
        qbWishlisted.where(
            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
            UserVintageDao.Properties.Vintage_id.eq(vintageId),
            UserVintageDao.Properties.Wishlisted_at.isNotNull());
        // The count check guarantees the limited query returns a row, so the result is not
        // null-checked.
        if (qbWishlisted.count() > 0) {
          qbWishlisted.limit(1);
          UserVintage userVintageWishlisted = (UserVintage) qbWishlisted.unique();
          newOrUpdatedUserVintage.setWishlisted_at(userVintageWishlisted.getWishlisted_at());
        }

        // get cellar count
        final QueryBuilder qbCellarCount =
            DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Picks the highest cellar count above 0 for this vintage, so the new row carries over the
        // cellar stock.
        qbCellarCount.where(
            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
            UserVintageDao.Properties.Vintage_id.eq(vintageId),
            UserVintageDao.Properties.Cellar_count.gt(0));
        UserVintage userVintage =
            (UserVintage) android.support.v4.media.a_2.runQuery(
                qbCellarCount, " DESC", new Property[] {UserVintageDao.Properties.Cellar_count}, 1);
        if (userVintage != null) {
          newOrUpdatedUserVintage.setCellar_count(userVintage.getCellar_count());
        }

        // Add the new UserVintage object into database
        DatabaseHelper.getUserVintageDao2().insert(newOrUpdatedUserVintage);
        // The id is assigned by the insert and is needed by the listener call below.
        userVintageId = newOrUpdatedUserVintage.getLocal_id();
      } else {
        // We have an existing local to attach the personal note to.
        newOrUpdatedUserVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
        newOrUpdatedUserVintage.setPersonal_note(newPersonalNote);
        newOrUpdatedUserVintage.update();
      }

      // Either:
      // a) the user has added a note and we want to sync it.
      // or
      // b) the user has deleted a previous note, in which case the note is removed.
      if (!TextUtils.isEmpty(newOrUpdatedUserVintage.getPersonal_note()))
        jobManager.addJobInBackground(new PersonalNoteSyncJob(newOrUpdatedUserVintage));
      else RemovePersonalNoteWorker.removePersonalNote(newOrUpdatedUserVintage);

      listener.onPersonalNoteSaved(userVintageId, personalNote, newPersonalNote);
    } else if (whichButton == Dialog.BUTTON_NEGATIVE) {
      // Any button other than positive or negative does nothing and notifies no one.
      listener.onPersonalNoteCancelled();
    }
  }

  /** TextWatcher for updating the character counter */
  public final TextWatcher textWatcher =
      new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
          String charCountLabel = "";
          if (noteInput.getText().toString().trim().length() > 0) {
            // For example, 100 typed characters gives 412 remaining.
            int charRemaining = 512 - s.length();
            charCountLabel =
                getResources()
                    .getQuantityString(
                        R.plurals.characters_left_plural, charRemaining, charRemaining);
          } else {
            charCountLabel =
                getResources()
                    .getQuantityString(
                        R.plurals.characters_left_plural,
                        512,
                        512);
          }
          charCounter.setText(charCountLabel);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
      };

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    FirebaseCrashlytics.getInstance().log("AddEditPersonalNoteDialogFragmentSupport");
    // The personalNote passed into the dialog, can be null if the user has never added a note for a
    // vintage.
    personalNote = getArguments().getString("arg_personal_note");
    if (getArguments().containsKey("LOCAL_USER_VINTAGE_ID"))
      userVintageId = getArguments().getLong("LOCAL_USER_VINTAGE_ID");
    // This reads 0 when the key was not set; the null branch of onClick then uses 0 as the vintage
    // id.
    vintageId = getArguments().getLong("VINTAGE_ID");
    if (getArguments().containsKey("local_label_id"))
      localLabelId = getArguments().getLong("local_label_id");

    View dialogLayout = getLayoutInflater().inflate(R.layout.user_data_layout, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.note);
    builder.setCancelable(false);
    builder.setView(dialogLayout);
    builder.setPositiveButton(R.string.save_action, this);
    builder.setNegativeButton(R.string.cancel, this);
    noteInput = (EditText) dialogLayout.findViewById(R.id.edtComments);
    charCounter = (TextView) dialogLayout.findViewById(R.id.txtCharectersRemaining);
    tracker.trackEvent("Android - Wine Page - Add personal note");

    // This will monitor all input/delete events and update the character counter.
    noteInput.addTextChangedListener(textWatcher);

    noteInput.setFilters(
        new InputFilter[] {new InputFilter.LengthFilter(512)});
    // A null or empty note shows the full 512 and leaves the field blank.
    if (!TextUtils.isEmpty(personalNote)) {
      noteInput.setText(personalNote);
      // Place the cursor at the end of the text input.
      noteInput.setSelection(noteInput.getText().length());
      if (personalNote.length() > 0) {
        int charRemaining = 512 - noteInput.getText().length();
        String charCountLabel =
            getResources()
                .getQuantityString(R.plurals.characters_left_plural, charRemaining, charRemaining);
        charCounter.setText(charCountLabel);
      }
    } else {
      String charCountLabel =
          getResources()
              .getQuantityString(
                  R.plurals.characters_left_plural,
                  512,
                  512);
      charCounter.setText(charCountLabel);
    }

    return builder.create();
  }
}
