package app.dialog.listeners;

import android.app.Dialog;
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
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.RemovePersonalNoteWorker;

import java.util.Date;

import app.contracts.PersonalNoteListener;
import app.core.DatabaseHelper;
import com.birbit.android.jobqueue.JobManager;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.jobs.EditLabelScanJob;
import app.jobs.PersonalNoteSyncJob;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import net.ellazo.EventTracker;
import soltator.web.app.R;

/**
 * Dialog fragment for adding or editing the personal note of a label scan.
 */
public class AddEditPersonalNoteDialogFragmentBase extends DialogFragment implements DialogInterface.OnClickListener {

    public static final int RESULT_NONE = 0;
    public long labelId;
    public Long userVintageId; // The local id of the user_data object
    public String personalNote;
    public EditText noteInput;
    public TextView charCounter;
    public JobManager jobManager;
    public EventTracker tracker;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (whichButton == Dialog.BUTTON_POSITIVE) {
            String newPersonalNote = noteInput.getText().toString().trim();
            UserVintage newOrUpdatedUserVintage;
            if (userVintageId == null) {
                // User has typed a new personal note for a vintage with no uservintage associated with it.
                LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(labelId);
                newOrUpdatedUserVintage = new UserVintage();
                newOrUpdatedUserVintage.setUser_id(CoreApplication.getUserId());
                newOrUpdatedUserVintage.setCreated_at(new Date());
                newOrUpdatedUserVintage.setLabelScan(labelScan);
                newOrUpdatedUserVintage.setPersonal_note(newPersonalNote);
                try {
                    // If the insert fails, the exception is recorded and the dialog closes without
                    // syncing or notifying the activity.
                    DatabaseHelper.getUserVintageDao2().insert(newOrUpdatedUserVintage);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    dismiss();
                    dismiss();
                    return;
                }
                // The local id is only known after the insert, and it is reported to the activity
                // further down.
                userVintageId = newOrUpdatedUserVintage.getLocal_id();

                // Link a quick compare entry of this label to the new user vintage.
                final QueryBuilder compareQueryBuilder = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                WhereCondition labelCondition = QuickCompareDao.Properties.Label_id.eq(labelId);
                compareQueryBuilder.where(labelCondition);
                final QuickCompare compare = (QuickCompare) compareQueryBuilder.unique();
                // Only a compare entry without a user vintage is linked, so an existing link is
                // never overwritten.
                if (compare != null && compare.getUserVintage() == null) {
                    compare.setUserVintage(newOrUpdatedUserVintage);
                    compare.update();
                }

                // This is posted only for a newly created user vintage, not for edits to an
                // existing one.
                jobManager.addJobInBackground(new EditLabelScanJob(newOrUpdatedUserVintage.getLabelScan(), newOrUpdatedUserVintage, true, true));

            } else {
                // We have an existing local to attach the personal note to.
                newOrUpdatedUserVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
                // The stored id must still exist locally; load returning null would fail on this
                // line.
                newOrUpdatedUserVintage.setPersonal_note(newPersonalNote);
                newOrUpdatedUserVintage.update();
            }

            // Either:
            // a) the user has added a note and we want to sync it.
            // or
            // b) the user has deleted a previous note, in which case the note is removed.
            if (!TextUtils.isEmpty(newOrUpdatedUserVintage.getPersonal_note()))
                jobManager.addJobInBackground(new PersonalNoteSyncJob(newOrUpdatedUserVintage));
            else
                // Delete the personal note from user data
                RemovePersonalNoteWorker.removePersonalNote(newOrUpdatedUserVintage);


            ((PersonalNoteListener) getActivity()).onPersonalNoteSaved(userVintageId, personalNote, newPersonalNote);

            dismiss();
        }
        // Runs for every button, so the positive path dismisses twice, which is harmless.
        dismiss();
    }

    /**
     * TextWatcher for updating the character counter
     */
    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            String charCountLabel = "";
            // Text made only of whitespace shows the full 512 because it would be saved as empty.
            if (noteInput.getText().toString().trim().length() > 0) {
                // Counts the untrimmed length against the 512 limit; for example, 500 characters
                // leaves 12.
                int charRemaining = 512 - s.length();
                charCountLabel = getResources().getQuantityString(R.plurals.characters_left_plural, charRemaining, charRemaining);
            } else {
                charCountLabel = getResources().getQuantityString(R.plurals.characters_left_plural, 512, 512);
            }
            charCounter.setText(charCountLabel);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    @Override
      public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log("AddEditPersonalNoteDialogFragment");
        // The personalNote passed into the dialog, can be null if the user has never added a note for a vintage.
        personalNote = getArguments().getString("arg_personal_note");
        labelId = getArguments().getLong("arg_label_id");
        // The id is optional, and its absence marks a new note that needs a user vintage created
        // on save.
        if (getArguments().containsKey("arg_uservintage_id"))
            userVintageId = getArguments().getLong("arg_uservintage_id");

        View dialogLayout  = getLayoutInflater().inflate(R.layout.user_data_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.note);
        // Reading of this flag is not shown; it is set identically in both dialogs.
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        builder.setPositiveButton(R.string.save_action, this);
        builder.setNegativeButton(R.string.cancel, this);
        noteInput = (EditText) dialogLayout.findViewById(R.id.edtComments);
        charCounter = (TextView) dialogLayout.findViewById(R.id.txtCharectersRemaining);
        tracker.trackEvent("Android - Wine Page - Add personal note");

        // This will monitor all input/delete events and update the character counter.
        noteInput.addTextChangedListener(textWatcher);

        // Caps input at 512 characters, which keeps the counter at zero or above.
        noteInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(512)});
        if (!TextUtils.isEmpty(personalNote)) {
            noteInput.setText(personalNote);
            // Place the cursor at the end of the text input.
            noteInput.setSelection(noteInput.getText().length());
            // Always true here because isEmpty was already ruled out.
            if (personalNote.length() > 0) {
                int charRemaining = 512 - noteInput.getText().length();
                String charCountLabel = getResources().getQuantityString(R.plurals.characters_left_plural, charRemaining, charRemaining);
                charCounter.setText(charCountLabel);
            }
        } else {
            String charCountLabel = getResources().getQuantityString(R.plurals.characters_left_plural, 512, 512);
            charCounter.setText(charCountLabel);
        }
        return builder.create();
    }
}
