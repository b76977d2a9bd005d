/*
 * A timer task fired 250 ms after the latest edit: it stamps the shared edit time, then queues the
 * shared SaveReviewTask with this edit's text on the one-thread executor.
 */
package com.soltator.fragments;

import android.text.Editable;
import android.widget.EditText;

import app.databinding.CoordinatorBinding;

import java.util.TimerTask;

public final class DelayedSubmitTask extends TimerTask {

    public final ReviewTextWatcher watcher;
    public final Editable text;

    public DelayedSubmitTask(ReviewTextWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        watcher.lastEditTime[0] = System.currentTimeMillis();
        ((EditText) ((CoordinatorBinding) watcher.fragment.binding.appBar).extra).getSelectionStart();
        DecimalReviewFragment.SaveReviewTask saveReviewTask = watcher.saveTask;
        // This runs on the timer's thread, so it can replace the text while an earlier search is
        // still running.
        saveReviewTask.text = text;
        watcher.executor.submit(saveReviewTask);
    }
}
