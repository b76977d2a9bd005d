package com.soltator.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.WorkManager;

import com.soltator.views.databinding.DialogCreateNewPasswordBinding;

import net.ellazo.EventTracker;

import app.dialog.listeners.CreatePasswordClickListener;
import app.dialog.listeners.PasswordErrorClearWatcher;
import app.dialog.listeners.RepeatPasswordErrorClearWatcher;

/**
 * Bottom sheet shown after a sign-in by magic link, where the user sets a password: the password
 * twice and a save button. Saving runs ChangePasswordWorker; the sheet closes when it succeeds.
 */
public class CreateNewPasswordDialogFragment extends Hilt_CreateNewPasswordDialogFragment {
    public static final String TAG = "CreateNewPasswordDialogFragment";

    public EventTracker tracker;
    public WorkManager workManager;
    public DialogCreateNewPasswordBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCreateNewPasswordBinding.inflate(inflater, container, false);
        workManager = WorkManager.getInstance(requireContext());
        // Each field's error goes away as soon as that field is edited.
        binding.customViewPassword.getBinding().editText.addTextChangedListener(new PasswordErrorClearWatcher(this));
        binding.customViewRepeatPassword.getBinding().editText.addTextChangedListener(new RepeatPasswordErrorClearWatcher(this));
        binding.btnCta.setOnClickListener(new CreatePasswordClickListener(this));
        return binding.getRoot();
    }
}
