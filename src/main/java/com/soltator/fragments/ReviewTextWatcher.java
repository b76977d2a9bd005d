/*
 * Drives the note's edit pipeline. Each change cancels the pending delayed submit and checks the
 * mention chip when the text ends in '@'. It then enforces the 512-character encoded limit and
 * schedules a new DelayedSubmitTask. It also starts a user search at the cursor, posts the note to
 * the view model and refreshes the counter.
 */
package com.soltator.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.chip.Chip;

import app.databinding.CardBinding;
import ui.binding.ListBinding;

import java.util.Timer;
import java.util.concurrent.ExecutorService;

public final class ReviewTextWatcher implements TextWatcher {

    public final DecimalReviewFragment fragment;
    public final long[] lastEditTime;
    public final DecimalReviewFragment.SaveReviewTask saveTask;
    public final ExecutorService executor;

    public ReviewTextWatcher(DecimalReviewFragment fragment, long[] lastEditTime, DecimalReviewFragment.SaveReviewTask saveReviewTask, ExecutorService flavorExecutor) {
        this.fragment = fragment;
        this.lastEditTime = lastEditTime;
        saveTask = saveReviewTask;
        executor = flavorExecutor;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // onTextChanged runs before afterTextChanged, so cancelling here stops the previous edit's
        // submit; a search runs only after a 250 ms pause in typing.
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
        try {
            if (charSequence != null && charSequence.length() > 0 && charSequence.charAt(charSequence.length() - 1) == '@') {
                ((Chip) ((ListBinding) ((CardBinding) fragment.binding.toolbar).content).extra)
                        .setChecked(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String fullNote = fragment.getReviewText();
        if (fullNote.length() > 512) {
            // removeMentionQuery detaches this watcher while it shortens the text, so this method
            // does not run again for that change; the note is read again after the cut.
            fragment.removeMentionQuery(512);
            fullNote = fragment.getReviewText();
        }
        // submit and highlight after a tiny delay
        fragment.timer = new Timer();
        fragment.timer.schedule(new DelayedSubmitTask(this, editable), 250);
        fragment.mentionHelper.searchUsersAtCursor(fragment.getActivity());
        fragment.viewModel.note.postValue(fullNote);
        fragment.onDismissed();
    }
}
