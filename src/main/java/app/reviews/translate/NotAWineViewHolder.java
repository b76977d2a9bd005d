/*
 * Binds the header row for a label scan that matched no wine, offering a retake and an add or
 * remove action. The retake button shows only when the camera permission is granted and a
 * UserVintage exists, and it relaunches the camera for the same scan. The second button opens a
 * QuestionDialogFragment confirmation: remove when a UserVintage exists, add otherwise. Add is
 * wired only when the scan has a server id, a vintage id or a MatchStatus.None status.
 */
package app.reviews.translate;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import soltator.web.app.R;

public final class NotAWineViewHolder extends LabelScanViewHolder {
    public final AppCompatActivity activity;
    public final TextView          removeText;
    public final View              removeButton;
    public final View              retakeButton;

    public NotAWineViewHolder(final ViewGroup parent, AppCompatActivity activity) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.notawine_top, parent, false), activity);
        this.activity = activity;
        retakeButton = itemView.findViewById(R.id.retake);
        removeButton = itemView.findViewById(R.id.remove_from_my_wines);
        removeText = (TextView) itemView.findViewById(R.id.remove_text);
    }

    @Override
    public final void bindLabelScan(final LabelScan scan, final UserVintage userVintage) {
        super.bindLabelScan(scan, userVintage);

        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED || userVintage == null) {
            retakeButton.setVisibility(View.GONE);
        } else {
            retakeButton.setVisibility(View.VISIBLE);
            retakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permission is checked again at click time because it can be revoked after
                    // the row was bound.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Saves the vintage link on the inherited labelScan before the retake
                        // activity starts, since that activity receives only the scan's local id.
                        labelScan.setUserVintage(userVintage);
                        labelScan .update();

                        Intent intent = new Intent(activity, CaptureCameraActivityForRetake.class);
                        intent.putExtra("local_label_id", labelScan.getLocal_id());
                        // Request code 3333 lets the host activity's onActivityResult pick out the
                        // retake result.
                        activity.startActivityForResult(intent, 3333);
                    }
                }
            });
        }

        if (userVintage != null) {
            removeText.setText(R.string.remove_from_my_wines);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open remove confirmation dialog
                    NonVintageLabelActivity activity = ((NonVintageLabelActivity) itemView.getContext());
                    FragmentManager fm = activity.getSupportFragmentManager();

                    androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                    // Any dialog already shown under the same tag is removed in this transaction,
                    // so repeated taps leave only one confirmation. show() then commits the
                    // transaction with the dialog on the back stack.
                    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    // The remove confirmation is created with code 3 and the add one below with
                    // code 0, with the confirm and cancel labels as the last two arguments.
                    QuestionDialogFragment.newInstance(3, activity.getString(R.string.remove_from_my_wines_confirm_text), null, activity.getString(R.string
                            .remove), activity.getString(R.string.cancel)).show(ft, "notificationDialog");
                }
            });
        } else {
            removeText.setText(R.string.add_to_my_wines);

            if (labelScan!= null && (labelScan.getId() != null || labelScan.getVintage_id() != null || MatchStatus.None.equals(labelScan.getMatch_status()))) {
                removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open add confirmation dialog
                        FragmentManager fm = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();

                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        Fragment prev = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager().findFragmentByTag("notificationDialog");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        QuestionDialogFragment.newInstance(0, itemView.getResources().getString(R.string.add_from_my_wines_confirm_text), null, itemView.getResources()
                                .getString(R.string.add_wine_text), itemView.getResources().getString(R.string.cancel)).show(ft, "notificationDialog");
                    }
                });
            } else {
                // Holders are recycled, so clearing the listener keeps a click handler from an
                // earlier binding from firing for a scan that cannot be added.
                removeButton.setOnClickListener(null);
            }
        }
    }
}
