/*
 * Edits one text profile field, chosen by the arg_field argument, in a dialog with a character
 * counter. onCreateDialog reads arg_field and arg_value, sets the title and a length cap (85, or
 * 50 for pref_key_alias), and fills the input. textWatcher then keeps the counter and the Save
 * button's enabled state in step with the text. onStart replaces Save's click handling so it can
 * validate before closing. Bio and website are saved through saveField, which writes the
 * preference, posts a ProfileUpdatedEvent on EventBus and queues a settings update.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.CoreApplication;
import com.soltator.workers.UpdateSettingsWorker;

import app.dialog.listeners.EnterKeyListener;

import app.tasks.ProfileUpdatedEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;

public class UserDataDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    public EditText inputField;
    public String fieldKey;
    public String initialValue;
    /**
     * Character cap for both the input filter and the counter; onCreateDialog lowers it to 50 for
     * the alias before the filter is built.
     */
    public int maxLength = 85;
    public TextView charactersLeftView;

    public final TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            final AlertDialog dialog = (AlertDialog) getDialog();
            // The watcher also fires for the setText inside onCreateDialog, before the fragment
            // holds its dialog, so there is no button to update yet.
            if(dialog == null)
                return;

            View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Enabling is judged on the trimmed text, so input made only of whitespace disables
            // Save and shows the full count.
            String currentValue = editable.toString().trim();
            if(currentValue.length() > 0)
            {
                positiveButton.setEnabled(true);
                // The count uses the untrimmed length; for example, maxLength 85 and "hello "
                // gives 79.
                int remainingChars = maxLength - editable.length();
                charactersLeftView.setText(String.format(getString(R.string.charactersLeft), remainingChars));
            }
            else
            {
                positiveButton.setEnabled(false);
                charactersLeftView.setText(String.format(getString(R.string.charactersLeft), maxLength));
            }

            // Runs after the branch above, so these two fields keep Save enabled even when the
            // input is empty.
            if("pref_key_bio".equalsIgnoreCase(fieldKey) || "pref_key_website".equalsIgnoreCase(fieldKey)) //Bio and website may be saved empty
                positiveButton.setEnabled(true);
        }
    };

    /**
     * Needed as the builder's button callback. Cancel closes through the AlertDialog's own
     * handling, and Save's button listener is replaced in onStart.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {

    }

    @Override
    public final Dialog onCreateDialog(Bundle paramBundle)
    {
        FirebaseCrashlytics.getInstance().log("UserDataDialogFragment");
        // getArguments() must be non-null. An unknown arg_field leaves the title unset and
        // maxLength at 85.
        fieldKey = getArguments().getString("arg_field");
        initialValue = getArguments().getString("arg_value");

        final View dialogLayout = View.inflate(getContext(), R.layout.user_data_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogLayout);
        builder.setPositiveButton(R.string.save_action, this);
        builder.setNegativeButton(R.string.cancel, this);
        inputField = dialogLayout.findViewById(R.id.edtComments);
        inputField.addTextChangedListener(textWatcher);
        charactersLeftView = dialogLayout.findViewById(R.id.txtCharectersRemaining);

        if("pref_key_bio".equalsIgnoreCase(fieldKey))
            builder.setTitle(R.string.add_bio);
        else if("pref_key_website".equalsIgnoreCase(fieldKey))
        {
            builder.setTitle(R.string.add_website);
            // Only the website field gets the enter-key handling.
            inputField.setOnEditorActionListener(new EnterKeyListener());
        }
        else if("first_name".equalsIgnoreCase(fieldKey))
            builder.setTitle(R.string.first_name_settings);
        else if("last_name".equalsIgnoreCase(fieldKey))
            builder.setTitle(R.string.last_name_settings);
        else if("pref_key_alias".equalsIgnoreCase(fieldKey))
        {
            builder.setTitle(R.string.alias);
            maxLength = 50;
        }

        if(TextUtils.isEmpty(initialValue))
            charactersLeftView.setText(String.format(getString(R.string.charactersLeft), maxLength));
        else
        {
            // Math.min keeps the count from going negative; for example, a 60-character alias with
            // maxLength 50 shows 0.
            int remainingChars = maxLength - Math.min(initialValue.length(), maxLength);
            charactersLeftView.setText(String.format(getString(R.string.charactersLeft), remainingChars));
        }

        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);

        //Request focus for input field
        inputField.requestFocus();
        // The LengthFilter is in place before the setText below, so an initial value longer than
        // maxLength is cut to maxLength characters.
        inputField.setFilters(FilterArray);

        if(!TextUtils.isEmpty(initialValue))
        {
            inputField.setText(initialValue);
            // The selection is capped at maxLength because the filter shortened the text, and
            // selecting past its end would throw.
            if(initialValue.length() > maxLength)
                inputField.setSelection(maxLength);
            else
                inputField.setSelection(initialValue.length());
        }

        return builder.create();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        if(dialog != null)
        {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Setting the Button's own listener replaces the builder-installed one. The dialog
            // then no longer closes by itself, so an invalid URL can keep it open with a toast.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    String newValue = inputField.getText().toString();
                    if("pref_key_website".equalsIgnoreCase(fieldKey))
                    {
                        // An empty website is accepted; otherwise the text must be non-blank and
                        // match Patterns.WEB_URL as a whole, so a lone space is rejected.
                        if(!(TextUtils.isEmpty(newValue) || (newValue.trim().length() > 0 && Patterns.WEB_URL.matcher(newValue).matches())))
                        {
                            CoreApplication.showToastMessage(getString(R.string.invalidUrl));
                            return;
                        }
                        saveField(UserDataDialogFragment.this, fieldKey, newValue);
                        dismiss();
                    }
                    else if("pref_key_bio".equalsIgnoreCase(fieldKey))
                    {
                        saveField(UserDataDialogFragment.this, fieldKey, newValue);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Static and given the fragment so it can dismiss it. Only pref_key_bio and pref_key_website
     * are saved; any other key returns without writing or dismissing.
     */
    public static void saveField(UserDataDialogFragment fragment, String key, String value)
    {
        if("pref_key_bio".equalsIgnoreCase(key))
        {
            // The local preference, the ProfileUpdatedEvent and the queued setting named bio are
            // updated together, so local and server values change in one step.
            CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_bio", value).apply();
            EventBus.getDefault().post(new ProfileUpdatedEvent("pref_key_bio", value));
            UpdateSettingsWorker.enqueueSetting("bio", value);
        }
        else if("pref_key_website".equalsIgnoreCase(key))
        {
            CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_website", value).apply();
            EventBus.getDefault().post(new ProfileUpdatedEvent("pref_key_website", value));
            UpdateSettingsWorker.enqueueSetting("website", value);
        }
        else
        {
            return;
        }
        fragment.dismiss();
    }
}
