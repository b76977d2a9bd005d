/*
 * Shows a progress dialog with no title bar that the user cannot dismiss, and fills its title and
 * message from integer string resource IDs stored in the fragment arguments under the keys "title"
 * and "message".
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.salesforce.android.cases.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

public class SalesforceProgressDialogFragment extends AppCompatDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Widget_ServiceCase_Dialog);
        setShowsDialog(true);
        // The dialog ignores back presses and outside touches, so the code that shows it must also
        // dismiss it.
        setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salesforce_progress_dialog, container, false);
        Bundle args = getArguments();

        // With no arguments the layout's own texts stay; with arguments both keys are read, and a
        // missing key reads as 0.
        if (args != null) {
            SalesforceTextView titleText = view.findViewById(R.id.progress_title);
            titleText.setText(args.getInt("title"));

            SalesforceTextView descriptionText = view.findViewById(R.id.progress_message);
            descriptionText.setText(args.getInt("message"));
        }

        return view;
    }
}
