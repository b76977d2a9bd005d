/*
 * Shows a bottom sheet with temperature-control information and a "read more" control that opens
 * an info page from the hosting activity. The sheet style is chosen in onCreate, before any dialog
 * exists, and the content view is inflated and attached in setupDialog.
 */
package com.soltator.marketsection.dialogfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.ImageUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.SingleClickListener;
import com.soltator.marketsection.R;

public class TemperatureControlInfoFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate rather than setupDialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.temperature_control_info, null);
        dialog.setContentView(contentView);

        // The click handler calls getActivity() when the click happens, so it opens the page from
        // whichever activity hosts the sheet at that moment.
        contentView.findViewById(R.id.read_more).setOnClickListener(new SingleClickListener(2000L) {
            @Override
            public void onSingleClick(View v) {
                ImageUtils.openInfoPage(getActivity(), 5);
            }
        });
    }
}
