/*
 * Enables fast scrolling on an AlertDialog's list once the dialog is shown, because by then the
 * dialog has built the ListView that getListView returns.
 */
package com.soltator.dialogfragments;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public final class FastScrollOnShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public FastScrollOnShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override public final void onShow(DialogInterface dialog) {
        ListView listView = this.dialog.getListView();
        listView.setFastScrollEnabled(true);
    }
}
