/*
 * Binds the header row for a label scan still waiting to be identified, with a button that opens
 * WineListForChangeWine to choose the wine. The button is hidden and disabled when CompatUtils
 * reports no network. This is checked only at bind time, so connectivity changes show only after
 * the next bind.
 */
package app.reviews.translate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.util.CompatUtils;

import soltator.web.app.R;

public final class QueuedWineViewHolder extends LabelScanViewHolder {
  public final View identifyButton;

  public QueuedWineViewHolder(final ViewGroup parent, AppCompatActivity activity) {
    super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.queuedwine_top, parent, false),activity);
    identifyButton = itemView.findViewById(R.id.identify_wine_button);
  }

  @Override
  public final void bindLabelScan(final LabelScan scan, final UserVintage userVintage) {
    super.bindLabelScan(scan, userVintage);

    if(!CompatUtils.isNetworkConnected()){
      identifyButton.setEnabled(false);
      identifyButton.setVisibility(View.GONE);
    }
    else {
      identifyButton.setEnabled(true);
      identifyButton.setVisibility(View.VISIBLE);
    }




    identifyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final Intent intent = new Intent(itemView.getContext(), WineListForChangeWine.class);
        // Either id may be absent, and the list activity gets only the extras that exist. Its
        // result returns under request code 5.
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        if (scan != null) {
            intent.putExtra("local_label_id", scan.getLocal_id());
        }
        ((Activity) itemView.getContext()).startActivityForResult(intent, 5);
      }
    });
  }
}
